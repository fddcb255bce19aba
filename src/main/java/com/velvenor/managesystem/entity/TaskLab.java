/*
 * Keeps one process-wide, in-memory list of Task objects, created lazily by get() and filled or
 * emptied through addAll and removeAll.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;

import java.util.ArrayList;

/**
 * 任务清单实体类
 */

public class TaskLab {

    private static TaskLab sTaskLib;
    private Context mAppContext;
    private ArrayList<Task> mTasks;

    private TaskLab(Context appContext) {
        mAppContext = appContext;
        mTasks = new ArrayList<Task>();
    }


    public static TaskLab get(Context c) {
        if (sTaskLib == null) {
            // Only the application context is kept, so the single instance does not hold on to the
            // Activity or Service passed in.
            sTaskLib = new TaskLab(c.getApplicationContext());
        }
        return sTaskLib;
    }


    public ArrayList<Task> getTasks() {
        return mTasks;
    }

    public void addAll(ArrayList<Task> otherTasks){
        mTasks.addAll(otherTasks);
    }

    public void removeAll(){
        mTasks.clear();
    }

}
