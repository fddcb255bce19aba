/*
 * Stand-in for the app's backend server (not app code): the route table of StandInServer, one
 * section per area. Most routes are one line with a generic kind:
 *   s.save(path, kind)            store the posted form as a record, answer {"result":"1","message":id,"id":id}
 *   s.list(path, kind)            stored records filtered by the sent params: {"rows","total","result"}
 *   s.detail(path, kind)          the record with the sent id as the only row
 *   s.delete(path, kind)          remove the record(s) with the sent id / ids
 *   s.status(path, kind, f, v)    set field f of the record(s) with the sent id / ids to v
 * and s.route(path, r -> ...) for anything else. Data files: stubs/server/data/<name>.json.
 */
package server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.StandInServer.asMap;
import static server.StandInServer.map;

final class Routes {

    private Routes() {
    }

    static void addTo(StandInServer s) {
        AttendanceRoutes.addTo(s);
        TaskRoutes.addTo(s);
        PlanRoutes.addTo(s);
        CustomerRoutes.addTo(s);
        FinanceRoutes.addTo(s);
        CommunicationRoutes.addTo(s);
        OrderRoutes.addTo(s);
        ScoreRoutes.addTo(s);
        // ---- start and shell ----
        s.route("/mobileLogin.ht", r -> login(s, r));
        s.list("/platform/mobile/mobileConfig/getDynamicConfig.ht", "dynamicConfig");
        s.route("/platform/mobile/mobileTask/getGPSLocatInteval.ht",
                r -> map("inteval", asMap(s.data("config.json")).get("inteval")));
        // the menu of the logged-in user's roles: without a session there is none
        s.route("/platform/console/getSysRoleResMobile.ht",
                r -> r.user == null ? map("result", "0", "message", "登录已超时，请重新登录")
                        : map("result", "1", "message", "", "rows", s.data("menu.json")));
        s.route("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht",
                r -> promptCounts(s, r));
        s.route("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/getLatestVersion.ht", r -> latestVersion(s));
        s.route("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht", r -> apkFile(s, r));
        s.route("/platform/system/sysUser/updateIdentifyNumber.ht", r -> updateIdentifyNumber(s, r));
        s.route("/platform/mobile/mobileUser/reBindClientId.ht", r -> reBindClientId(r));
        s.route("/Util/FileDownUploadController/fileUpload.ht", r -> fileUpload(s, r));
        s.route("/Util/FileDownUploadController/fileDownload.ht", r -> fileDownload(s, r));
        // SignFieldFragment reads Success{success:int, id}; LocationService only logs the answer.
        s.route("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht",
                r -> map("result", "1", "message", "签到成功", "success", 1, "id", s.store("attendanceCheck", r).get("id")));
    }

    /** The stored version with the highest versionCode (seeded from version.json). */
    private static Object latestVersion(StandInServer s) {
        Map<String, Object> latest = null;
        for (Map<String, Object> version : s.records("version")) {
            if (latest == null || ((Number) version.get("versionCode")).intValue() > ((Number) latest.get("versionCode")).intValue()) {
                latest = version;
            }
        }
        return latest;
    }

    /** The APK of the version with the sent id: the file its "file" field names, else 404. */
    private static Object apkFile(StandInServer s, StandInServer.Request r) {
        Map<String, Object> version = s.find("version", r.param("id"));
        File file = version == null || version.get("file") == null ? null : new File(String.valueOf(version.get("file")));
        return file != null && file.isFile() ? file : new StandInServer.Reply(404, map("result", "0", "message", "文件不存在"));
    }

    /** Checks username/password against the users data file and opens a session. */
    private static Object login(StandInServer s, StandInServer.Request r) {
        for (Map<String, Object> user : s.records("users")) {
            if (r.param("username").equals(user.get("account")) && r.param("password").equals(user.get("password"))) {
                s.startSession(r, user);
                Map<String, Object> answer = map("success", true, "msg", "登录成功");
                answer.putAll(user);
                answer.remove("password");
                return answer;
            }
        }
        return map("success", false, "msg", "用户名或密码错误");
    }

