/*
 * Gathers a sent Message, its ReplyList entries, an untyped read list, reply text and a hasReply
 * flag, plus an open map for extra named properties.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDetailOriginal {

    /**
     * Lists start empty, not null, but the setters store the given reference, so passing null
     * makes the getters return null.
     */
    private List<ReplyList> replyList = new ArrayList<ReplyList>();
    private List<Object> readList = new ArrayList<Object>();
    private Message messageSend;
    private String replyContent;
    private Boolean hasReply;
    @SuppressWarnings("CanBeFinal")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<ReplyList> getReplyList() {
        return this.replyList;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

    public List<Object> getReadList() {
        return this.readList;
    }

    public void setReadList(List<Object> readList) {
        this.readList = readList;
    }

    public Message getMessageSend() {
        return this.messageSend;
    }

    public void setMessageSend(Message messageSend) {
        this.messageSend = messageSend;
    }

    public String getReplyContent() {
        return this.replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Boolean getHasReply() {
        return this.hasReply;
    }

    public void setHasReply(Boolean hasReply) {
        this.hasReply = hasReply;
    }

    /**
     * Returns the live map itself, so changes made through it show up here.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * HashMap semantics apply: a repeated name overwrites the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
