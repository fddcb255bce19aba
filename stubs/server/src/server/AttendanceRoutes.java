/*
 * Stand-in for the app's backend server (not app code): the routes of the attendance screens.
 * Records:
 *   attendanceCheck  a clock or field sign-in (saved by Routes' save_andriod.ht): latitude,
 *                    longitude, location, checkType (in/out/keep), remark, photo (server path);
 *                    the list shows checkTime = createTime and the creator's jobNo/staffName.
 *   rAttend          an attendance request as the form posts it (attendType over / unpunch / holy
 *                    / trip / out / usableExchange), plus regStaffId/regStaffName/regDate of the
 *                    session user, dataStatus (new on save, waitCheck on run) and, once sent, runId
 *                    of a processRun record (the workflow of TaskRoutes): its status gives the
 *                    request's state (completed = checkPass, ended = abort).
 * Data: dictionary.json (dictFlg hrHolyKindCode, hrVacationType), offDays.json (rest and wage days
 * per jobNo), monthAttendance.json (monthly attendance rows per staffId and attendyearMonth).
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;

final class AttendanceRoutes {

    private static final String CHECK = "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/";
    private static final String TASK = "/platform/mobile/mobileTask/";
    private static final String WORKTIME = "/platform/worktime/workTime/";
    private static final Map<String, String> TYPE_NAMES = new LinkedHashMap<>();

    static {
        TYPE_NAMES.put("over", "加班申请");
        TYPE_NAMES.put("unpunch", "未打卡申请");
        TYPE_NAMES.put("holy", "请假申请");
        TYPE_NAMES.put("trip", "出差申请");
        TYPE_NAMES.put("out", "外出申请");
        TYPE_NAMES.put("usableExchange", "调休申请");
    }

    private AttendanceRoutes() {
    }

    static void addTo(StandInServer s) {
        // clock records and field sign-ins
        s.route(CHECK + "getList_andriod.ht", r -> checkList(s, r));
        s.delete(CHECK + "del.ht", "attendanceCheck");
        s.route(CHECK + "savePhoto_andriod.ht", r -> savePhoto(s, r));
        // requests
        s.route(TASK + "getNewRAttendList.ht", r -> requestList(s, r));
        s.route(TASK + "getEditFormInfo.ht", r -> {
            Map<String, Object> record = s.find("rAttend", r.param("id"));
            if (record == null) {
                return map("result", "0", "message", "记录不存在");
            }
            // a leave shows its type from remark: the hrVacationType name of holidayKindCode
            Map<String, Object> row = withState(s, record);
            for (Map<String, Object> d : s.matching("dictionary", map1("dictFlg", "hrVacationType"))) {
                if ("holy".equals(row.get("attendType")) && str(d.get("customAttrs")).equals(str(row.get("holidayKindCode")))) {
                    row.put("remark", d.get("name"));
                }
            }
            return row;
        });
        s.route(TASK + "rAttendSaveAndRunDispatch.ht", r -> saveRequest(s, r));
        s.route(TASK + "delNewAttendByIds.ht", r -> deleteRequests(s, r));
        s.route(TASK + "getByDictFlagJsonMobile.ht", r -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : s.matching("dictionary", map1("dictFlg", r.param("dictFlag")))) {
                items.add(map("ID", d.get("customAttrs"), "TEXT", d.get("name")));
            }
            return items;
        });
        // work time rules
        s.route(WORKTIME + "getOverTime.ht", r -> map("result", "1", "message", number(hours(r.param("sTime"), r.param("eTime")))));
        s.route(WORKTIME + "getNaturalDays.ht", r -> map("result", "1", "message", String.valueOf(naturalDays(r.param("sTime"), r.param("eTime")))));
        s.route(WORKTIME + "getByJobno_BeginDate_EndDate.ht", r -> workHours(s, r));
        // comp time
        s.route("/velvenorUI/hrManagement/standard/attendanceManage/rAttendPayHolySub/getWageDaysAndRestDays.ht", r -> {
            String jobNo = r.user == null ? "" : str(r.user.get("jobNo"));
            for (Map<String, Object> days : s.records("offDays")) {
                if (jobNo.equals(str(days.get("jobNo")))) {
                    return days;
                }
            }
            return map("restDays", "0", "wageDays", "0", "restMaxValue", "0");
        });
        s.route("/velvenorUI/hrManagement/standard/flowManage/rAttendBusinessTripApp/getList.ht", r -> tripList(s, r));
        s.route("/velvenorUI/hrManagement/standard/attendanceManage/rAttendPayHolySub/getDatagridList.ht", r -> compTimeList(s, r));
        // monthly attendance
        s.route("/velvenorUI/hrManagement/standard/flowManage/rAttendWageData/getAttendAll.ht", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> m : s.records("monthAttendance")) {
                if (r.param("attendTime").equals(str(m.get("attendyearMonth"))) && r.param("staffId").equals(str(m.get("staffId")))) {
                    found.add(m);
                }
            }
            return StandInServer.rows(found, found.size());
        });
    }

    /** Clock records filtered by checkType, jobNos (comma list; none: the user's) and the checkTime date range; paged. */
    private static Object checkList(StandInServer s, StandInServer.Request r) {
        String sent = r.param("jobNos").isEmpty() && r.user != null ? str(r.user.get("jobNo")) : r.param("jobNos");
        List<String> jobNos = Arrays.asList(sent.split(","));
        String begin = r.param("begincheckTime");
        String end = r.param("endcheckTime");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : s.records("attendanceCheck")) {
            Map<String, Object> row = new LinkedHashMap<>(record);
            row.putIfAbsent("checkTime", record.get("createTime"));
            Map<String, Object> creator = user(s, str(record.get("creatorId")));
            if (creator != null) {
                row.putIfAbsent("jobNo", creator.get("jobNo"));
                row.putIfAbsent("staffName", creator.get("userName"));
            }
            String day = str(row.get("checkTime"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if ((r.param("checkType").isEmpty() || r.param("checkType").equals(str(row.get("checkType"))))
                    && jobNos.contains(str(row.get("jobNo")))
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(row);
            }
        }
        return StandInServer.rows(StandInServer.page(found, r.params), found.size());
    }

    /** Keeps the uploaded photo's server path on the sign-in with the sent id. */
    private static Object savePhoto(StandInServer s, StandInServer.Request r) {
        Map<String, Object> record = s.find("attendanceCheck", r.param("id"));
        if (record == null || r.files.isEmpty()) {
            return new StandInServer.Reply(400, map("result", "0", "message", record == null ? "记录不存在" : "没有上传文件"));
        }
        record.put("photo", r.files.keySet().iterator().next());
        return map("result", "1", "message", "上传成功");
    }

    /** The user's requests (newest first) as a bare array, filtered by dataStatus and type. */
    private static Object requestList(StandInServer s, StandInServer.Request r) {
        String jobNo = r.user == null ? "" : str(r.user.get("jobNo"));
        // The filter screen names overtime "overTime" where the form posts attendType "over".
        String type = "overTime".equals(r.param("type")) ? "over" : r.param("type");
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> record : s.records("rAttend")) {
            Map<String, Object> row = withState(s, record);
            if (jobNo.equals(str(row.get("regStaffId")))
                    && (r.param("dataStatus").isEmpty() || r.param("dataStatus").equals(row.get("dataStatus")))
                    && (type.isEmpty() || type.equalsIgnoreCase(str(row.get("attendType"))))) {
                found.add(row);
            }
        }
        return found;
    }

    /** A copy of the request whose dataStatus follows its workflow: completed = checkPass, ended = abort. */
    private static Map<String, Object> withState(StandInServer s, Map<String, Object> record) {
        Map<String, Object> row = new LinkedHashMap<>(record);
        Map<String, Object> run = s.find("processRun", str(record.get("runId")));
        if (run != null && "completed".equals(run.get("status"))) {
            row.put("dataStatus", "checkPass");
        } else if (run != null && "ended".equals(run.get("status"))) {
            row.put("dataStatus", "abort");
        }
        return row;
    }

    /**
     * Stores the form (a sent id of a stored request updates it): save keeps it as a draft (new),
     * run sends it, starting a workflow run whose id becomes the request's runId. An uploaded file
     * becomes the attachment (holy: accessoryName; usableExchange: filePath, fileOriginalName).
     */
    private static Object saveRequest(StandInServer s, StandInServer.Request r) {
        if (r.user == null) {
            return map("result", "0", "message", "未登录", "cause", "未登录");
        }
        String type = r.param("attendType");
        if (!TYPE_NAMES.containsKey(type)) {
            return map("result", "0", "message", "未知的申请类型", "cause", type);
        }
        Map<String, Object> old = s.find("rAttend", r.param("id"));
        if (old != null && !"new".equals(withState(s, old).get("dataStatus")) && !"abort".equals(withState(s, old).get("dataStatus"))) {
            return map("result", "0", "message", "申请已提交，不能修改", "cause", "");
        }
        Map<String, Object> record = s.store("rAttend", r);
        record.remove("saveOrRun");
        record.remove("isList");
        record.put("attendTypeName", TYPE_NAMES.get(type));
        record.put("title", r.user.get("userName") + "的" + TYPE_NAMES.get(type));
        record.put("regStaffId", r.user.get("jobNo"));
        record.put("regStaffName", r.user.get("userName"));
        record.put("regDate", now());
        for (Map.Entry<String, String> file : r.files.entrySet()) {
            if ("usableExchange".equals(type)) {
                record.put("filePath", file.getKey());
                record.put("fileOriginalName", file.getValue());
            } else {
                record.put("accessoryName", file.getKey());
            }
        }
        if ("run".equals(r.param("saveOrRun"))) {
            StandInServer.Request starter = new StandInServer.Request("", null);
            starter.user = r.user;
            Map<String, Object> run = s.store("processRun", starter);
            run.put("subject", record.get("title"));
            run.put("creatorId", str(r.user.get("userId")));
            run.put("creatorName", r.user.get("userName"));
            run.put("createTime", now());
            run.put("status", "running");
            run.put("businessKey", type + "#" + record.get("id"));
            run.put("serviceId", "rAttend");
            run.put("dataList", new ArrayList<>());
            run.put("detailList", new ArrayList<>());
            run.put("nodes", new ArrayList<>());
            run.put("history", new ArrayList<>());
            record.put("runId", run.get("id"));
            record.put("dataStatus", "waitCheck");
        } else {
            record.remove("runId");
            record.put("dataStatus", "new");
        }
        return map("result", "1", "message", "保存成功", "cause", "");
    }

    /** Removes the drafts named by ids = "type#id,type#id". */
    private static Object deleteRequests(StandInServer s, StandInServer.Request r) {
        for (String key : r.param("ids").split(",")) {
            Map<String, Object> record = s.find("rAttend", key.substring(key.indexOf('#') + 1));
            if (record == null || !"new".equals(withState(s, record).get("dataStatus")) && !"abort".equals(withState(s, record).get("dataStatus"))) {
                return map("result", "0", "message", "只能删除草稿", "cause", "");
            }
            s.records("rAttend").remove(record);
        }
        return map("result", "1", "message", "删除成功", "cause", "");
    }

    /** The approved (dataStatus) trips of regStaffId, optionally only the quoted ids 'a','b'. */
    private static Object tripList(StandInServer s, StandInServer.Request r) {
        List<String> ids = r.param("ids").isEmpty() ? null : Arrays.asList(r.param("ids").replace("'", "").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : s.records("rAttend")) {
            Map<String, Object> row = withState(s, record);
            if ("trip".equals(row.get("attendType")) && r.param("regStaffId").equals(str(row.get("regStaffId")))
                    && (r.param("dataStatus").isEmpty() || r.param("dataStatus").equals(row.get("dataStatus")))
                    && (ids == null || ids.contains(str(row.get("id"))))) {
                found.add(row);
            }
        }
        return StandInServer.rows(StandInServer.page(found, r.params), found.size());
    }

    /** Approved comp-time requests whose linked trips include btripListCode. */
    private static Object compTimeList(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : s.records("rAttend")) {
            Map<String, Object> row = withState(s, record);
            if ("usableExchange".equals(row.get("attendType"))
                    && (r.param("dataStatus").isEmpty() || r.param("dataStatus").equals(row.get("dataStatus")))
                    && Arrays.asList(str(row.get("btripListCode")).split(",")).contains(r.param("btripListCode"))) {
                row.putIfAbsent("staffName", row.get("regStaffName"));
                found.add(row);
            }
        }
        return StandInServer.rows(found, found.size());
    }

    /**
     * Working time of jobno between startDate and endDate: 8 hours a working day (Monday to
     * Friday), the hours between the times on a single day; result 0 for an unknown staff member
     * (no attendance group).
     */
    private static Object workHours(StandInServer s, StandInServer.Request r) {
        if (s.matching("users", map1("jobNo", r.param("jobno"))).isEmpty() || r.param("jobno").isEmpty()) {
            return map("result", 0, "message", map("days", "0", "hours", "0"));
        }
        Date start = parse(r.param("startDate"));
        Date end = parse(r.param("endDate"));
        double hours = 0;
        if (start != null && end != null && !end.before(start)) {
            if (naturalDays(r.param("startDate"), r.param("endDate")) == 1) {
                hours = Math.min(8, hours(r.param("startDate"), r.param("endDate")));
            } else {
                Calendar day = Calendar.getInstance();
                day.setTime(start);
                for (int i = 0; i < naturalDays(r.param("startDate"), r.param("endDate")); i++) {
                    int weekday = day.get(Calendar.DAY_OF_WEEK);
                    if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                        hours += 8;
                    }
                    day.add(Calendar.DATE, 1);
                }
            }
        }
        return map("result", 1, "message", map("days", number(hours / 8), "hours", number(hours)));
    }

    /** Hours between two "yyyy-MM-dd HH:mm" times, 0 when either is missing or end is earlier. */
    private static double hours(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        return start == null || end == null || end.before(start) ? 0 : (end.getTime() - start.getTime()) / 3600000.0;
    }

    /** Calendar days touched from the start date to the end date, both counted. */
    private static long naturalDays(String from, String to) {
        Date start = parse(from.length() >= 10 ? from.substring(0, 10) + " 00:00" : from);
        Date end = parse(to.length() >= 10 ? to.substring(0, 10) + " 00:00" : to);
        return start == null || end == null || end.before(start) ? 0 : Math.round((end.getTime() - start.getTime()) / 86400000.0) + 1;
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 10) / 10.0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> user(StandInServer s, String userId) {
        for (Map<String, Object> user : s.records("users")) {
            if (userId.equals(str(user.get("userId")))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> map1(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static String str(Object o) {
        if (o instanceof Number && ((Number) o).doubleValue() == ((Number) o).longValue()) {
            return String.valueOf(((Number) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }
}
