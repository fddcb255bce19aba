package com.velvenor.managesystem.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 查询界面使用的日期工具类
 * Default query ranges run from the first day of the current month ({@link #getDefaultStartDate()})
 * to today ({@link #getCurrentDate()}), both as yyyy-MM-dd. Dates "n back" count months, except
 * {@link #daysAgo(int)}.
 */
public class MyDateUtil {
    /** 日期格式 */
    public static final String PATTERN_DATE = "yyyy-MM-dd";

    private MyDateUtil() {
    }

    // ---- formatting and parsing ----

    /** 按指定格式输出日期 */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Same as {@link #reformatDate(String, String)}.
     * @throws ParseException 文字不是可识别的日期
     */
    public static String formatDate(String dateText, String pattern) throws ParseException {
        return reformatDate(dateText, pattern);
    }

    /** Same as {@link #formatDate(Date, String)}. */
    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** 输出 yyyy-MM-dd 格式 */
    public static String format(Date date) {
        return formatDate(date, PATTERN_DATE);
    }

    /** Same as {@link #formatDate(Date, String)}. */
    public static String dateToString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * 按指定格式解析日期
     * @return 无法解析时返回null
     */
    public static Date parseDate(String dateText, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateText);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd 或 yyyy-MM 格式的文字
     * @return 空文字或无法解析时返回null
     */
    public static Date parse(String dateText) {
        return DateUtil.parse(dateText);
    }

    /** Same as {@link #parse(String)}. */
    public static Date stringToDate(String dateText) {
        return parse(dateText);
    }

    /**
     * 把日期文字转换为另一种格式，例如 "2016-05-03 08:30:00" 转为 "2016-05-03"
     * @throws ParseException 文字不是可识别的日期
     */
    public static String reformatDate(String dateText, String pattern) throws ParseException {
        return formatDate(DateUtil.parseStrict(dateText), pattern);
    }

    /**
     * 结束日期取当天最后一秒，例如 "2016-05-03" 转为 "2016-05-03 23:59:59"
     * @return 无法解析时原样返回
     */
    public static String formatEndDate(String dateText) {
        Date date = parse(dateText);
        if (date == null) {
            return dateText;
        }
        return formatDate(date, PATTERN_DATE) + " 23:59:59";
    }

    // ---- current date and default ranges ----

    /** 今天，yyyy-MM-dd */
    public static String getCurrentDate() {
        return formatDate(new Date(), PATTERN_DATE);
    }

    /** 默认查询结束日期：今天，yyyy-MM-dd */
    public static String getDefaultEndDate() {
        return getCurrentDate();
    }

    /** Same as {@link #getDefaultEndDate()}. */
    public static String getEndDate() {
        return getDefaultEndDate();
    }

    /** 默认查询起始日期：本月第一天，0点 */
    public static Date getBeginDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertDate(new Date()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /** 默认查询起始日期：本月第一天，yyyy-MM-dd */
    public static String getDefaultStartDate() {
        return formatDate(getBeginDate(), PATTERN_DATE);
    }

    /** Same as {@link #getDefaultStartDate()}. */
    public static String getDefaultBeginDate() {
        return getDefaultStartDate();
    }

    /** Same as {@link #getDefaultStartDate()}. */
    public static String getStartDate() {
        return getDefaultStartDate();
    }

    // ---- dates n units back ----

    /** n个月前的此时 */
    public static Date monthsAgo(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    /** Same as {@link #monthsAgo(int)}. */
    public static Date getDateMonthsAgo(int months) {
        return monthsAgo(months);
    }

    /** Same as {@link #monthsAgo(int)}. */
    public static Date getPastDate(int months) {
        return monthsAgo(months);
    }

    /** Same as {@link #monthsAgo(int)}. */
    public static Date getDate(int months) {
        return monthsAgo(months);
    }

    /** Same as {@link #monthsAgo(int)}. */
    public static Date getDateBefore(int months) {
        return monthsAgo(months);
    }

    /** n天前的此时 */
    public static Date daysAgo(int days) {
        return addDays(new Date(), -days);
    }

    // ---- shifting ----

    /** 当天0点 */
    public static Date convertDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 推后一天 */
    public static Date postponeDate(Date date) {
        return addDays(date, 1);
    }

    /** Same as {@link #postponeDate(Date)}. */
    public static Date shiftLater(Date date) {
        return postponeDate(date);
    }

    /** 提前一天 */
    public static Date bringForwardDate(Date date) {
        return addDays(date, -1);
    }

    /** Same as {@link #bringForwardDate(Date)}. */
    public static Date shiftEarlier(Date date) {
        return bringForwardDate(date);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    // ---- range checks ----

    /** a 是否早于 b（相等时为false） */
    public static boolean isBefore(String a, String b) {
        return DateUtil.isBefore(a, b);
    }

    /** 起始日期不晚于结束日期时为true；任一日期为空或无法解析时不作限制 */
    public static boolean isValidDateRange(String start, String end) {
        return !isBefore(end, start);
    }

    /** Same as {@link #isValidDateRange(String, String)}. */
    public static boolean checkDateRange(String start, String end) {
        return isValidDateRange(start, end);
    }
}
