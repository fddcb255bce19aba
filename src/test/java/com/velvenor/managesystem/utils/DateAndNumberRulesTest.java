package com.velvenor.managesystem.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateAndNumberRulesTest {

    @Test
    public void defaultRangeRunsFromTheFirstOfTheMonthToToday() {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String end = format.format(today.getTime());
        today.set(Calendar.DAY_OF_MONTH, 1);

        assertEquals(format.format(today.getTime()), MyDateUtil.getDefaultStartDate());
        assertEquals(end, MyDateUtil.getDefaultEndDate());
        assertTrue(MyDateUtil.isValidDateRange(MyDateUtil.getDefaultStartDate(), MyDateUtil.getDefaultEndDate()));
    }

    @Test
    public void rangeCheckRejectsAnEndBeforeTheStart() {
        assertTrue(MyDateUtil.checkDateRange("2026-03-01", "2026-03-01"));
        assertFalse(MyDateUtil.checkDateRange("2026-03-02", "2026-03-01"));
        assertFalse(MyDateUtil.isValidDateRange("2026-12-31", "2026-01-01"));
    }

    @Test
    public void amountsRoundHalfUpToTwoPlaces() {
        assertEquals(2.35, NumberUtil.roundTwoDecimals(2.345), 0);
        assertEquals("100", NumberUtil.normalizeNumber(100.0));
        assertEquals("12.5", NumberUtil.normalizeNumber(12.504));
    }

    @Test
    public void amountsInChineseCapitals() {
        assertEquals("壹佰元整", NumberUtil.toChineseCapital(100.0));
        assertEquals("壹仟零伍元伍角", NumberUtil.toChineseCapital(1005.5));
        assertEquals("壹亿零壹拾万零壹佰元整", NumberUtil.toChineseCapital(100100100.0));
        assertEquals("叁元零柒分", NumberUtil.toChineseCapital(3.07));
    }
}
