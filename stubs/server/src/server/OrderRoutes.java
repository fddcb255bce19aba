/*
 * Stand-in for the app's backend server (not app code): the routes of the sale orders, deliveries, order statistics and projects screens.
 * Kinds: outOrder (sale order headers), outOrderSub (their materiel lines), storage (warehouses),
 * delivery, customerAddress (a customer's delivery addresses), orderStatistic (in/out statistics rows), projectMain (projects), projectStage (stage
 * progress records, pstageCode naming the parent stage), stageProperty, stageLog, stageDocument; started
 * processes are processRun records as the task routes keep them.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.GSON;
import static server.StandInServer.map;
import static server.StandInServer.rows;

final class OrderRoutes {
    private static final String OUT = "/velvenorUI/inSalesManagement/standard/outManage/";
    private static final String STAT = "/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/";
    private static final String PROJECT = "/velvenorUI/projectManagement/standard/project/";
    private static final String STAGE_LOG = "/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/";

    private OrderRoutes() {
    }

    static void addTo(StandInServer s) {
        // ---- sale orders ----
        s.route(OUT + "rOutappMain/getList.ht", r -> orders(s, r));
        s.route(OUT + "rOutappMain/getMoutbillNoForAndroid.ht", r -> map("result", "1",
                "message", "XSDD" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                        + String.format("%03d", s.records("outOrder").size() + 1)));
        s.route(OUT + "rOutappMain/saveBatch.ht", r -> batch(s, "outOrder", r));
        s.route(OUT + "rOutappMain/run.ht", r -> run(s, "outOrder", "moutbillStatus", r.param("id"), r));
        s.route(OUT + "rOutappMain/changeStatus.ht", r -> {
            for (String id : r.param("ids").split(",")) {
                Map<String, Object> order = s.find("outOrder", id);
                if (order != null) {
                    order.put("moutbillStatus", r.param("status"));
                }
            }
            return map("result", "1", "message", "操作成功");
        });
        s.list(OUT + "rOutappSub/getList.ht", "outOrderSub");
        s.route(OUT + "rOutappSub/saveBatch2.ht", r -> batch(s, "outOrderSub", r));
        s.list("/velvenorUI/inSalesManagement/standard/baseManage/oListStorage/getList.ht", "storage");
        // ---- a customer's delivery addresses (mainId = customer id), for the delivery address picker ----
        s.list("/velvenorUI/customerRelationship/standard/customer/rCustomerAddress/getList.ht", "customerAddress");
        // ---- deliveries: the app makes the id of a new delivery ----
        s.list(OUT + "rDistributionMain/getList.ht", "delivery");
        s.route(OUT + "rDistributionMain/save.ht", r -> {
            keepId(s, "delivery", r);
            return map("result", "1", "message", "保存成功");
        });
        s.route(OUT + "rDistributionMain/run.ht", r -> {
            keepId(s, "delivery", r);
            return run(s, "delivery", "dataStatus", r.param("id"), r);
        });
        s.delete(OUT + "rDistributionMain/del.ht", "delivery");
        // ---- in/out statistics ----
        s.route(STAT + "getList_andriod.ht", r -> statistics(s, r, false));
        s.route(STAT + "statistic_andriod.ht", r -> statistics(s, r, true));
        s.route(STAT + "getSumList_andriod.ht", r -> sums(s, r));
        // ---- projects ----
        s.route(PROJECT + "rProjectListMain/getChargedMobileList.ht", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            // the session user's projects: as project manager or as charge man of one of its stages
            String jobNo = r.user == null ? null : str(r.user.get("jobNo"));
            for (Map<String, Object> p : s.records("projectMain")) {
                boolean mine = str(p.get("pmId")).equals(jobNo);
                for (Map<String, Object> stage : s.matching("projectStage", fields("projectId", str(p.get("id"))))) {
                    mine |= str(stage.get("chargeManId")).equals(jobNo);
                }
                // regDate is the branch picked from the regDate dictionary: registered within so many days
                if (mine && str(p.get("projectName")).contains(r.param("projectName"))
                        && (r.param("regDate").isEmpty() || str(p.get("regDate")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(
                        new Date(System.currentTimeMillis() - Long.parseLong(r.param("regDate")) * 86400000L))) >= 0)) {
                    found.add(p);
                }
            }
            return rows(found, found.size());
        });
        s.route(PROJECT + "rProjectListMain/getProjectWithStageStatus.ht", r -> {
            List<Map<String, Object>> found = projects(s, r);
            return rows(found, found.size());
        });
        s.route(PROJECT + "rProjectListMain/queryCount.ht", r -> projectCounts(s, r));
        s.route(PROJECT + "rProjectListMain/updateIfAccept.ht", r -> {
            Map<String, Object> p = s.find("projectMain", r.param("projectId"));
            if (p == null) {
                return map("result", "0", "message", "项目不存在");
            }
            p.put("ifAcceptance", "T");
            p.put("acceptanceDate", r.param("finishDate"));
            return map("result", "1", "message", "操作成功");
        });
        s.route(PROJECT + "ddProjectStageDefDate/getTreeGridListForMobile.ht", r -> stages(s, r));
        s.status(PROJECT + "ddProjectStageDefDate/changeProjectStageRealDataStatus.ht", "projectStage", "realDataStatus", null);
        s.save(PROJECT + "ddProjectStageDefDate/mobileLogCurrentRate.ht", "projectStage");
        s.route(PROJECT + "ddProjectSdefpropData/getList.ht", r -> {
            List<Map<String, Object>> found = s.matching("stageProperty", fields("stageId", r.param("stageId")));
            return rows(found, found.size());
        });
        s.save(PROJECT + "ddProjectSdefpropData/updateDataForMobile.ht", "stageProperty");
        // the document kind's save: the remark, and the uploaded file as the property's path and value
        s.route("/Util/FileDownUploadController/fileUploadX.ht", r -> {
            Map<String, Object> property = s.find("stageProperty", r.param("recordId"));
            if (property == null) {
                return map("result", "0", "message", "属性不存在");
            }
            property.put("remark", r.param("remark"));
            for (Map.Entry<String, String> file : r.files.entrySet()) {
                property.put("sdefpropPath", file.getKey());
                property.put("sdefpropValue", file.getValue());
            }
            return map("result", "1", "message", String.join(",", r.files.keySet()));
        });
        s.save(PROJECT + "ddProjectStageDocSub/updateData.ht", "stageDocument");
        s.route(STAGE_LOG + "getList.ht", r -> {
            List<Map<String, Object>> found = s.matching("stageLog", fields("stageId", r.param("stageId")));
            return rows(found, found.size());
        });
        s.route(STAGE_LOG + "save.ht", r -> {
            Map<String, Object> log = s.store("stageLog", r);
            log.put("regStaffName", r.user == null ? "" : r.user.get("userName"));
            log.put("regDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return map("result", "1", "message", "保存成功");
        });
        s.delete(STAGE_LOG + "del.ht", "stageLog");
    }

    /** Sale orders of the sent kind code and status (or any of the comma-separated statuses), registered in the date range. */
    private static Object orders(StandInServer s, StandInServer.Request r) {
        Map<String, String> fields = new LinkedHashMap<>(r.params);
        fields.remove("beginregDate");
        fields.remove("endregDate");
        String statuses = "," + r.param("status") + ",";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> order : s.matching("outOrder", fields)) {
            String date = str(order.get("regDate"));
            if ((r.param("status").isEmpty() || statuses.contains("," + order.get("moutbillStatus") + ","))
                    && date.compareTo(r.param("beginregDate")) >= 0
                    && (r.param("endregDate").isEmpty() || date.compareTo(r.param("endregDate")) <= 0)) {
                found.add(order);
            }
        }
        return rows(found, found.size());
    }

    /** The inserted, updated and deleted JSON arrays of a batch save, each object with its id. */
    private static Object batch(StandInServer s, String kind, StandInServer.Request r) {
        for (Map<String, Object> row : array(r.param("inserted"))) {
            s.records(kind).add(0, row);
        }
        for (Map<String, Object> row : array(r.param("updated"))) {
            Map<String, Object> record = s.find(kind, str(row.get("id")));
            if (record != null) {
                record.putAll(row);
            }
        }
        for (Map<String, Object> row : array(r.param("deleted"))) {
            s.records(kind).remove(s.find(kind, str(row.get("id"))));
        }
        return map("result", "1", "message", "保存成功");
    }

    private static List<Map<String, Object>> array(String json) {
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, new TypeToken<List<LinkedHashMap<String, Object>>>() { }.getType());
    }

    /** Stores the sent form under the id the app sent. */
    private static void keepId(StandInServer s, String kind, StandInServer.Request r) {
        if (s.find(kind, r.param("id")) == null) {
            s.records(kind).add(0, map("id", r.param("id")));
        }
        Map<String, Object> record = s.store(kind, r);
        // a contract sent by id alone is named from the stored contract
        Map<String, Object> contract = s.find("contractOrder", r.param("contractId"));
        if (contract != null && r.param("contractName").isEmpty()) {
            record.put("contractName", contract.get("contractName"));
        }
    }

    /** Starts the approval of a record: status waitCheck and a running processRun, named by runId. */
    private static Object run(StandInServer s, String kind, String statusField, String id, StandInServer.Request r) {
        Map<String, Object> record = s.find(kind, id);
        if (record == null) {
            return map("result", "0", "message", "记录不存在");
        }
        String runId = "run-" + kind + "-" + id;
        s.records("processRun").add(0, map("id", runId, "subject", str(record.get("moutbillNo")) + str(record.get("mainGoods")),
                "creatorId", r.user == null ? "" : r.user.get("userId"),
                "creatorName", r.user == null ? "" : r.user.get("userName"),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "status", "running", "businessKey", id, "serviceId", kind));
        record.put(statusField, "waitCheck");
        record.put("runId", runId);
        return map("result", "1", "message", "流程已启动");
    }

    /** Statistics rows of the sent type, customer, applicant and billing flag, in the date range or the month. */
    private static Object statistics(StandInServer s, StandInServer.Request r, boolean month) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : s.matching("orderStatistic", fields("statisticType", r.param("statisticType"),
                "customerId", r.param("customerId"), "appManName", r.param("appManName"),
                "ifBillAll", r.param("ifBillAll"), "memberCode", r.param("memberCode")))) {
            String date = str(row.get("appDate"));
            if (month ? date.startsWith(r.param("monthDate"))
                    : date.compareTo(r.param("beginappDate")) >= 0
                    && (r.param("endappDate").isEmpty() || date.compareTo(r.param("endappDate") + "~") <= 0)) {
                found.add(row);
            }
        }
        return rows(found, found.size());
    }

    /** Statistics rows summed per group of the gropbystr columns (APP_MAN_NAME -> appManName ...). */
    private static Object sums(StandInServer s, StandInServer.Request r) {
        List<String> columns = new ArrayList<>();
        for (String column : r.param("gropbystr").split(",")) {
            if (!column.isEmpty()) {
                columns.add(camel(column));
            }
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Object o : (List<?>) ((Map<?, ?>) statistics(s, r, false)).get("rows")) {
            Map<String, Object> row = StandInServer.asMap(o);
            StringBuilder key = new StringBuilder();
            for (String column : columns) {
                key.append(row.get(column)).append('|');
            }
            Map<String, Object> group = groups.get(key.toString());
            if (group == null) {
                group = new LinkedHashMap<>();
                for (String column : columns) {
                    group.put(column, row.get(column));
                }
                groups.put(key.toString(), group);
            }
            for (String number : new String[]{"inoroutNumber", "actualInoroutNumber", "actualNumber"}) {
                double sum = Double.parseDouble(str(group.getOrDefault(number, "0")))
                        + Double.parseDouble(row.get(number) == null ? "0" : str(row.get(number)));
                group.put(number, sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
            }
        }
        return rows(new ArrayList<>(groups.values()), groups.size());
    }

    /** Projects of the sent customer (party A), kind, manager, name and acceptance state, signed in the date range. */
    private static List<Map<String, Object>> projects(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : s.matching("projectMain", fields("partaId", r.param("customerId"),
                "projectKindCode", r.param("projectKindCode"), "pmId", r.param("pmId"),
                "ifAcceptance", r.param("projectState"), "memberCode", r.param("memberCode")))) {
            String date = str(p.get("projectSignDate"));
            if (str(p.get("projectName")).contains(r.param("projectName"))
                    && date.compareTo(r.param("beginprojectSignDate")) >= 0
                    && (r.param("endprojectSignDate").isEmpty() || date.compareTo(r.param("endprojectSignDate") + "~") <= 0)) {
                found.add(p);
            }
        }
        return found;
    }

    /** Projects counted per group of the queryColsStr columns; remark tells the count. */
    private static Object projectCounts(StandInServer s, StandInServer.Request r) {
        List<String> columns = new ArrayList<>();
        for (String column : r.param("queryColsStr").split(",")) {
            if (!column.isEmpty()) {
                columns.add(camel(column));
            }
        }
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> p : projects(s, r)) {
            StringBuilder key = new StringBuilder();
            for (String column : columns) {
                key.append(p.get(column)).append('|');
            }
            Map<String, Object> group = groups.get(key.toString());
            if (group == null) {
                group = new LinkedHashMap<>();
                for (String column : columns) {
                    group.put(column, p.get(column));
                }
                group.put("count", 0);
                groups.put(key.toString(), group);
            }
            int count = (Integer) group.get("count") + 1;
            group.put("count", count);
            group.put("remark", "共" + count + "个项目");
        }
        return rows(new ArrayList<>(groups.values()), groups.size());
    }

    /** The stages of the project under the sent stage code ("" = the top level), each with its sub-stages as children. */
    private static Object stages(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> stage : s.matching("projectStage", fields("projectId", r.param("projectId")))) {
            if (str(stage.get("pstageCode")).equals(r.param("stageCode"))) {
                Map<String, Object> row = new LinkedHashMap<>(stage);
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> child : s.matching("projectStage", fields("projectId", r.param("projectId")))) {
                    if (str(child.get("pstageCode")).equals(str(stage.get("stageCode")))) {
                        children.add(child);
                    }
                }
                row.put("children", children);
                row.put("childnum", String.valueOf(children.size()));
                found.add(row);
            }
        }
        return rows(found, found.size());
    }

    /** APP_MAN_NAME / pm_name -> appManName / pmName. */
    private static String camel(String column) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : column.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    private static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return fields;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
