/*
 * Throws an unchecked exception on demand, with the current millisecond clock in its message.
 */
package com.velvenor.managesystem.entity;

/**
 * 用于演示崩溃的测试类。
 */
public class CrashBean {
    public void different() {
        throw new RuntimeException("this is a demo crash current time\uff1a" + System.currentTimeMillis());
    }

}
