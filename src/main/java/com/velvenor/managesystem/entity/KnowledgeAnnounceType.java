package com.velvenor.managesystem.entity;

/**
 *  公告
 */

public class KnowledgeAnnounceType {
}
