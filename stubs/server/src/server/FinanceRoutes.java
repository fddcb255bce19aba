/*
 * Stand-in for the app's backend server (not app code): the routes of the expenses, department summary, receivables and invoices screens.
 * Records:
 *   expense      an expense document (loan, repayment, travel or management reimbursement): the
 *                flat record the app posts as json (id = the app's UUID), plus certificateName
 *                and flowFlag (the flow key, data/certificateKind.json), runId ("0" until a flow starts), appDeptCode/Name
 *                of the session user. Its flow is a "processRun" record (see TaskRoutes); a run
 *                that TaskRoutes ended or completed shows as dataStatus abort / checkPass.
 *   expenseLine  a travel or fee line (UPPERCASE keys, ID, MAINID, TABLENAME).
 *   contractOrder  receivable (flag in) and payable (flag out) contracts; seeds data/contractOrder.json.
 *   invoice      an outgoing invoice (RProInvoiceRecd fields); invoiceLine its lines (mainId).
 *   The contract and order pickers read contractOrder and the orders area's outOrder/outOrderSub records.
 * Pickers read data/dictionary.json (shared), data/certificateKind.json and users.json.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.GSON;
import static server.StandInServer.map;

final class FinanceRoutes {

    static final String EXP = "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/";
    static final String CONTRACT = "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/";
    static final String INV = "/velvenorUI/projectManagement/standard/project/";

    private FinanceRoutes() {
    }

    static void addTo(StandInServer s) {
        // expense documents
        s.route(EXP + "mobilePersonExpenseList.ht", r -> {
            List<Map<String, Object>> found = expenses(s, map1("applicantId", r.param("applicantId")));
            return StandInServer.rows(StandInServer.page(found, paging(r)), found.size());
        });
        s.route(EXP + "mobileInitInfo.ht", r -> Collections.singletonList(initInfo(s, r)));
        s.route(EXP + "saveInfo.ht", r -> Collections.singletonList(saveExpense(s, r)));
        s.route(EXP + "run.ht", r -> startRun(s, "expense", r));
        s.route(EXP + "deleteInfo.ht", r -> {
            boolean removed = s.records("expense").remove(s.find("expense", r.param("id")));
            s.records("expenseLine").removeIf(l -> r.param("id").equals(str(l.get("MAINID"))));
            return Collections.singletonList(map("result", removed ? "1" : "0", "message", removed ? "删除成功" : "记录不存在"));
        });
        s.route("/platform/bpm/processRun/deleteByRunId.ht", r -> deleteRun(s, r.param("runId")));
        s.route(EXP + "getTabulateStatistics.ht", r -> tabulate(s, r));
        // travel and fee lines
        s.route(EXP + "mobileSaveExtends.ht", r -> Collections.singletonList(saveLine(s, r)));
        s.route("/platform/form/BpmFormField/mobileTrendsTableValue.ht", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> line : s.records("expenseLine")) {
                if (r.param("mainId").equals(str(line.get("MAINID"))) && r.param("tableName").equals(str(line.get("TABLENAME")))) {
                    found.add(line);
                }
            }
            return StandInServer.rows(StandInServer.page(found, paging(r)), found.size());
        });
        s.route(EXP + "deleteExtends.ht", r -> {
            boolean removed = s.records("expenseLine").removeIf(l -> r.param("id").equals(str(l.get("ID"))));
            return map("result", removed ? "1" : "0", "message", removed ? "删除成功" : "记录不存在");
        });
        // pickers
        s.route("/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht", r -> StandInServer.rows(orgs(s, r), 0));
        s.route("/platform/system/sysOrg/getUserDeptList.ht", r -> depts(s, r.param("staffCode")));
        s.route("/velvenorUI/oaManagement/standard/expenseManagement/cCertificateKindMain/getList.ht",
                r -> certificateKinds(s, r.param("memberCode")));
        // receivables and payables
        s.route(CONTRACT + "queryContractOrderForMobile.ht", r -> {
            List<Map<String, Object>> found = contractOrders(s, r);
            return StandInServer.rows(StandInServer.page(found, r.params), found.size());
        });
        s.route(CONTRACT + "queryStaticForMobile.ht", r -> {
            List<Map<String, Object>> found = statistics(contractOrders(s, r), r.param("gropbystr"));
            return StandInServer.rows(StandInServer.page(found, r.params), found.size());
        });
        // invoices
        s.route(INV + "rProInvoiceRecd/getByQuery.ht", r -> {
            List<Map<String, Object>> found = invoices(s, r);
            return StandInServer.rows(StandInServer.page(found, r.params), found.size());
        });
        s.route(INV + "rProInvoiceRecd/save.ht", r -> saveInvoice(s, r));
        s.route(INV + "rProInvoiceRecd/run.ht", r -> startRun(s, "invoice", r));
        s.route(INV + "rProInvoiceRecd/delById.ht", r -> {
            boolean removed = s.records("invoice").remove(s.find("invoice", r.param("id")));
            s.records("invoiceLine").removeIf(l -> r.param("id").equals(str(l.get("mainId"))));
            return map("result", removed ? "1" : "0", "message", removed ? "删除成功" : "记录不存在");
        });
        s.route(INV + "rProInvoiceRecdSub/getList.ht", r -> StandInServer.rows(
                s.matching("invoiceLine", map1("mainId", r.param("mainId"))), 0));
        s.route(INV + "rProInvoiceRecdSub/saveBatchForAndroid.ht", r -> {
            List<Map<String, Object>> rows = GSON.fromJson(r.param("json"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            for (Map<String, Object> row : rows) {
                storeJson(s, "invoiceLine", row, "id");
            }
            return map("result", "1", "message", "保存成功");
        });
        s.route(INV + "rProInvoiceRecdSub/getMaterialDetailsById.ht", r -> StandInServer.rows(materials(s, r), 0));
        // contract and order pickers
        s.route(CONTRACT + "getDatagridList.ht", r -> StandInServer.rows(contracts(s, r), 0));
        s.route("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getDetialByContract.ht",
                r -> StandInServer.rows(orders(s, r), 0));
        s.route(INV + "rProInvoiceRecdSub/delById.ht", r -> {
            boolean removed = s.records("invoiceLine").remove(s.find("invoiceLine", r.param("id")));
            return map("result", removed ? "1" : "0", "message", removed ? "删除成功" : "记录不存在");
        });
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static Map<String, String> map1(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** curPage/pageSize as the generic paging params page/rows. */
    private static Map<String, String> paging(StandInServer.Request r) {
        Map<String, String> p = map1("page", r.param("curPage"));
        p.put("rows", r.param("pageSize"));
        return p;
    }

    private static double number(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A stored record of kind keyed by idKey of row (a new one if none has it); row's fields overwrite it. */
    private static Map<String, Object> storeJson(StandInServer s, String kind, Map<String, Object> row, String idKey) {
        String id = str(row.get(idKey));
        Map<String, Object> record = null;
        for (Map<String, Object> r : s.records(kind)) {
            if (!id.isEmpty() && id.equals(str(r.get(idKey)))) {
                record = r;
            }
        }
        if (record == null) {
            record = new LinkedHashMap<>();
            s.records(kind).add(0, record);
        }
        record.putAll(row);
        if (id.isEmpty()) {
            record.put(idKey, UUID.randomUUID().toString());
        }
        return record;
    }

    // ---- expenses ----

    /** The expense records matching the sent fields, their flow state taken from their process run. */
    private static List<Map<String, Object>> expenses(StandInServer s, Map<String, String> params) {
        List<Map<String, Object>> found = s.matching("expense", params);
        for (Map<String, Object> record : found) {
            Map<String, Object> run = s.find("processRun", str(record.get("runId")));
            if (run != null && "ended".equals(run.get("status"))) {
                record.put("dataStatus", "abort");
            } else if (run != null && "completed".equals(run.get("status"))) {
                record.put("dataStatus", "checkPass");
            }
        }
        return found;
    }

    /** The next certificate number, the applicant's open loan sum (approved documents) and last payee account. */
    private static Map<String, Object> initInfo(StandInServer s, StandInServer.Request r) {
        String code = r.param("certificateCode");
        String prefix = code.substring(code.lastIndexOf('-') + 1) + new SimpleDateFormat("yyyyMMdd").format(new Date());
        int count = 1;
        double borrowed = 0;
        Map<String, Object> last = map();
        for (Map<String, Object> e : expenses(s, Collections.<String, String>emptyMap())) {
            if (str(e.get("certificateNo")).startsWith(prefix)) {
                count++;
            }
            if (r.param("userJobNo").equals(str(e.get("applicantId")))) {
                String kind = str(e.get("certificateCode"));
                boolean approved = "checkPass".equals(e.get("dataStatus"));
                if (approved && kind.endsWith("-YGJKZC")) {
                    borrowed += number(e.get("poutAmount"));
                } else if (approved && kind.endsWith("-HKSR")) {
                    borrowed -= number(e.get("inAmount"));
                } else if (approved) {
                    borrowed -= number(e.get("offBorrow"));
                }
                if (last.isEmpty()) {
                    last = e;
                }
            }
        }
        return map("certificateNo", String.format("%s%03d", prefix, count), "sumBorrow", String.format("%.2f", borrowed),
                "sumPrebill", "0", "payeeBank", str(last.get("payeeBank")), "payeeAccname", str(last.get("payeeAccname")),
                "payeeAccount", str(last.get("payeeAccount")));
    }

    /** Stores the posted json record with its certificate kind, registrant and department. */
    private static Map<String, Object> saveExpense(StandInServer s, StandInServer.Request r) {
        Map<String, Object> row = GSON.fromJson(r.param("json"), new TypeToken<Map<String, Object>>() {
        }.getType());
        boolean isNew = s.find("expense", str(row.get("id"))) == null;
        Map<String, Object> record = storeJson(s, "expense", row, "id");
        String code = r.param("certificateCode");
        record.put("certificateCode", code);
        record.put("memberCode", r.param("memberCode"));
        for (Map<String, Object> kind : certificateKinds(s, r.param("memberCode"))) {
            if (code.equals(kind.get("certificateCode"))) {
                record.put("certificateName", kind.get("certificateName"));
                record.put("flowFlag", kind.get("flowFlag"));
            }
        }
        if (isNew) {
            record.put("runId", "0");
            record.put("regStaffName", r.params.containsKey("regStaffName") ? r.param("regStaffName") : str(record.get("applicantName")));
            record.put("regStaffId", r.param("regJobNo"));
            for (Map<String, Object> user : s.records("users")) {
                if (r.param("regJobNo").equals(user.get("jobNo"))) {
                    record.put("appDeptCode", user.get("deptCode"));
                    record.put("appDeptName", user.get("deptName"));
                }
            }
        }
        return map("result", "1", "message", "保存成功");
    }

    /** Starts a flow on the record of kind: a running processRun (TaskRoutes) whose id becomes its runId. */
    private static Object startRun(StandInServer s, String kind, StandInServer.Request r) {
        String id = r.param("id");
        Map<String, Object> record = s.find(kind, id);
        if (record == null) {
            return map("result", "0", "message", "记录不存在");
        }
        if (!"0".equals(str(record.get("runId"))) && !str(record.get("runId")).isEmpty()) {
            return map("result", "0", "message", "流程已启动");
        }
        StandInServer.Request starter = new StandInServer.Request("", null);
        starter.user = r.user;
        Map<String, Object> run = s.store("processRun", starter);
        run.put("status", "running");
        run.put("businessKey", id);
        run.put("subject", str(record.containsKey("certificateName") ? record.get("certificateName") : record.get("content")));
        run.put("creatorName", str(record.get("regStaffName")));
        run.put("nodes", new ArrayList<>());
        run.put("history", new ArrayList<>());
        record.put("runId", run.get("id"));
        record.put("dataStatus", "waitCheck");
        return map("result", "1", "message", "启动成功");
    }

    /** Removes the run; its document gets runId "0" again. */
    private static Object deleteRun(StandInServer s, String runId) {
        Map<String, Object> run = s.find("processRun", runId);
        if (run == null) {
            return map("result", "0", "message", "流程不存在");
        }
        s.records("processRun").remove(run);
        for (String kind : new String[]{"expense", "invoice"}) {
            for (Map<String, Object> record : s.records(kind)) {
                if (runId.equals(str(record.get("runId")))) {
                    record.put("runId", "0");
                }
            }
        }
        return map("result", "1", "message", "删除成功");
    }

    /** Approved expenses of the department (all when none is sent) applied in the sent period. */
    private static Object tabulate(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String begin = r.param("beginapplyTime") + r.param("beginbudgetDate");
        String end = r.param("endapplyTime") + r.param("endbudgetDate");
        for (Map<String, Object> e : expenses(s, map1("dataStatus", r.param("dataStatus")))) {
            String date = str(e.get("applyTime"));
            if ((r.param("appDeptCode").isEmpty() || r.param("appDeptCode").equals(str(e.get("appDeptCode"))))
                    && (r.param("contractId").isEmpty() || r.param("contractId").equals(str(e.get("contractId"))))
                    && (r.param("codeFlagList").isEmpty() || r.param("codeFlagList").contains(str(e.get("certificateCode"))))
                    && (begin.isEmpty() || date.compareTo(begin) >= 0)
                    && (end.isEmpty() || date.substring(0, Math.min(10, date.length())).compareTo(end) <= 0)) {
                found.add(e);
            }
        }
        return StandInServer.rows(found, found.size());
    }

    /** Stores one travel or fee line of main record mainId (fee lines carry FEE_KIND). */
    private static Map<String, Object> saveLine(StandInServer s, StandInServer.Request r) {
        Map<String, Object> row = GSON.fromJson(r.param("json"), new TypeToken<Map<String, Object>>() {
        }.getType());
        row.put("MAINID", r.param("mainId"));
        row.put("TABLENAME", row.containsKey("FEE_KIND") ? "imsoa.manage_fee_out" : "imsoa.r_travel_expense");
        storeJson(s, "expenseLine", row, "ID");
        return map("result", "1", "message", "保存成功");
    }

    // ---- pickers ----

    /** The member as a company node (ifNodeFlag=T) or its departments, from users.json. */
    private static List<Map<String, Object>> orgs(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> user : s.records("users")) {
            if (!r.param("memCode").equals(user.get("memberCode"))) {
                continue;
            }
            String code = str("T".equals(r.param("ifNodeFlag")) ? user.get("memberCode") : user.get("deptCode"));
            if (!seen.contains(code)) {
                seen.add(code);
                rows.add(map("name", "T".equals(r.param("ifNodeFlag")) ? user.get("memberName") : user.get("deptName"), "customAttrs", code));
            }
        }
        return rows;
    }

    /** The departments of the member of staffCode, that staff member's own first. */
    private static List<Map<String, Object>> depts(StandInServer s, String staffCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        String memberCode = "";
        for (Map<String, Object> user : s.records("users")) {
            if (staffCode.equals(user.get("jobNo"))) {
                memberCode = str(user.get("memberCode"));
                seen.add(str(user.get("deptCode")));
                rows.add(map("orgCode", user.get("deptCode"), "orgName", user.get("deptName")));
            }
        }
        for (Map<String, Object> user : s.records("users")) {
            if (memberCode.equals(user.get("memberCode")) && !seen.contains(str(user.get("deptCode")))) {
                seen.add(str(user.get("deptCode")));
                rows.add(map("orgCode", user.get("deptCode"), "orgName", user.get("deptName")));
            }
        }
        return rows;
    }

    /** The certificate kinds of data/certificateKind.json with the member's code as prefix. */
    private static List<Map<String, Object>> certificateKinds(StandInServer s, String memberCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> kind : s.records("certificateKind")) {
            rows.add(map("certificateCode", memberCode + "-" + kind.get("code"), "certificateName", kind.get("name"),
                    "flowFlag", kind.get("flowFlag")));
        }
        return rows;
    }

    // ---- receivables and payables ----

    /** Contracts of the flag in the registration period and party, in the ticked settle states. */
    private static List<Map<String, Object>> contractOrders(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : s.records("contractOrder")) {
            String date = str(c.get("regDate"));
            double amount = number(c.get("contractAmount"));
            double residual = number(c.get("residualContractAmount"));
            String state = residual <= 0 ? "yjs" : residual >= amount ? "wjs" : "jsbf";
            if (r.param("flag").equals(c.get("flag"))
                    && (r.param("beginregDate").isEmpty() || date.compareTo(r.param("beginregDate")) >= 0)
                    && (r.param("endregDate").isEmpty() || date.compareTo(r.param("endregDate")) <= 0)
                    && (r.param("partId").isEmpty() || r.param("partId").equals(c.get("partId")))
                    && "T".equals(r.param(state))) {
                found.add(c);
            }
        }
        return found;
    }

    private static final String[][] GROUP_FIELDS = {{"OTHER_HELP", "otherHelp"}, {"PART_ID", "partId"},
            {"PART_NAME", "partName"}, {"CONTRACT_KIND", "contractKind"}, {"CONTRACT_KIND_NAME", "contractKindName"}};
    private static final String[] AMOUNTS = {"contractAmount", "makedContractAmount", "residualContractAmount",
            "makedInvoiceAmount", "residualInvoiceAmount"};

    /** The contracts summed per group of the gropbystr columns. */
    private static List<Map<String, Object>> statistics(List<Map<String, Object>> contracts, String groupBy) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> c : contracts) {
            Map<String, Object> key = new LinkedHashMap<>();
            for (String[] field : GROUP_FIELDS) {
                if (("," + groupBy + ",").contains("," + field[0] + ",")) {
                    key.put(field[1], str(c.get(field[1])));
                }
            }
            Map<String, Object> group = groups.get(key.toString());
            if (group == null) {
                group = new LinkedHashMap<>(key);
                for (String amount : AMOUNTS) {
                    group.put(amount, 0.0);
                }
                groups.put(key.toString(), group);
            }
            for (String amount : AMOUNTS) {
                group.put(amount, (Double) group.get(amount) + number(c.get(amount)));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> group : groups.values()) {
            for (String amount : AMOUNTS) {
                group.put(amount, String.format("%.2f", (Double) group.get(amount)));
            }
            rows.add(group);
        }
        return rows;
    }

    // ---- invoices ----

    /** Stores the posted invoice (Gson of RProInvoiceRecd) under its id, with the registrant's job number (joNo). */
    private static Object saveInvoice(StandInServer s, StandInServer.Request r) {
        Map<String, Object> row = GSON.fromJson(r.param("json"), new TypeToken<Map<String, Object>>() {
        }.getType());
        Map<String, Object> record = storeJson(s, "invoice", row, "id");
        if (!record.containsKey("joNo")) {
            // the session user, else the user named as registrant
            for (Map<String, Object> user : s.records("users")) {
                if (r.user != null ? user == r.user : str(record.get("regStaffName")).equals(user.get("userName"))) {
                    record.put("joNo", user.get("jobNo"));
                }
            }
        }
        if (str(record.get("runId")).isEmpty()) {
            record.put("runId", "0");
        }
        return map("result", "1", "message", "保存成功");
    }

    /** The user's invoices of the kind, status, registration range (days back) and occur dates sent. */
    private static List<Map<String, Object>> invoices(StandInServer s, StandInServer.Request r) {
        String since = "";
        if (!r.param("timeRange").isEmpty()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -(int) number(r.param("timeRange")));
            since = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> invoice : s.records("invoice")) {
            Map<String, Object> run = s.find("processRun", str(invoice.get("runId")));
            if (run != null && "ended".equals(run.get("status"))) {
                invoice.put("dataStatus", "abort");
            }
            String occur = str(invoice.get("occurDate"));
            String reg = str(invoice.get("regDate")).isEmpty() ? str(invoice.get("createTime")) : str(invoice.get("regDate"));
            if ((r.param("joNo").isEmpty() || r.param("joNo").equals(str(invoice.get("joNo"))))
                    && (r.param("invoiceKind").isEmpty() || !invoice.containsKey("invoiceKind") || r.param("invoiceKind").equals(invoice.get("invoiceKind")))
                    && (r.param("dataStatus").isEmpty() || r.param("dataStatus").equals(invoice.get("dataStatus")))
                    && (since.isEmpty() || reg.compareTo(since) >= 0)
                    && (r.param("beginoccurDate").isEmpty() || occur.compareTo(r.param("beginoccurDate")) >= 0)
                    && (r.param("endoccurDate").isEmpty() || occur.compareTo(r.param("endoccurDate")) <= 0)) {
                found.add(invoice);
            }
        }
        return found;
    }

    // ---- contract and order pickers ----

    /**
     * Approved contracts (contractOrder records; contractProperty in = flag in) of the member and party, not yet fully
     * invoiced when ifInvoiceFinished=F, with the sent ifAllpay, and of the sent orders (moutbillIds, each contract's moutbillId).
     */
    private static List<Map<String, Object>> contracts(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : s.records("contractOrder")) {
            if ((r.param("memberCode").isEmpty() || r.param("memberCode").equals(c.get("memberCode")))
                    && (r.param("ifAllpay").isEmpty() || r.param("ifAllpay").equals(c.get("ifAllpay")))
                    && (r.param("moutbillIds").isEmpty() || ("," + r.param("moutbillIds") + ",").contains("," + c.get("moutbillId") + ","))
                    && (r.param("contractProperty").isEmpty() || r.param("contractProperty").equals(c.get("flag")))
                    && (r.param("partId").isEmpty() || r.param("partId").equals(c.get("partId")))
                    && (r.param("dataStatus").isEmpty() || !c.containsKey("dataStatus") || r.param("dataStatus").equals(c.get("dataStatus")))
                    && (!"F".equals(r.param("ifInvoiceFinished")) || number(c.get("residualInvoiceAmount")) > 0)) {
                found.add(c);
            }
        }
        return found;
    }

    /** Sale orders (the orders area's outOrder records) of the kind and customer, with their sum and what is left to invoice. */
    private static List<Map<String, Object>> orders(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : s.records("outOrder")) {
            double sum = number(o.get("sumPrice"));
            double residual = o.containsKey("residualInvoiceAmount") ? number(o.get("residualInvoiceAmount")) : sum;
            if ((!o.containsKey("moutkindCode") || r.param("moutkindCode").equals(o.get("moutkindCode")))
                    && (r.param("customerId").isEmpty() || r.param("customerId").equals(o.get("mcustomerId")))
                    && (!"F".equals(r.param("ifInvoiceFinished")) || residual > 0)) {
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.put("sumPrice", sum);
                row.put("residualInvoiceAmount", residual);
                found.add(row);
            }
        }
        return found;
    }

    /**
     * New invoice lines (mainId recdId) for the quoted ids: the materiel lines (outOrderSub) of
     * orders (contractOrderType out), or the material of each contract.
     */
    private static List<Map<String, Object>> materials(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String id : r.param("ids").replace("'", "").split(",")) {
            if ("out".equals(r.param("contractOrderType"))) {
                for (Map<String, Object> sub : s.records("outOrderSub")) {
                    if (id.equals(str(sub.get("mainId"))) || id.equals(str(sub.get("mainid"))) || id.equals(str(sub.get("outId")))) {
                        lines.add(line(r, sub.get("materialName"), sub.get("mtype"), sub.get("munit"), number(sub.get("moutPrice")),
                                number(sub.get("moutNumber")), number(sub.get("mouttaxRate"))));
                    }
                }
            } else {
                Map<String, Object> c = s.find("contractOrder", id);
                if (c != null && c.containsKey("materialName")) {
                    double n = number(c.get("mnumber"));
                    lines.add(line(r, c.get("materialName"), c.get("mtype"), c.get("munit"), n == 0 ? 0 : number(c.get("contractAmount")) / n, n,
                            number(c.get("mtaxRate"))));
                }
            }
        }
        return lines;
    }

    private static Map<String, Object> line(StandInServer.Request r, Object name, Object type, Object unit, double price, double n, double rate) {
        double sum = price * n;
        double net = sum / (1 + rate / 100);
        return map("id", UUID.randomUUID().toString(), "mainId", r.param("recdId"), "memberCode", r.param("memberCode"), "materialName", str(name), "mtype", str(type),
                "munit", str(unit), "mprice", price, "mnumber", n, "mtaxRate", rate, "msumPrice", sum, "mtsumPrice", net, "outputTax", sum - net);
    }
}
