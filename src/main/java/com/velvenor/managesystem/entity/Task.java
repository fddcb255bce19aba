package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * 一条流程事项（待办、已办、我的请求、办结），由 TaskList 解析得到，随 Intent 传给事项详情页。
 * mMenuId 不来自服务器：列表在打开详情前记下所属菜单。
 */
public class Task extends BaseModel {
    /** 待办时为 taskId，其余为 runId */
    private String myTaksId;
    private boolean toDo;
    private String userNodeType;
    private String radio1Name;
    private String radio2Name;
    private String radio3Name;
    private String runId;
    private String actInstId;
    private String subject;
    private String businessKey;
    private String createTime;
    private int mMenuId;

    public String getMyTaksId() {
        return myTaksId;
    }

    public boolean isToDo() {
        return toDo;
    }

    public String getUserNodeType() {
        return userNodeType;
    }

    public String getRadio1Name() {
        return radio1Name;
    }

    public String getRadio2Name() {
        return radio2Name;
    }

    public String getRadio3Name() {
        return radio3Name;
    }

    public String getRunId() {
        return runId;
    }

    public String getActInstId() {
        return actInstId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getmMenuId() {
        return mMenuId;
    }

    public void setmMenuId(int mMenuId) {
        this.mMenuId = mMenuId;
    }
}
