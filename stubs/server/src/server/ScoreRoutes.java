/*
 * Stand-in for the app's backend server (not app code): the routes of the staff scores screens.
 * Score entries are records of kind "score" (one per staff member registered); limits, standards
 * and the reward-kind dictionary come from data files.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;

final class ScoreRoutes {

    private static final String SCORE = "/velvenorUI/hrManagement/standard/rDyreward/";

    private ScoreRoutes() {
    }

    static void addTo(StandInServer s) {
        s.route(SCORE + "rDyrewardValueList/getList.ht", r -> list(s, r));
        s.route(SCORE + "rDyrewardValueList/saveForAndroid.ht", r -> save(s, r));
        s.route(SCORE + "rDyrewardValueList/setDataStatus.ht", r -> setStatus(s, r));
        s.route(SCORE + "rDyrewardValueList/updateForAndroid.ht", r -> update(s, r));
        s.delete(SCORE + "rDyrewardValueList/delForAndroid.ht", "score");
        // data/scoreLimit.json: {staffId, memberCode, currentRewvalue, currentPunvalue} per staff
        s.route(SCORE + "rDyrewardValueLimit/getCurLimitValue.ht", r -> limit(s, r));
        // data/scoreStandard.json: the published reward standards (ScoreTypeContent fields)
        s.route("/velvenorUI/hrManagement/standard/baseManage/rDyrewardValueStd/getList.ht", r -> standards(s, r));
        // Shared pickers first needed here: the dictionary tree (data/dictionary.json, nodes with
        // their dictFlg) and the users of an organisation (data/users.json).
        s.route("/ZTree/TreeNodeData/getDictionaryTree.ht",
                r -> s.matching("dictionary", Collections.singletonMap("dictFlg", r.param("dictFlg"))));
        s.route("/platform/system/sysOrg/getUserOrg.ht", r -> orgUsers(s, r));
        // Settings, problem feedback (ProblemBackFragment): stored as records of kind "feedback".
        s.route("/platform/mobile/mobileFeedback/save.ht",
                r -> map("result", "1", "message", "提交成功", "id", s.store("feedback", r).get("id")));
    }

    /** Entries matching the sent fields whose regDate lies within beginregDate..endregDate. */
    private static Object list(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : s.matching("score", r.params)) {
            String date = String.valueOf(record.get("regDate"));
            if ((r.param("beginregDate").isEmpty() || date.compareTo(r.param("beginregDate")) >= 0)
                    && (r.param("endregDate").isEmpty() || date.compareTo(r.param("endregDate")) <= 0)) {
                found.add(record);
            }
        }
        return StandInServer.rows(StandInServer.page(found, r.params), found.size());
    }

    /** Standards matching the sent fields whose appOrgCodes hold each sent acceptDeptCodes and deptCode code. */
    private static Object standards(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> standard : s.matching("scoreStandard", r.params)) {
            List<String> orgCodes = Arrays.asList(String.valueOf(standard.get("appOrgCodes")).split(","));
            boolean holds = true;
            for (String code : (r.param("acceptDeptCodes") + "," + r.param("deptCode")).split(",")) {
                holds &= code.isEmpty() || orgCodes.contains(code);
            }
            if (holds) {
                found.add(standard);
            }
        }
        return StandInServer.rows(StandInServer.page(found, r.params), found.size());
    }

    /** One "new" entry per sent id and inStaffIds job number, registered by the session user. */
    private static Object save(StandInServer s, StandInServer.Request r) {
        if (r.user == null) {
            return map("result", "0", "message", "未登录");
        }
        String[] ids = r.param("id").split(",");
        String[] jobNos = r.param("inStaffIds").split(",");
        if (ids.length != jobNos.length) {
            return map("result", "0", "message", "人员与记录数不一致");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> staff = user(s, jobNos[i]);
            if (staff == null) {
                return map("result", "0", "message", "人员不存在：" + jobNos[i]);
            }
            Map<String, Object> record = map("id", ids[i], "memberCode", r.user.get("memberCode"),
                    "inStaffId", jobNos[i], "inStaffName", staff.get("userName"), "inOrgName", staff.get("deptName"),
                    "keypositionName", staff.get("keypositionName"),
                    "payStaffId", r.user.get("jobNo"), "payStaffName", r.user.get("userName"),
                    "payOrgName", r.user.get("deptName"), "regStaffName", r.user.get("userName"), "regDate", today,
                    "dataStatus", "new");
            for (String field : new String[]{"rewValue", "punValue", "rewardKindName", "rewardKindCode", "rewardCom", "remark", "maxLimitScore"}) {
                if (r.params.containsKey(field)) {
                    record.put(field, r.param(field));
                }
            }
            s.records("score").add(0, record);
        }
        return map("result", "1", "message", "保存成功");
    }

    /** Sets dataStatus of the entries in ids ('id1','id2'). */
    private static Object setStatus(StandInServer s, StandInServer.Request r) {
        for (String id : r.param("ids").replace("'", "").split(",")) {
            Map<String, Object> record = s.find("score", id);
            if (record == null) {
                return map("result", "0", "message", "记录不存在");
            }
            record.put("dataStatus", r.param("dataStatus"));
        }
        return map("result", "1", "message", "提交成功");
    }

    /** Writes the sent values into the entry with the sent id. */
    private static Object update(StandInServer s, StandInServer.Request r) {
        if (s.find("score", r.param("id")) == null) {
            return map("result", "0", "message", "记录不存在");
        }
        s.store("score", r);
        return map("result", "1", "message", "修改成功");
    }

    /** The limits of the sent staffId, 0 and 0 when it has none. */
    private static Object limit(StandInServer s, StandInServer.Request r) {
        for (Map<String, Object> limit : s.records("scoreLimit")) {
            if (r.param("staffId").equals(limit.get("staffId"))) {
                return limit;
            }
        }
        return map("currentRewvalue", "0", "currentPunvalue", "0");
    }

    /**
     * The users of the organisation orgCode (memberCode) as contacts: id, name, jobNo, deptName, deptCode, mobile;
     * with type=org its departments instead: id (deptCode) and name.
     */
    private static Object orgUsers(StandInServer s, StandInServer.Request r) {
        List<Object> contacts = new ArrayList<>();
        List<Object> depts = new ArrayList<>();
        for (Map<String, Object> user : s.records("users")) {
            Map<String, Object> dept = map("id", user.get("deptCode"), "name", user.get("deptName"));
            if ("org".equals(r.param("type")) && r.param("orgCode").equals(user.get("memberCode")) && !depts.contains(dept)) {
                depts.add(dept);
            }
            if (r.param("orgCode").isEmpty() || r.param("orgCode").equals(user.get("memberCode"))) {
                contacts.add(map("id", user.get("userId"), "name", user.get("userName"), "jobNo", user.get("jobNo"),
                        "deptName", user.get("deptName"), "deptCode", user.get("deptCode"), "mobile", user.get("mobile")));
            }
        }
        return "org".equals(r.param("type")) ? depts : contacts;
    }

    private static Map<String, Object> user(StandInServer s, String jobNo) {
        for (Map<String, Object> user : s.records("users")) {
            if (jobNo.equals(user.get("jobNo"))) {
                return user;
            }
        }
        return null;
    }
}
