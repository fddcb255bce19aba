/*
 * Stand-in for the app's backend server (not app code): the routes of the plans screens.
 * Kinds: "workprocess" the plans (temporary, delegated), "planExc" their progress entries, "plan"
 * the week plans waiting for approval, "project" the projects a week plan may name.
 */
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;
import static server.StandInServer.rows;

final class PlanRoutes {

    private static final String MOBILE = "/platform/mobile/mobileTask/";
    private static final String MANAGER = "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/";
    private static final String TEMPORARY = "临时任务";
    private static final String FINISHED = "已完成";

    private PlanRoutes() {
    }

    static void addTo(StandInServer s) {
        // the tasks the session user delegated: all, or those of the sent executors (task_excManIds "a,b")
        s.route(MOBILE + "getAppointPlanListForMobile.ht", r -> map("curPage", r.param("curPage"),
                "pageSize", r.param("pageSize"), "dataList", page(r, ofExecutors(s, r, r.param("task_excManIds")))));
        s.route(MANAGER + "preAddTempPlan.ht", r -> addPlan(s, r));
        // AddDelegateTaskFragment posts to this prefix (every sibling uses /velvenorUI/)
        s.route(MANAGER.replace("/velvenorUI/", "/exampleUI/") + "preAddTempPlan.ht", r -> addPlan(s, r));
        // deletes a delegated task and confirms (ends) a by-point plan
        s.delete(MANAGER + "del.ht", "workprocess");
        // the session user's open and finished plans
        s.route(MOBILE + "getMobilePlanList.ht", r -> map("dataList", page(r, byStatus(s, r, false))));
        s.route(MANAGER + "getFinishedListForMobile.ht", r -> map("dataList", page(r, byStatus(s, r, true))));
        s.route("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/save.ht", r -> addProgress(s, r));
        s.route(MOBILE + "getMobilePlanExcList.ht", r -> map("dataList", progressOf(s, r.param("mainId"))));
        s.route(MANAGER + "toDoWork.ht", r -> reassign(s, r));
        s.route(MANAGER + "getMyLeader.ht", r -> leader(s, r));
        s.route(MANAGER + "preAddWeekPlan.ht", r -> addWeekPlan(s, r));
        s.list("/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedList.ht", "project");
        s.list(MANAGER + "getPlanCheckList.ht", "plan");
        s.route(MANAGER + "getPlanContentList_mobile.ht", r -> completions(s, r));
    }

    /** Stores a temporary plan under the id the app made (the progress entries name it as mainid). */
    private static Object addPlan(StandInServer s, StandInServer.Request r) {
        Map<String, Object> plan = s.store("workprocess", r);
        plan.put("id", r.param("id"));
        plan.put("planStatus", TEMPORARY);
        plan.put("rateCurrent", "");
        plan.put("planExcDesc", "");
        plan.put("planStagecompleteTime", "");
        plan.put("regDate", plan.get("createTime"));
        plan.put("regStaffName", r.user != null ? r.user.get("userName") : r.param("taskManName"));
        return map("result", "1", "message", "保存成功");
    }

    /** The session user's job number, "" when not logged in. */
    private static String jobNo(StandInServer.Request r) {
        return r.user == null ? "" : String.valueOf(r.user.get("jobNo"));
    }

    /** The page curPage (of pageSize rows) the app asks for. */
    private static List<Map<String, Object>> page(StandInServer.Request r, List<Map<String, Object>> plans) {
        Map<String, String> paging = new LinkedHashMap<>(r.params);
        paging.put("page", r.param("curPage"));
        return StandInServer.page(plans, paging);
    }

