package com.velvenor.managesystem.entity;

/**
 * Reply of the sign-in save: success 1 when stored, 0 when not; id is the new record's key,
 * used to upload its photo.
 */
public class Success {
    private int success;
    private String id;

    public int getSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }
}
