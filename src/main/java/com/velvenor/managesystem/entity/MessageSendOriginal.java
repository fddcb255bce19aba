package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

/**
 * 已发送的消息列表（sendList.ht 的应答），rows 为 Message。
 */
public class MessageSendOriginal extends BaseListEntity<Message> {
}