    private static List<Map<String, Object>> ofExecutors(StandInServer s, StandInServer.Request r, String excManIds) {
        List<String> ids = Arrays.asList(excManIds.split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> plan : s.records("workprocess")) {
            if (jobNo(r).equals(plan.get("taskManId"))
                    && (excManIds.isEmpty() || ids.contains(String.valueOf(plan.get("excManId"))))) {
                found.add(plan);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> byStatus(StandInServer s, StandInServer.Request r, boolean finished) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> plan : s.records("workprocess")) {
            if (FINISHED.equals(plan.get("planStatus")) == finished && jobNo(r).equals(plan.get("excManId"))) {
                found.add(plan);
            }
        }
        return found;
    }

    /** Stores a progress entry and carries its rate, date, hours and text onto the plan; ifEnd=T finishes it. */
    private static Object addProgress(StandInServer s, StandInServer.Request r) {
        Map<String, Object> plan = s.find("workprocess", r.param("mainid"));
        if (plan == null) {
            return map("result", "0", "message", "计划不存在");
        }
        Map<String, Object> entry = s.store("planExc", r);
        entry.put("regDate", entry.get("createTime"));
        entry.put("regStaffName", r.user != null ? r.user.get("userName") : plan.get("excManName"));
        plan.put("rateCurrent", r.param("rateCurrent") + "%");
        plan.put("planStagecompleteTime", r.param("completeDate"));
        plan.put("planExcDesc", r.param("excDesc"));
        plan.put("workTime", r.param("workTimeNum"));
        if ("T".equals(r.param("ifEnd"))) {
            plan.put("planStatus", FINISHED);
        }
        return map("result", "1", "message", "保存成功");
    }

    private static List<Map<String, Object>> progressOf(StandInServer s, String mainId) {
        Map<String, Object> plan = s.find("workprocess", mainId);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : s.records("planExc")) {
            if (plan != null && mainId.equals(entry.get("mainid"))) {
                Map<String, Object> row = new LinkedHashMap<>(entry);
                row.put("planContentDesc", plan.get("planContentDesc"));
                row.put("planEsteTime", plan.get("planEsteTime"));
                row.put("taskManName", plan.get("taskManName"));
                found.add(row);
            }
        }
        return found;
    }

    /** Hands the plan to the sent executor and date (each only when sent). */
    private static Object reassign(StandInServer s, StandInServer.Request r) {
        Map<String, Object> plan = s.find("workprocess", r.param("id"));
        if (plan == null) {
            return map("result", "0", "message", "计划不存在");
        }
        for (String[] field : new String[][]{{"excManId", "excManId"}, {"excManName", "excManName"}, {"date", "planEsteTime"}}) {
            if (r.params.containsKey(field[0])) {
                plan.put(field[1], r.param(field[0]));
            }
        }
        return map("result", "1", "message", "转派成功");
    }

    /** The session user's leader, from data file leaders.json ([{jobNo, leaderJobNo}]) and the users. */
    private static Object leader(StandInServer s, StandInServer.Request r) {
        if (r.user != null) {
            for (Map<String, Object> link : s.records("leaders")) {
                if (String.valueOf(r.user.get("jobNo")).equals(link.get("jobNo"))) {
                    for (Map<String, Object> user : s.records("users")) {
                        if (link.get("leaderJobNo").equals(user.get("jobNo"))) {
                            return map("name", user.get("userName"), "jobno", user.get("jobNo"));
                        }
                    }
                }
            }
        }
        return map("name", null, "jobno", null);
    }

    /** Stores a week plan, waiting for approval, with its uploaded files' paths. */
    private static Object addWeekPlan(StandInServer s, StandInServer.Request r) {
        Map<String, Object> plan = s.store("plan", r);
        plan.put("excName", r.user != null ? r.user.get("userName") : null);
        plan.put("planStatus", "待审批");
        plan.put("files", String.join(",", r.files.keySet()));
        return map("result", "1", "message", "提交成功");
    }

    /**
     * Plans with a completion time (ms) in [beginPlanStagecompleteTime, endPlanStagecompleteTime]
     * whose executor is one of jobNo ("a,b"), paged by page/pageSize.
     */
    private static Object completions(StandInServer s, StandInServer.Request r) {
        List<String> jobNos = Arrays.asList(r.param("jobNo").split(","));
        long begin = Long.parseLong(r.param("beginPlanStagecompleteTime"));
        long end = Long.parseLong(r.param("endPlanStagecompleteTime"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> plan : s.records("workprocess")) {
            Date done = date(plan.get("planStagecompleteTime"));
            if (done != null && done.getTime() >= begin && done.getTime() <= end
                    && jobNos.contains(String.valueOf(plan.get("excManId")))) {
                Map<String, Object> row = new LinkedHashMap<>(plan);
                row.put("planStagecompleteTime", done.getTime());
                row.put("regDate", String.valueOf(plan.get("regDate")).split(" ")[0]);
                found.add(row);
            }
        }
        return rows(StandInServer.page(found, r.params), found.size());
    }

    private static Date date(Object text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(String.valueOf(text));
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }
}
