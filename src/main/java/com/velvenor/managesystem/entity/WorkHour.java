package com.velvenor.managesystem.entity;

/**
 * 按考勤分组算出的一段时间内的工作天数和小时数（getByJobno_BeginDate_EndDate.ht）。
 * result 为 1 时 message 里有结果，为 0 表示没有找到此人所属的考勤分组。
 */
public class WorkHour {
    private int result;
    private WorkTime message;

    public int getResult() {
        return result;
    }

    public WorkTime getMessage() {
        return message;
    }

    /**
     * 天数和小时数，原样按文本保存。
     */
    public static class WorkTime {
        private String days;
        private String hours;

        public String getDays() {
            return days;
        }

        public String getHours() {
            return hours;
        }
    }
}
