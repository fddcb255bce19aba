package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getSysRoleResMobile.ht: the menu tree of the user's roles. Each row is a group
 * (mobileResCode 1..10) whose children are the modules (mobileResCode 11..102).
 */
public class GuideMenuOriginal extends BaseEntity<GuideMenuOriginal.SuperGuideMenuContent> {

    /**
     * A menu group; children starts empty, so a group without children has an empty list.
     */
    public static class SuperGuideMenuContent {
        private int mobileResCode;
        private String mobileResName;
        private List<ChildGuideMenuContent> children = new ArrayList<ChildGuideMenuContent>();

        public int getMobileResCode() {
            return mobileResCode;
        }

        public String getMobileResName() {
            return mobileResName;
        }

        public List<ChildGuideMenuContent> getChildren() {
            return children;
        }
    }

    /**
     * A module entry; roleTypeFlag is sent with every request made from that module.
     */
    public static class ChildGuideMenuContent {
        private int mobileResCode;
        private String mobileResName;
        private String roleTypeFlag;

        public int getMobileResCode() {
            return mobileResCode;
        }

        public String getMobileResName() {
            return mobileResName;
        }

        public String getRoleTypeFlag() {
            return roleTypeFlag;
        }
    }
}
