package com.velvenor.managesystem.entity;

/**
 * Reply of save, delete and status calls: result "1" means done, "0" failed. message is the
 * server's text, or the new record's key (or the stored file path) on success; cause tells why it
 * failed.
 */
public class SuccessMessage {
    private String result;
    private String message;
    private String cause;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }
}
