/*
 * Stand-in for the app's backend server (not app code): the routes of the customers and products screens.
 * Kinds: customer, customerNeed, customerContact, customerOrg, customerStaff, product (seeded from
 * data/product.json), productPrice, productSales, productExpense, enterprise; trees and dictionaries
 * answer from data/dictionary.json (rows with dictFlg), data/district.json and data/materialKind.json.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;
import static server.StandInServer.rows;

final class CustomerRoutes {

    private static final String CUSTOMER = "/velvenorUI/customerRelationship/standard/customer/";
    private static final String PRODUCTS = "/velvenorUI/customerRelationship/standard/products/";

    private CustomerRoutes() {
    }

    static void addTo(StandInServer s) {
        // customers: the app makes the id of a new record (a UUID) and later acts on it by that id
        s.route(CUSTOMER + "rCustomerMain/getList_andriod.ht", r -> rows(withTexts(s, customers(s, r)), customers(s, r).size()));
        saveWithId(s, CUSTOMER + "rCustomerMain/save_andriod.ht", "customer", "dataStatus", "new");
        s.delete(CUSTOMER + "rCustomerMain/del.ht", "customer");
        s.status(CUSTOMER + "rCustomerMain/approve.ht", "customer", "dataStatus", "submit");
        // needs and contact records
        s.route(CUSTOMER + "rCustomerNeedListMain/getList_andriod.ht", r -> withFiles(s, "customerNeed", r));
        saveWithId(s, CUSTOMER + "rCustomerNeedListMain/save_andriod.ht", "customerNeed", null, null);
        s.delete(CUSTOMER + "rCustomerNeedListMain/del.ht", "customerNeed");
        s.route(CUSTOMER + "rCustomerContactSub/getList_andriod.ht", r -> withFiles(s, "customerContact", r));
        saveWithId(s, CUSTOMER + "rCustomerContactSub/save_andriod.ht", "customerContact", null, null);
        s.delete(CUSTOMER + "rCustomerContactSub/del.ht", "customerContact");
        // key departments and their staff: {"dataList":[...]}, ids sent as "'<id>'"
        s.route(CUSTOMER + "rCustomerOrgList/getList_andriod.ht", r -> map("dataList", withTexts(s, s.matching("customerOrg", r.params))));
        saveWithId(s, CUSTOMER + "rCustomerOrgList/save_andriod.ht", "customerOrg", "dataStatus", "new");
        s.route(CUSTOMER + "rCustomerOrgList/changeDataStatus.ht", r -> setStatus(s, "customerOrg", r, r.param("newDataStatus")));
        s.route(CUSTOMER + "rCustomerStaffList/getList_andriod.ht", r -> map("dataList", s.matching("customerStaff", r.params)));
        saveWithId(s, CUSTOMER + "rCustomerStaffList/save_andriod.ht", "customerStaff", "dataStatus", "new");
        s.route(CUSTOMER + "rCustomerStaffList/changeDataStatus.ht", r -> setStatus(s, "customerStaff", r, r.param("dataStatus")));
        s.route(CUSTOMER + "rCustomerStaffList/delStaffById_andriod.ht", r -> {
            for (String id : ids(r)) {
                s.records("customerStaff").remove(s.find("customerStaff", id));
            }
            return map("result", "1", "message", "删除成功");
        });
        s.list(CUSTOMER + "enterpriseList/getList.ht", "enterprise");
        // products
        s.route(PRODUCTS + "rProductsListMain/getList.ht", r -> rows(products(s, r), products(s, r).size()));
        s.route(PRODUCTS + "rProductsListMain/getList_andriod.ht", r -> rows(products(s, r), products(s, r).size()));
        s.list(PRODUCTS + "rProductPriceSub/getList.ht", "productPrice");
        // product sales and development (expense) records
        s.route(PRODUCTS + "rProductSales/getSumAll_andriod.ht", r -> rows(sales(s, "productSales", r), sales(s, "productSales", r).size()));
        s.route(PRODUCTS + "rProductSales/getSumList_andriod.ht", r -> sums(sales(s, "productSales", r), r.param("gropbystr")));
        saveWithId(s, PRODUCTS + "rProductSales/save_andriod.ht", "productSales", "dataStatus", "草稿");
        s.route(PRODUCTS + "rProductExpense/getSumAll_andriod.ht", r -> rows(sales(s, "productExpense", r), sales(s, "productExpense", r).size()));
        // a development record's salesman is its salesManName: the screen's REG_STAFF_NAME groups on that
        s.route(PRODUCTS + "rProductExpense/getSumList_andriod.ht", r -> sums(sales(s, "productExpense", r),
                r.param("gropbystr").replace("s.REG_STAFF_NAME", "s.SALES_MAN_NAME")));
        s.route(PRODUCTS + "rProductExpense/save_andriod.ht", r -> {
            // the app posts new/newback; its list shows the status as text
            boolean isNew = s.find("productExpense", r.param("id")) == null;
            Map<String, Object> record = storeWithId(s, "productExpense", r);
            record.put("dataStatus", "newback".equals(r.param("dataStatus")) ? "退回修改" : "草稿");
            if (isNew) {
                record.put("regStaffName", r.user != null ? r.user.get("userName") : "");
            }
            return map("result", "1", "message", record.get("id"));
        });
        s.status(PRODUCTS + "rProductExpense/changeDataStatus.ht", "productExpense", "dataStatus", "已提交");
        s.status(PRODUCTS + "rProductExpense/changeDataStatus_bak.ht", "productExpense", "dataStatus", "退回修改");
        s.delete(PRODUCTS + "rProductExpense/delById_andriod.ht", "productExpense");
        s.route("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getPlanData.ht", r -> planData(s, r));
        // trees and dictionaries: bare arrays
        s.route("/ZTree/TreeNodeData/getDictionaryTree_andriod.ht",
                r -> s.matching("dictionary", map1("dictFlg", r.param("dictFlg"))));
        s.route("/ZTree/TreeNodeData/getDistrictTreeInMember.ht", r -> s.records("district"));
        s.route("/ZTree/TreeNodeData/getMaterialKindTree.ht", r -> materialKindTree(s, r));
    }

    /** save as StandInServer.save, but a new record keeps the id the app sent; field starts as value. */
    private static void saveWithId(StandInServer s, String path, String kind, String field, String value) {
        s.route(path, r -> {
            boolean isNew = s.find(kind, r.param("id")) == null;
            Map<String, Object> record = storeWithId(s, kind, r);
            if (isNew && field != null && !r.params.containsKey(field)) {
                record.put(field, value);
            }
            if (isNew && r.user != null) {
                record.put("regStaffId", r.user.get("jobNo"));
                record.put("regStaffName", r.user.get("userName"));
                record.put("regDate", record.get("createTime"));
            }
            return map("result", "1", "message", record.get("id"), "id", record.get("id"));
        });
    }

    private static synchronized Map<String, Object> storeWithId(StandInServer s, String kind, StandInServer.Request r) {
        String sent = r.param("id");
        Map<String, Object> record = s.store(kind, r);
        if (!sent.isEmpty()) {
            record.put("id", sent);
        }
        return record;
    }

    /** The matching records (rows), each with appFileSavePaths: the server paths of the files uploaded for it (curid = its id). */
    private static Object withFiles(StandInServer s, String kind, StandInServer.Request r) {
        List<Map<String, Object>> found = withTexts(s, s.matching(kind, r.params));
        for (Map<String, Object> record : found) {
            List<String> paths = new ArrayList<>();
            for (Map<String, Object> file : s.records("file")) {
                if (String.valueOf(record.get("id")).equals(file.get("curid"))) {
                    paths.add(String.valueOf(file.get("path")));
                }
            }
            if (!paths.isEmpty()) {
                record.put("appFileSavePaths", String.join(",", paths));
            }
        }
        return rows(found, found.size());
    }

    /** A code field, the dictFlg of its dictionary and the field of the code's name that the screens read. */
    private static final String[][] DICTIONARY_TEXTS = {{"customerKindCode", "customerKindCode", "customerKindName"},
            {"customerStatus", "customerStatus", "customerStatusText"}, {"customerInfoFrom", "customerInfoFrom", "customerInfoFromText"},
            {"contactMode", "customerContactMode", "contactModeText"}};

    /**
     * The records with the display texts the screens read: the dictionary name of each code they hold, a contact
     * record's needDesc (its need's needProductDesc) and a department's pname (its parent department's orgName).
     */
    private static List<Map<String, Object>> withTexts(StandInServer s, List<Map<String, Object>> records) {
        for (Map<String, Object> record : records) {
            for (String[] text : DICTIONARY_TEXTS) {
                if (record.containsKey(text[0])) {
                    record.put(text[2], "");
                    for (Map<String, Object> entry : s.matching("dictionary", map1("dictFlg", text[1]))) {
                        if (String.valueOf(entry.get("customAttrs")).equals(String.valueOf(record.get(text[0])))) {
                            record.put(text[2], entry.get("name"));
                        }
                    }
                }
            }
            Map<String, Object> need = s.find("customerNeed", String.valueOf(record.get("customerNeedId")));
            if (need != null) {
                record.put("needDesc", need.get("needProductDesc"));
            }
            Map<String, Object> parent = s.find("customerOrg", String.valueOf(record.get("pid")));
            if (parent != null) {
                record.put("pname", parent.get("orgName"));
            }
        }
        return records;
    }

    private static Object setStatus(StandInServer s, String kind, StandInServer.Request r, String status) {
        for (String id : ids(r)) {
            Map<String, Object> record = s.find(kind, id);
            if (record != null) {
                record.put("dataStatus", status);
            }
        }
        return map("result", "1", "message", "操作成功");
    }

    /** The sent ids (or id), comma-separated, each without the quotes the app puts round it. */
    private static List<String> ids(StandInServer.Request r) {
        List<String> ids = new ArrayList<>();
        for (String id : (r.params.containsKey("ids") ? r.param("ids") : r.param("id")).split(",")) {
            ids.add(id.replace("'", "").trim());
        }
        return ids;
    }

    /** Customers by status (empty: all), district code prefix (100 = the whole country) and a part of the name. */
    private static List<Map<String, Object>> customers(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String district = r.param("districtCode").equals("100") ? "" : r.param("districtCode");
        for (Map<String, Object> c : s.records("customer")) {
            if ((r.param("dataStatus").isEmpty() || r.param("dataStatus").equals(c.get("dataStatus")))
                    && String.valueOf(c.get("districtCode")).startsWith(district)
                    && String.valueOf(c.get("customerName")).contains(r.param("customerName"))) {
                found.add(c);
            }
        }
        return found;
    }

    /** Products of the member with the sent status, whose kind code starts with materialKindCodeLikeStr. */
    private static List<Map<String, Object>> products(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        // the need form's picker sends a job number as memberCode: that staff member's member
        String member = r.param("memberCode");
        for (Map<String, Object> user : s.records("users")) {
            if (member.equals(user.get("jobNo"))) {
                member = String.valueOf(user.get("memberCode"));
            }
        }
        for (Map<String, Object> p : s.matching("product", map1("dataStatus", r.param("dataStatus")))) {
            if (String.valueOf(p.get("materialKindCode")).startsWith(r.param("materialKindCodeLikeStr"))
                    && (member.isEmpty() || member.equals(p.get("memberCode")))) {
                found.add(p);
            }
        }
        return found;
    }

    /**
     * The materiel-kind tree: the kinds whose code starts with materialKindCodeLike (unless ifContainKind=false),
     * only the last ones (ifLastKind=true) or those of materialKindCodeLength; with ifContainProduct=true also
     * the member's products of those kinds, as nodes with code, self code, type, unit and price.
     */
    private static List<Map<String, Object>> materialKindTree(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String like = r.param("materialKindCodeLike");
        for (Map<String, Object> kind : s.records("materialKind")) {
            String code = String.valueOf(kind.get("id"));
            boolean last = true;
            for (Map<String, Object> other : s.records("materialKind")) {
                last &= String.valueOf(other.get("id")).equals(code) || !String.valueOf(other.get("id")).startsWith(code);
            }
            if (!"false".equals(r.param("ifContainKind")) && code.startsWith(like) && (!"true".equals(r.param("ifLastKind")) || last)
                    && (r.param("materialKindCodeLength").isEmpty() || code.length() == Integer.parseInt(r.param("materialKindCodeLength")))) {
                found.add(kind);
            }
        }
        if ("true".equals(r.param("ifContainProduct"))) {
            for (Map<String, Object> p : products(s, r)) {
                if (String.valueOf(p.get("materialKindCode")).startsWith(like)) {
                    found.add(map("id", p.get("id"), "name", p.get("productName"), "customAttrs", p.get("materialCode"),
                            "flag", p.get("materialSelfCode"), "extParam", p.get("mtype"), "extParam2", p.get("munit"), "extParam4", p.get("salePrice")));
                }
            }
        }
        return found;
    }

    /**
     * The plan quantity (getPlanData): the summed moutNumber of the member's order lines (outOrderSub) of the sent
     * materiel whose order (outOrder, mainId) is for the sent customer and applied for in the sent month (yyyyMM).
     */
    private static Object planData(StandInServer s, StandInServer.Request r) {
        double sum = 0;
        int lines = 0;
        for (Map<String, Object> line : s.records("outOrderSub")) {
            Map<String, Object> order = s.find("outOrder", String.valueOf(line.get("mainId")));
            if (order != null && r.param("memberCode").equals(line.get("memberCode")) && r.param("materialName").equals(line.get("materialName"))
                    && r.param("mcustomerName").equals(order.get("mcustomerName"))
                    && String.valueOf(order.get("moutappDate")).replace("-", "").startsWith(r.param("inMonth"))) {
                sum += number(line.get("moutNumber"));
                lines++;
            }
        }
        return lines == 0 ? map("total", "0", "rows", new ArrayList<>())
                : map("total", "1", "rows", Collections.singletonList(map("moutNumber",
                        sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum))));
    }

    /** Records whose month (yyyyMM) lies in the sent range (yyyy-MM) and whose customer, product and salesman contain the sent names. */
    private static List<Map<String, Object>> sales(StandInServer s, String kind, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String begin = r.param("beginInMonth").replace("-", "");
        String end = r.param("endInMonth").replace("-", "");
        String person = r.params.containsKey("regStaffName") ? "regStaffName" : "salesManName";
        for (Map<String, Object> rec : s.records(kind)) {
            String month = String.valueOf(rec.get("inMonth")).replace("-", "");
            if ((begin.isEmpty() || month.compareTo(begin) >= 0) && (end.isEmpty() || month.compareTo(end) <= 0)
                    && contains(rec, "customer", r.param("customer")) && contains(rec, "product", r.param("product"))
                    && contains(rec, person, r.param(person))) {
                found.add(rec);
            }
        }
        return found;
    }

    private static boolean contains(Map<String, Object> rec, String field, String part) {
        for (String one : part.split(",")) {
            if (String.valueOf(rec.get(field)).contains(one.trim())) {
                return true;
            }
        }
        return false;
    }

    private static final String[][] GROUP_COLUMNS = {{"s.in_month", "inMonth"}, {"s.marketend", "marketend"},
            {"s.customer", "customer"}, {"s.REG_STAFF_NAME", "regStaffName"}, {"s.SALES_MAN_NAME", "salesManName"},
            {"s.product_kind", "productKind"}, {"s.product", "product"}};
    private static final String[] SUMMED = {"planData", "realData", "different", "planMoney", "realMoney",
            "activityCost", "increaseCost", "developCost", "receiptPrice", "unitPrice"};

    /** The records grouped by the columns named in gropbystr, with the quantities and money summed. */
    private static Object sums(List<Map<String, Object>> records, String groupBy) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> rec : records) {
            Map<String, Object> key = new LinkedHashMap<>();
            for (String[] column : GROUP_COLUMNS) {
                if (groupBy.toLowerCase().contains(column[0].toLowerCase())) {
                    key.put(column[1], rec.get(column[1]));
                }
            }
            Map<String, Object> group = groups.computeIfAbsent(key.toString(), k -> new LinkedHashMap<>(key));
            for (String field : SUMMED) {
                group.put(field, String.valueOf(number(group.get(field)) + number(rec.get(field))));
            }
        }
        return rows(new ArrayList<>(groups.values()), groups.size());
    }

    private static double number(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> map1(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
