package com.velvenor.managesystem.entity;

/**
 * 消息详情中的一条回复：回复时间、回复人和内容。
 */
public class ReplyList {
    private String replyTime;
    private String reply;
    private String content;

    public String getReplyTime() {
        return replyTime;
    }

    public String getReply() {
        return reply;
    }

    public String getContent() {
        return content;
    }
}
