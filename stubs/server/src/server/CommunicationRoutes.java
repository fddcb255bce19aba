/*
 * Stand-in for the app's backend server (not app code): the routes of the messages, forum, knowledge, announcements, work requests and phone book screens.
 * Records:
 *   message       a sent message: senderId, userName (sender), receiverId / receiverName (comma lists),
 *                 sendTime, content, readBy (ids of receivers who opened it), replyList, filePath.
 *   forumTopic    a forum topic (id = the app's mainId): topic fields, regStaffId/Name, picture, regDate,
 *                 discussCount (answers so far).
 *   forumAnswer   an answer: mainId (topic), pid (answer replied to), discussContents, the author's card.
 *   announcement  a knowledge announcement (rDocKnowledgeMain): dataStatus new / waitCheck / checkPass /
 *                 abort, runId of its approval run; checkPass ones are the latest public notices;
 *                 readRangeCode the job numbers of its readers (readRangeName their label).
 *   workRequest   a work request (oDailyofficeCooperate), dataStatus and runId as above.
 * Submitting (run.ht) starts a "processRun" (see TaskRoutes); once that run is ended the record reads
 * as "abort". Seeds: data/announcement.json, data/knowledgeKind.json.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;

final class CommunicationRoutes {
    private static final String MSG = "/platform/system/messageSend/";
    private static final String FORUM = "/velvenorUI/oaManagement/standard/announcementManage/";
    private static final String DOC = "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/";
    private static final String COOPERATE = "/oaManagement/standard/announcementManage/oDailyofficeCooperate/";

    private CommunicationRoutes() {
    }

    static void addTo(StandInServer s) {
        // ---- messages ----
        s.route(MSG + "receiveList.ht", r -> StandInServer.rows(messages(s, r, "receiverId"), 0));
        s.route(MSG + "sendList.ht", r -> StandInServer.rows(messages(s, r, "senderId"), 0));
        s.route(MSG + "msgView.ht", r -> viewMessage(s, r));
        s.route(MSG + "sendMsg.ht", r -> sendMessage(s, r));
        s.route("/platform/system/messageReply/replyMsg.ht", r -> replyMessage(s, r));
        s.route(MSG + "sendMsgFile.ht", r -> attach(s, "message", r.param("messageId"), r, "filePath", "fileName"));
        // ---- forum ----
        s.route(FORUM + "oEnterpriseforumMain/getList.ht", r -> topics(s, r));
        s.route(FORUM + "oEnterpriseforumMain/save.ht", r -> saveTopic(s, r));
        s.route(FORUM + "oEnterpriseforumSub/save.ht", r -> saveAnswer(s, r));
        s.route(FORUM + "oEnterpriseforumSub/getList.ht", r -> {
            List<Map<String, Object>> found = s.matching("forumAnswer", r.params);
            Map<String, Object> answer = StandInServer.rows(found, found.size());
            answer.put("data", found);
            return answer;
        });
        // ---- knowledge and announcements ----
        s.route(DOC + "getListForMobile.ht", r -> StandInServer.rows(announcements(s, r), 0));
        s.route(DOC + "saveMobileAnnouncementInfo.ht", r -> saveAnnouncement(s, r));
        s.route(DOC + "run.ht", r -> submit(s, "announcement", r));
        s.delete(DOC + "del.ht", "announcement");
        s.route(DOC + "mobilePublicNoticeList.ht", r -> map("dataList", publicNotices(s)));
        s.route("/ZTree/TreeNodeData/getKnowledgeKindTree.ht", r -> {
            List<Object> kinds = new ArrayList<>();
            for (Map<String, Object> kind : s.records("knowledgeKind")) {
                if (str(kind.get("customAttrs")).startsWith(r.param("kindCode"))) {
                    kinds.add(kind);
                }
            }
            return map("knowledgeKindList", kinds);
        });
        // ---- work requests: the list and new ones under /velvenorUI, stored ones under /portalUI ----
        s.route("/velvenorUI" + COOPERATE + "getList.ht", r -> {
            List<Map<String, Object>> found = inRange(s, "workRequest", r);
            return StandInServer.rows(found, found.size());
        });
        s.route("/velvenorUI" + COOPERATE + "save.ht", r -> saveWorkRequest(s, r, "new"));
        s.route("/velvenorUI" + COOPERATE + "run.ht", r -> {
            saveWorkRequest(s, r, "new");
            return submit(s, "workRequest", r);
        });
        s.route("/portalUI" + COOPERATE + "save.ht", r -> saveWorkRequest(s, r, null));
        s.route("/portalUI" + COOPERATE + "run.ht", r -> {
            saveWorkRequest(s, r, null);
            return submit(s, "workRequest", r);
        });
        s.delete("/portalUI" + COOPERATE + "del.ht", "workRequest");
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String user(StandInServer.Request r, String field) {
        return r.user == null ? "" : str(r.user.get(field));
    }

    /** Sets the registrant fields of a new record from the session user. */
    private static void register(Map<String, Object> record, StandInServer.Request r) {
        record.put("regStaffId", user(r, "jobNo"));
        record.put("regStaffName", user(r, "userName"));
        record.put("regDeptName", user(r, "deptName"));
        record.put("regDate", now());
    }

    /** Stores the first uploaded file's path and name on the record of kind with the id. */
    private static Object attach(StandInServer s, String kind, String id, StandInServer.Request r, String pathField,
                                 String nameField) {
        Map<String, Object> record = s.find(kind, id);
        if (record == null || r.files.isEmpty()) {
            return map("result", "0", "message", "没有上传文件");
        }
        Map.Entry<String, String> file = r.files.entrySet().iterator().next();
        record.put(pathField, file.getKey());
        record.put(nameField, file.getValue());
        return map("result", "1", "message", file.getKey());
    }

    // ---- messages ----

    /** The session user's messages (idField holds the user's id), each with its ifRead for the user. */
    private static List<Object> messages(StandInServer s, StandInServer.Request r, String idField) {
        String userId = user(r, "userId");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> message : s.records("message")) {
            if (Arrays.asList(str(message.get(idField)).split(",")).contains(userId)) {
                Map<String, Object> row = new LinkedHashMap<>(message);
                row.put("ifRead", readBy(message).contains(userId) ? "T" : "F");
                rows.add(row);
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> readBy(Map<String, Object> message) {
        return (List<Object>) message.computeIfAbsent("readBy", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> replies(Map<String, Object> message) {
        return (List<Object>) message.computeIfAbsent("replyList", k -> new ArrayList<>());
    }

    /** The message with its replies; a receiver opening it marks it read. */
    private static Object viewMessage(StandInServer s, StandInServer.Request r) {
        Map<String, Object> message = s.find("message", r.param("messageId"));
        if (message == null) {
            return map("result", "0", "message", "消息不存在");
        }
        String userId = user(r, "userId");
        if (Arrays.asList(str(message.get("receiverId")).split(",")).contains(userId) && !readBy(message).contains(userId)) {
            readBy(message).add(userId);
        }
        return map("messageSend", message, "replyList", replies(message), "readList", readBy(message),
                "replyContent", "", "hasReply", !replies(message).isEmpty());
    }

    private static Object sendMessage(StandInServer s, StandInServer.Request r) {
        if (r.user == null) {
            return map("result", "0", "message", "未登录");
        }
        Map<String, Object> message = s.store("message", r);
        message.put("senderId", user(r, "userId"));
        message.put("userName", user(r, "userName"));
        message.put("sendTime", now());
        readBy(message);
        return map("result", "1", "messageId", message.get("id"));
    }

    private static Object replyMessage(StandInServer s, StandInServer.Request r) {
        Map<String, Object> message = s.find("message", r.param("id"));
        if (message == null || r.user == null) {
            return map("result", "0", "message", "消息不存在");
        }
        replies(message).add(map("replyTime", now(), "reply", user(r, "userName"), "content", r.param("content")));
        return map("result", "1", "messageId", message.get("id"));
    }

    // ---- forum ----

    /** Topics matching the sent fields, registered within beginregDate..endregDate, most discussed first. */
    private static Object topics(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = inRange(s, "forumTopic", r);
        if (!r.param("orderField").isEmpty()) {
            found.sort(Comparator.comparing((Map<String, Object> t) -> Integer.parseInt("0" + str(t.get("discussCount"))))
                    .thenComparing(t -> str(t.get("regDate"))).reversed());
        }
        return StandInServer.rows(StandInServer.page(found, r.params), found.size());
    }

    /** A new topic is stored under the sent mainId; an edited one (sent id) is updated. */
    private static Object saveTopic(StandInServer s, StandInServer.Request r) {
        boolean isNew = s.find("forumTopic", r.param("id")) == null;
        Map<String, Object> topic = s.store("forumTopic", r);
        if (isNew) {
            if (!r.param("mainId").isEmpty()) {
                topic.put("id", r.param("mainId"));
            }
            register(topic, r);
            topic.put("picture", user(r, "picture"));
            topic.put("discussCount", "0");
        }
        return map("result", "1", "message", "保存成功");
    }

    private static Object saveAnswer(StandInServer s, StandInServer.Request r) {
        Map<String, Object> topic = s.find("forumTopic", r.param("mainId"));
        if (topic == null) {
            return map("result", "0", "message", "主题不存在");
        }
        Map<String, Object> answer = s.store("forumAnswer", r);
        register(answer, r);
        for (String field : new String[]{"picture", "mobile", "deptName", "email"}) {
            answer.put(field, user(r, field));
        }
        topic.put("discussCount", String.valueOf(s.matching("forumAnswer", map1("mainId", r.param("mainId"))).size()));
        return map("result", "1", "message", "回复成功");
    }

    private static Map<String, String> map1(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    // ---- knowledge, announcements, work requests ----

    /**
     * Records of kind matching the sent fields whose regDate lies within beginregDate..endregDate
     * (a date-only end covers its whole day); a record whose approval run was ended reads as "abort".
     */
    private static List<Map<String, Object>> inRange(StandInServer s, String kind, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String begin = r.param("beginregDate");
        String end = r.param("endregDate");
        for (Map<String, Object> record : s.records(kind)) {
            Map<String, Object> run = s.find("processRun", str(record.get("runId")));
            if (run != null && "ended".equals(run.get("status")) && "waitCheck".equals(record.get("dataStatus"))) {
                record.put("dataStatus", "abort");
            }
        }
        for (Map<String, Object> record : s.matching(kind, r.params)) {
            String date = str(record.get("regDate"));
            if ((begin.isEmpty() || date.compareTo(begin) >= 0)
                    && (end.isEmpty() || date.substring(0, Math.min(date.length(), end.length())).compareTo(end) <= 0)) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * Announcements whose kind code contains the sent kind symbol and whose key words contain the
     * sent docKeyWords, matched as in inRange; with a rangeUserCode, only those whose read range
     * (readRangeCode, a comma list of job numbers; none: everyone, as the app publishes) holds that user.
     */
    private static List<Map<String, Object>> announcements(StandInServer s, StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        String keyWords = str(r.params.remove("docKeyWords"));
        String reader = r.param("rangeUserCode");
        for (Map<String, Object> record : inRange(s, "announcement", r)) {
            if (str(record.get("docKindCode")).contains(r.param("docKindSymbol")) && str(record.get("docKeyWords")).contains(keyWords)
                    && (reader.isEmpty() || !record.containsKey("readRangeCode")
                    || Arrays.asList(str(record.get("readRangeCode")).split(",")).contains(reader))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Stores the posted announcement under its sent id, with the uploaded aFile as its attachment. */
    private static Object saveAnnouncement(StandInServer s, StandInServer.Request r) {
        boolean isNew = s.find("announcement", r.param("id")) == null;
        Map<String, Object> record = s.store("announcement", r);
        if (isNew) {
            record.put("id", r.param("id"));
            register(record, r);
        }
        if (!r.files.isEmpty()) {
            attach(s, "announcement", r.param("id"), r, "filePath", "fileOriginalName");
        }
        return map("result", "1", "message", "保存成功");
    }

    /** The checkPass announcements as public notices. */
    private static List<Object> publicNotices(StandInServer s) {
        List<Object> notices = new ArrayList<>();
        for (Map<String, Object> record : s.records("announcement")) {
            if ("checkPass".equals(record.get("dataStatus"))) {
                notices.add(map("title", record.get("noticeTitle"), "publishMan", record.get("regStaffName"),
                        "publishDate", record.get("checkDate"), "content", record.get("docContentDesc"),
                        "filePath", record.get("filePath"), "fileOriginalName", record.get("fileOriginalName")));
            }
        }
        return notices;
    }

    /** Stores a work request; a new one keeps a sent id and gets status (null: as sent) and registrant. */
    private static Object saveWorkRequest(StandInServer s, StandInServer.Request r, String status) {
        boolean isNew = s.find("workRequest", r.param("id")) == null;
        Map<String, Object> record = s.store("workRequest", r);
        if (isNew) {
            if (!r.param("id").isEmpty()) {
                record.put("id", r.param("id"));
            }
            register(record, r);
        }
        if (status != null && r.param("dataStatus").isEmpty()) {
            record.put("dataStatus", status);
        }
        return map("result", "1", "message", "保存成功");
    }

    /** Submits the record of kind with the sent id: waitCheck, with a new running approval run. */
    private static Object submit(StandInServer s, String kind, StandInServer.Request r) {
        Map<String, Object> record = s.find(kind, r.param("id"));
        if (record == null) {
            return map("result", "0", "message", "记录不存在");
        }
        Map<String, Object> run = new LinkedHashMap<>();
        run.put("id", "run-" + record.get("id"));
        run.put("subject", str(record.get("regStaffName")) + "的" + ("announcement".equals(kind) ? "公告" : "工作协作"));
        run.put("creatorId", user(r, "userId"));
        run.put("creatorName", user(r, "userName"));
        run.put("createTime", now());
        run.put("status", "running");
        run.put("history", new ArrayList<>());
        s.records("processRun").add(0, run);
        record.put("dataStatus", "waitCheck");
        record.put("runId", run.get("id"));
        return map("result", "1", "message", "提交成功");
    }
}
