package com.velvenor.managesystem.entity;

/**
 * 发送或回复消息的应答。result 为 "1" 表示成功，messageId 用来上传附件。
 */
public class MessageSuccess {
    private String result;
    private String messageId;

    public String getResult() {
        return result;
    }

    public String getMessageId() {
        return messageId;
    }
}
