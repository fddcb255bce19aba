package com.velvenor.managesystem.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velvenor.managesystem.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 * Date text is "yyyy-MM-dd HH:mm" (as written by {@link #format3(Date)}); parsing also takes
 * seconds, date-only and year-month text.
 */
public class DateUtil {
    /** 日期时间格式，精确到分钟 */
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";

    /** Tried in this order, longest first, so "2016-05-03 08:30" is not read as a bare date. */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtil() {
    }

    /**
     * 解析日期文字
     * @throws ParseException 文字不是可识别的日期
     */
    static Date parseStrict(String text) throws ParseException {
        if (text != null) {
            String trimmed = text.trim();
            for (String pattern : PARSE_PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                try {
                    return format.parse(trimmed);
                } catch (ParseException e) {
                    // try the next, shorter pattern
                }
            }
        }
        throw new ParseException("Unparseable date: \"" + text + "\"", 0);
    }

    /**
     * 解析日期文字，例如 "2016-05-03 08:30" 或 "2016-05-03"
     * @return 空文字或无法解析时返回null
     */
    public static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return parseStrict(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 按指定格式输出日期 */
    public static String format2(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Same as {@link #format2(Date, String)}. */
    public static String formatDate(Date date, String pattern) {
        return format2(date, pattern);
    }

    /** 输出 yyyy-MM-dd HH:mm 格式 */
    public static String format3(Date date) {
        return format2(date, PATTERN_DATE_TIME);
    }

    /**
     * 把日期文字转换为另一种格式，例如 "2016-05-03 08:30" 转为 "2016-05-03"
     * @throws ParseException 文字不是可识别的日期
     */
    public static String convertPattern(String dateText, String pattern) throws ParseException {
        return format2(parseStrict(dateText), pattern);
    }

    /**
     * a 是否早于 b（相等时为false）
     * @return 任一文字无法解析时为false
     */
    public static boolean isBefore(String a, String b) {
        Date dateA = parse(a);
        Date dateB = parse(b);
        return dateA != null && dateB != null && dateA.before(dateB);
    }

    /**
     * 相对时间，例如“刚刚”、“5分钟前”、“3小时前”、“2天前”；一周以前显示日期
     * @param regDate 日期文字
     * @param now 当前时间
     * @return 无法解析时原样返回regDate
     */
    public static String getRelativeTime(Context context, String regDate, Date now) {
        Date date = parse(regDate);
        if (date == null) {
            return regDate;
        }
        long diff = now.getTime() - date.getTime();
        if (diff < MINUTE) {
            return context.getString(R.string.time_just_now);
        } else if (diff < HOUR) {
            return context.getString(R.string.time_minutes_ago, diff / MINUTE);
        } else if (diff < DAY) {
            return context.getString(R.string.time_hours_ago, diff / HOUR);
        } else if (diff < 7 * DAY) {
            return context.getString(R.string.time_days_ago, diff / DAY);
        }
        return format2(date, "yyyy-MM-dd");
    }
}