    /**
     * The session user's counts: 01 messages to the user not yet read by the user, 02 the user's to-dos,
     * 03 week plans waiting for the user's approval, 04 published announcements, 05 the user's unfinished plans.
     */
    private static Object promptCounts(StandInServer s, StandInServer.Request r) {
        String userId = r.user == null ? "" : String.valueOf(r.user.get("userId"));
        String jobNo = r.user == null ? "" : String.valueOf(r.user.get("jobNo"));
        long[] numbers = {
                count(s, "message", m -> Arrays.asList(String.valueOf(m.get("receiverId")).split(",")).contains(userId)
                        && !(m.get("readBy") instanceof List && ((List<?>) m.get("readBy")).contains(userId))),
                count(s, "task", t -> userId.equals(String.valueOf(t.get("assigneeId")))),
                count(s, "plan", p -> jobNo.equals(String.valueOf(p.get("taskManId"))) && "待审批".equals(p.get("planStatus"))),
                count(s, "announcement", a -> "checkPass".equals(a.get("dataStatus"))),
                count(s, "workprocess", w -> jobNo.equals(String.valueOf(w.get("excManId"))) && !"已完成".equals(w.get("planStatus")))};
        List<Object> counts = new ArrayList<>();
        for (int i = 0; i < numbers.length; i++) {
            counts.add(map("message", "0" + (i + 1), "count", String.valueOf(numbers[i])));
        }
        return counts;
    }

    private static long count(StandInServer s, String kind, Predicate<Map<String, Object>> test) {
        return s.records(kind).stream().filter(test).count();
    }

    /** Binds the phone id sent to the user with the sent jobNo. */
    private static Object updateIdentifyNumber(StandInServer s, StandInServer.Request r) {
        for (Map<String, Object> user : s.records("users")) {
            if (r.param("jobNo").equals(user.get("jobNo"))) {
                user.put("phoneIdentifyNumber", r.param("phoneIdentifyNumber"));
                return map("result", "1", "message", "绑定成功");
            }
        }
        return map("result", "0", "message", "用户不存在");
    }

    /** Stores the push client id on the session user. */
    private static Object reBindClientId(StandInServer.Request r) {
        if (r.user == null) {
            return map("result", "0", "message", "未登录");
        }
        r.user.put("pushClientId", r.param("pushClientId"));
        return map("result", "1", "message", "");
    }

    /**
     * Records each uploaded file as a "file" record (path, fileName, curtabName, curid and the other
     * params) and answers the stored files' server paths; an upload for table sys_user becomes the
     * picture of the user whose userId is curid, and one for o_enterpriseforum_main the file of that forum topic.
     */
    private static Object fileUpload(StandInServer s, StandInServer.Request r) {
        if (r.files.isEmpty()) {
            return map("result", "0", "message", "没有上传文件");
        }
        for (Map.Entry<String, String> file : r.files.entrySet()) {
            Map<String, Object> record = s.store("file", r);
            record.put("path", file.getKey());
            record.put("fileName", file.getValue());
            if ("sys_user".equals(r.param("curtabName"))) {
                for (Map<String, Object> user : s.records("users")) {
                    if (r.param("curid").equals(String.valueOf(user.get("userId")))) {
                        user.put("picture", file.getKey());
                    }
                }
            }
            if ("o_enterpriseforum_main".equals(r.param("curtabName")) && s.find("forumTopic", r.param("curid")) != null) {
                s.find("forumTopic", r.param("curid")).put("topicFile", file.getKey());
            }
        }
        return map("result", "1", "message", String.join(",", r.files.keySet()));
    }

    /** Streams the stored file of the sent server path. */
    private static Object fileDownload(StandInServer s, StandInServer.Request r) {
        File file = s.storedFile(r.param("path"));
        return file != null && file.isFile() ? file : new StandInServer.Reply(404, map("result", "0", "message", "文件不存在"));
    }
}
