package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

/**
 * 我负责的项目列表（rProjectListMain/getChargedList.ht），rows 为 Project。
 */
public class WeekPlanProject extends BaseListEntity<WeekPlanProject.Project> {

    /**
     * 一个项目：id 和名称。
     */
    public static class Project {
        private String id;
        private String projectName;

        public String getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
