/*
 * Stand-in for the app's backend server (not app code): the routes of the workflow tasks screens.
 * Records:
 *   processRun  a process instance: id (= runId), subject, creatorId/creatorName, createTime,
 *               status (running / completed / ended), businessKey, actInstId, the form
 *               (dataList, detailList, serviceId, customAttrs, recUserJobNo), nodes (the approval
 *               steps: nodeName, userId, userName, userNodeType, radio1Name..radio3Name) and
 *               history (the approval history rows, ExamineHistory fields).
 *   task        a pending to-do: id (= taskId), runId, nodeIndex (-1 = back at the starter),
 *               nodeName, assigneeId, userNodeType, radio names, createTime.
 *   taskDone    a to-do the user handled: taskId, runId, exeUserId, endTime.
 *   urge        an urge sent to the current handlers.
 * A vote moves the run to its next node (or back on a reject); the last node completes it.
 * Seeds: data/processRun.json, data/task.json; pickers: data/planKind.json and users.json. The borrowed
 * sum of an expense to-do (mobileInitInfo.ht) is answered by FinanceRoutes.
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static server.StandInServer.asMap;
import static server.StandInServer.map;

final class TaskRoutes {

    private static final String MOBILE = "/platform/mobile/mobileTask/";

    private TaskRoutes() {
    }

    static void addTo(StandInServer s) {
        // task lists (TaskList {dataList:[Task]})
        s.route(MOBILE + "pendingMatters.ht", r -> taskList(r, pending(s, r)));
        s.route(MOBILE + "alreadyMatters.ht", r -> taskList(r, handled(s, r)));
        s.route(MOBILE + "myRequest.ht", r -> taskList(r, requests(s, r, true)));
        s.route(MOBILE + "myCompleted.ht", r -> taskList(r, requests(s, r, false)));
        // form, history and flow chart of a run (taskId of a to-do, or runId)
        s.route(MOBILE + "getFormInfoByTaskId.ht", r -> form(s, r));
        s.route(MOBILE + "getMobileFlowOptionsByTaskId.ht", r -> {
            Map<String, Object> run = run(s, r.params.containsKey("taskId") ? r.param("taskId") : r.param("runId"));
            return map("dataList", run == null ? new ArrayList<>() : history(run));
        });
        s.route("/platform/bpm/processRun/processImage.ht", r -> flowImage(s, r));
        // actions
        s.route("/platform/bpm/task/complete.ht", r -> complete(s, r));
        s.route("/platform/bpm/task/endProcessForMobile.ht", r -> endProcess(s, r.param("runId"), r, "终止流程"));
        s.route("/platform/bpm/task/mobileEndTask.ht",
                r -> java.util.Collections.singletonList(endProcess(s, r.param("runId"), r, r.param("memo"))));
        s.route("/platform/bpm/bpmTaskExe/assignSave.ht", r -> assign(s, r));
        s.route("/platform/bpm/processRun/recover.ht", r -> recover(s, r));
        s.route("/platform/bpm/processRun/urgeSubmit.ht", r -> urge(s, r));
        // pickers: staff of the organisation (SummaryStaff rows) and plan kinds
        s.route("/ZTree/TreeNodeData/getOrgStaffChargedTree_mobile.ht", r -> map("dataList", staff(s, r.param("memCode"))));
        s.route("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/mobileAttendUserList.ht",
                r -> map("dataList", staff(s, r.user == null ? "" : String.valueOf(r.user.get("memberCode")))));
        s.route(MOBILE + "getPlanKindCode.ht", r -> map("dataList", StandInServer.page(s.records("planKind"), paging(r))));
    }

    // ---- lists ----

    private static String userId(StandInServer.Request r) {
        return r.user == null ? "" : String.valueOf(r.user.get("userId"));
    }

    /** curPage/pageSize as the generic paging params page/pageSize. */
    private static Map<String, String> paging(StandInServer.Request r) {
        Map<String, String> p = new java.util.HashMap<>();
        p.put("page", r.param("curPage"));
        p.put("pageSize", r.param("pageSize"));
        return p;
    }

    private static Object taskList(StandInServer.Request r, List<Map<String, Object>> tasks) {
        return map("result", "1", "total", tasks.size(), "dataList", StandInServer.page(tasks, paging(r)));
    }

    /** The to-dos of the session user, as Task rows (myTaksId = taskId, toDo). */
    private static List<Map<String, Object>> pending(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> task : s.records("task")) {
            Map<String, Object> run = s.find("processRun", str(task.get("runId")));
            if (run != null && userId(r).equals(str(task.get("assigneeId")))) {
                Map<String, Object> row = runRow(run);
                row.put("myTaksId", task.get("id"));
                row.put("toDo", true);
                row.put("createTime", task.get("createTime"));
                for (String key : new String[]{"userNodeType", "radio1Name", "radio2Name", "radio3Name"}) {
                    row.put(key, task.get(key));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The runs in which the session user handled a to-do, newest first, once each. */
    private static List<Map<String, Object>> handled(StandInServer s, StandInServer.Request r) {
        Set<String> runIds = new LinkedHashSet<>();
        for (Map<String, Object> done : s.records("taskDone")) {
            if (userId(r).equals(str(done.get("exeUserId")))) {
                runIds.add(str(done.get("runId")));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String runId : runIds) {
            Map<String, Object> run = s.find("processRun", runId);
            if (run != null) {
                rows.add(runRow(run));
            }
        }
        return rows;
    }

    /** The runs the session user started: still running, or completed / ended. */
    private static List<Map<String, Object>> requests(StandInServer s, StandInServer.Request r, boolean running) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> run : s.records("processRun")) {
            if (userId(r).equals(str(run.get("creatorId"))) && running == "running".equals(run.get("status"))) {
                rows.add(runRow(run));
            }
        }
        return rows;
    }

    /** A run as a Task row that is not a to-do (myTaksId = runId). */
    private static Map<String, Object> runRow(Map<String, Object> run) {
        return map("myTaksId", run.get("id"), "toDo", false, "runId", run.get("id"), "actInstId", run.get("actInstId"),
                "subject", run.get("subject"), "businessKey", run.get("businessKey"), "createTime", run.get("createTime"));
    }

    // ---- form, history, image ----

    /** The run of a to-do's task id, or of a run id. */
    private static Map<String, Object> run(StandInServer s, String id) {
        Map<String, Object> task = s.find("task", id);
        return s.find("processRun", task != null ? str(task.get("runId")) : id);
    }

    private static Object form(StandInServer s, StandInServer.Request r) {
        String id = r.params.containsKey("taskId") ? r.param("taskId") : r.param("runId");
        Map<String, Object> run = run(s, id);
        if (run == null) {
            return map("success", false, "isFirstNode", false, "dataList", new ArrayList<>(), "detailList", new ArrayList<>());
        }
        Map<String, Object> task = s.find("task", id);
        return map("success", true, "taskId", task != null ? task.get("id") : "",
                "isFirstNode", task != null && ((Number) num(task.get("nodeIndex"))).intValue() == 0,
                "serviceId", run.get("serviceId"), "customAttrs", run.get("customAttrs"),
                "recUserJobNo", run.get("recUserJobNo"), "dataList", run.get("dataList"), "detailList", run.get("detailList"));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> history(Map<String, Object> run) {
        Object history = run.get("history");
        if (!(history instanceof List)) {
            history = new ArrayList<>();
            run.put("history", history);
        }
        return (List<Object>) history;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> nodes(Map<String, Object> run) {
        Object nodes = run.get("nodes");
        return nodes instanceof List ? (List<Map<String, Object>>) nodes : new ArrayList<>();
    }

    /** A PNG of the run's nodes as boxes in a row: handled green, current red, later grey. */
    private static Object flowImage(StandInServer s, StandInServer.Request r) throws IOException {
        Map<String, Object> run = run(s, r.param("taskId"));
        if (run == null) {
            return new StandInServer.Reply(404, map("result", "0", "message", "流程不存在"));
        }
        List<Map<String, Object>> nodes = nodes(run);
        int current = currentNode(s, run);
        int count = nodes.size() + 2;
        BufferedImage image = new BufferedImage(count * 80, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < count; i++) {
            int node = i - 1;
            boolean done = "completed".equals(run.get("status")) || node < current;
            g.setColor(node == current && "running".equals(run.get("status")) ? Color.RED : done ? Color.GREEN.darker() : Color.GRAY);
            g.fillRect(i * 80 + 10, 15, 50, 30);
            if (i > 0) {
                g.setColor(Color.BLACK);
                g.drawLine(i * 80 - 20, 30, i * 80 + 10, 30);
            }
        }
        g.dispose();
        File file = File.createTempFile("flow", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The node index of the run's pending to-do (-1 for the starter), the node count when there is none. */
    private static int currentNode(StandInServer s, Map<String, Object> run) {
        for (Map<String, Object> task : s.records("task")) {
            if (str(run.get("id")).equals(str(task.get("runId")))) {
                return ((Number) num(task.get("nodeIndex"))).intValue();
            }
        }
        return nodes(run).size();
    }

    // ---- actions ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void addHistory(Map<String, Object> run, String taskName, String exe, String begin, String option,
                                   String state, String color) {
        history(run).add(map("taskName", "任务名称", "taskValue", taskName, "exeName", "执行人", "exeValue", exe,
                "beginTimeName", "开始时间", "beginTimeValue", begin, "endTimeName", "结束时间", "endTimeValue", now(),
                "durTimeName", "持续时间", "durTimeValue", "", "optionName", "审批意见", "optionValue", option,
                "stateFullName", "审批状态", "stateValue", state, "statusColor", color));
    }

    /** Creates the to-do of node index (-1: back at the starter, node type apply) of the run. */
    private static void createTask(StandInServer s, Map<String, Object> run, int index) {
        Map<String, Object> task;
        if (index < 0) {
            task = map("nodeName", "发起人", "assigneeId", run.get("creatorId"), "assigneeName", run.get("creatorName"),
                    "userNodeType", "apply", "radio1Name", "重新提交", "radio2Name", "", "radio3Name", "");
        } else {
            Map<String, Object> node = nodes(run).get(index);
            task = map("nodeName", node.get("nodeName"), "assigneeId", node.get("userId"), "assigneeName", node.get("userName"),
                    "userNodeType", node.get("userNodeType"), "radio1Name", node.get("radio1Name"),
                    "radio2Name", node.get("radio2Name"), "radio3Name", node.get("radio3Name"));
        }
        task.put("id", run.get("id") + "-" + (history(run).size() + 1));
        task.put("runId", run.get("id"));
        task.put("nodeIndex", index);
        task.put("createTime", now());
        s.records("task").add(0, task);
    }

    private static void removeTasks(StandInServer s, Map<String, Object> run) {
        s.records("task").removeIf(t -> str(run.get("id")).equals(str(t.get("runId"))));
    }

    private static String userName(StandInServer.Request r) {
        return r.user == null ? "" : str(r.user.get("userName"));
    }

    /**
     * Votes on a to-do: voteAgree 1 agree, 2 oppose, 0 abstain move to the next node (the last
     * completes the run); 3 rejects, back 1 to the previous node, back 2 to the starter.
     */
    private static Object complete(StandInServer s, StandInServer.Request r) {
        Map<String, Object> task = s.find("task", r.param("taskId"));
        Map<String, Object> run = task == null ? null : s.find("processRun", str(task.get("runId")));
        if (run == null) {
            return map("result", 0, "message", "任务不存在");
        }
        String vote = r.param("voteAgree");
        String[] states = {"弃权", "同意", "反对", "驳回"};
        int v = Integer.parseInt(vote.isEmpty() ? "1" : vote);
        addHistory(run, str(task.get("nodeName")), userName(r), str(task.get("createTime")), r.param("voteContent"),
                states[v], v == 3 ? "#FF0000" : "#008000");
        s.records("task").remove(task);
        s.records("taskDone").add(0, map("id", task.get("id"), "taskId", task.get("id"), "runId", run.get("id"),
                "exeUserId", userId(r), "endTime", now()));
        int index = ((Number) num(task.get("nodeIndex"))).intValue();
        if (v == 3) {
            createTask(s, run, "2".equals(r.param("back")) ? -1 : index - 1);
        } else if (index + 1 < nodes(run).size()) {
            createTask(s, run, index + 1);
        } else {
            run.put("status", "completed");
        }
        return map("result", 1, "message", "");
    }

    /** Ends the run: its to-dos go away and it is listed as completed. */
    private static Object endProcess(StandInServer s, String runId, StandInServer.Request r, String option) {
        Map<String, Object> run = s.find("processRun", runId);
        if (run == null || !"running".equals(run.get("status"))) {
            return map("result", "0", "message", "流程不存在或已结束", "cause", "流程不存在或已结束");
        }
        removeTasks(s, run);
        run.put("status", "ended");
        // the record of the run's business key (serviceId names its kind) is aborted
        Map<String, Object> record = s.find(str(run.get("serviceId")), str(run.get("businessKey")));
        if (record != null) {
            record.put(record.containsKey("moutbillStatus") ? "moutbillStatus" : "dataStatus", "abort");
        }
        addHistory(run, "终止", userName(r), now(), option, "终止", "#FF0000");
        return map("result", "1", "message", "流程已终止", "cause", "");
    }

    /** Hands a to-do to another user. */
    private static Object assign(StandInServer s, StandInServer.Request r) {
        Map<String, Object> task = s.find("task", r.param("taskId"));
        if (task == null) {
            return map("result", "0", "message", "任务不存在");
        }
        Map<String, Object> run = s.find("processRun", str(task.get("runId")));
        addHistory(run, str(task.get("nodeName")), userName(r), str(task.get("createTime")),
                r.param("memo"), "转办给" + r.param("assigneeName"), "#0000FF");
        task.put("assigneeId", r.param("assigneeId"));
        task.put("assigneeName", r.param("assigneeName"));
        task.put("informtype", r.param("informtype"));
        return map("result", "1", "message", "转办成功");
    }

    /** Takes a running run back: its to-dos go away and the starter (backToStart=1) or the sender gets it. */
    private static Object recover(StandInServer s, StandInServer.Request r) {
        Map<String, Object> run = s.find("processRun", r.param("runId"));
        if (run == null || !"running".equals(run.get("status"))) {
            return map("result", "0", "message", "流程已结束，不能追回");
        }
        removeTasks(s, run);
        addHistory(run, "追回", userName(r), now(), r.param("opinion"), "追回", "#FF8C00");
        int index = -1;
        if (!"1".equals(r.param("backToStart"))) {
            for (int i = 0; i < nodes(run).size(); i++) {
                if (userId(r).equals(str(nodes(run).get(i).get("userId")))) {
                    index = i;
                }
            }
        }
        createTask(s, run, index);
        return map("result", "1", "message", "追回成功");
    }

    /** Records an urge to the handlers of the run's pending to-dos. */
    private static Object urge(StandInServer s, StandInServer.Request r) {
        List<Object> handlers = new ArrayList<>();
        for (Map<String, Object> run : s.records("processRun")) {
            if (r.param("actInstId").equals(str(run.get("actInstId")))) {
                for (Map<String, Object> task : s.records("task")) {
                    if (str(run.get("id")).equals(str(task.get("runId")))) {
                        handlers.add(task.get("assigneeId"));
                    }
                }
            }
        }
        if (handlers.isEmpty()) {
            return map("result", "0", "message", "没有可催办的任务");
        }
        s.store("urge", r).put("handlers", handlers);
        return map("result", "1", "message", "催办成功");
    }

    // ---- pickers ----

    /** The users of organisation memberCode (all when empty) as staff rows. */
    private static List<Object> staff(StandInServer s, String memberCode) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> user : s.records("users")) {
            if (memberCode.isEmpty() || memberCode.equals(str(user.get("memberCode")))) {
                rows.add(map("id", str(user.get("userId")), "name", user.get("userName"), "jobNo", user.get("jobNo"),
                        "deptName", user.get("deptName"), "deptCode", user.get("deptCode")));
            }
        }
        return rows;
    }

    private static String str(Object o) {
        if (o instanceof Double && ((Double) o) == Math.floor((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    private static Object num(Object o) {
        return o instanceof Number ? o : Integer.valueOf(o == null || str(o).isEmpty() ? "0" : str(o));
    }
}
