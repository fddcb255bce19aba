package com.velvenor.managesystem.entity;

/**
 * One badge count of the prompt-message reply: message is the kind ("01" messages, "02" tasks,
 * "03" plan approvals, "04" announcements, "05" work process), count the number as text.
 */
public class HintNumberOriginal {
    private String message;
    private String count;

    public String getMessage() {
        return message;
    }

    public String getCount() {
        return count;
    }
}
