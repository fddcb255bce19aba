package com.velvenor.managesystem.entity;

/**
 * Reply of bpm/task/complete.ht: result 1 when the task was completed, 0 when not.
 */
public class CompleteMessage {
    private int result;

    public int getResult() {
        return result;
    }
}
