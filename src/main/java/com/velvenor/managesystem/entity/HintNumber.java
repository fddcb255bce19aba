package com.velvenor.managesystem.entity;

import android.content.Context;

/**
 * 工作看板数字通知的实体类
 */

public class HintNumber {
    /**
     * Unread counts for the work dashboard, kept in one shared instance per process.
     */
    private int mTaskNumber;
    private int mMessageNumber;
    private int mPlanApproveNumber;
    private int mAnnouncementNumber;
    private int mWorkprocessNumber;
    /**
     * Only the application context is stored, so the shared instance does not keep an activity
     * alive.
     */
    private Context mAppContext;
    public final static int MESSAGE = 0;
    public final static int TASK = 1;
    public final static int APPROVE = 2;
    public final static int ANNOUNCEMENT = 3;
    public final static int WORKPROCESS = 4;


    /**
     * Public and mutable, so any code can replace or clear the shared instance.
     */
    public static HintNumber sHintNumber;

    /**
     * The counts are used only when the instance is first created; later calls return the existing
     * instance with its current counts unchanged and ignore the arguments.
     */
    public static HintNumber newInstance(Context context, int taskNumber,
                                         int messageNumber, int planApproveNumber) {
        // The null check is not synchronized, so two threads making the first call at the same
        // time could each build an instance.
        if (sHintNumber == null) {
            sHintNumber = new HintNumber(taskNumber, messageNumber,
                    planApproveNumber, context.getApplicationContext());
        }
        return sHintNumber;
    }


    /**
     * Same first-call-only rule, but this overload also sets the announcement and workprocess
     * counts.
     */
    public static HintNumber newInstance(Context context, int taskNumber,
                                         int messageNumber, int planApproveNumber,
                                         int announcementNumber, int workprocessNumber) {
        if (sHintNumber == null) {
            sHintNumber = new HintNumber(taskNumber, messageNumber,
                    planApproveNumber,announcementNumber, workprocessNumber,
                    context.getApplicationContext());
        }
        return sHintNumber;
    }

    public static HintNumber newInstance(Context context) {
        if (sHintNumber == null) {
            sHintNumber = new HintNumber(0, 0,
                    0, context.getApplicationContext());
        }
        return sHintNumber;
    }

    private HintNumber(int taskNumber, int messageNumber, int planApproveNumber,
                       int announcementNumber, int workprocessNumber,Context appContext) {
        mTaskNumber = taskNumber;
        mMessageNumber = messageNumber;
        mPlanApproveNumber = planApproveNumber;
        mAppContext = appContext;
        mAnnouncementNumber = announcementNumber;
        mWorkprocessNumber = workprocessNumber;
    }


    /**
     * The announcement and workprocess counts stay at the int default of 0.
     */
    private HintNumber(int taskNumber, int messageNumber, int planApproveNumber, Context appContext) {
        mTaskNumber = taskNumber;
        mMessageNumber = messageNumber;
        mPlanApproveNumber = planApproveNumber;
        mAppContext = appContext;
    }

    public int getTaskNumber() {
        return mTaskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        mTaskNumber = taskNumber;
    }

    public int getMessageNumber() {
        return mMessageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        mMessageNumber = messageNumber;
    }

    public int getPlanApproveNumber() {
        return mPlanApproveNumber;
    }

    public void setPlanApproveNumber(int planApproveNumber) {
        mPlanApproveNumber = planApproveNumber;
    }

    public int getmAnnouncementNumber() {
        return mAnnouncementNumber;
    }

    public void setmAnnouncementNumber(int mAnnouncementNumber) {
        this.mAnnouncementNumber = mAnnouncementNumber;
    }

    public int getmWorkprocessNumber() {
        return mWorkprocessNumber;
    }

    public void setmWorkprocessNumber(int mWorkprocessNumber) {
        this.mWorkprocessNumber = mWorkprocessNumber;
    }

    /**
     * Decrements the count picked by one of the type constants; an unknown type changes nothing.
     */
    public void reduce(int type) {
        switch (type) {
            case MESSAGE:
                this.mMessageNumber = reduceNumber(mMessageNumber);
                break;
            case TASK:
                this.mTaskNumber = reduceNumber(mTaskNumber);
                break;
            case APPROVE:
                this.mPlanApproveNumber = reduceNumber(mPlanApproveNumber);
                break;
            case ANNOUNCEMENT:
                this.mAnnouncementNumber = reduceNumber(mAnnouncementNumber);
                break;
            case WORKPROCESS:
                this.mWorkprocessNumber = reduceNumber(mWorkprocessNumber);
                break;
        }
    }

    /**
     * The result never drops below zero; for example 1 gives 0, and 0 stays 0, as does any
     * negative value.
     */
    private int reduceNumber(int number) {
        if (number > 0) {
            return number - 1;
        } else {
            return 0;
        }
    }
}
