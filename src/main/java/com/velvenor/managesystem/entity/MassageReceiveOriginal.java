package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

/**
 * 收到的消息列表（receiveList.ht 的应答），rows 为 Message。
 */
public class MassageReceiveOriginal extends BaseListEntity<Message> {
}
