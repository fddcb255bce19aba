package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * 站内消息：收件箱与发件箱的一行，也是消息详情里的原消息。随 Intent 传给详情页，故可序列化。
 * id 为数字（回复时拼成文本发送，也作为 long 参数传给回复列表）。
 */
public class Message extends BaseModel {
    private long id;
    private String userName;
    private String sendTime;
    private String content;
    private String receiverName;
    /** "T" 已读，"F" 未读 */
    private String ifRead;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getIfRead() {
        return ifRead;
    }

    public void setIfRead(String ifRead) {
        this.ifRead = ifRead;
    }
}
