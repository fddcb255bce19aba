/*
 * Starts the attendance query screen. It reads the name, date range, source marker, job number and
 * sign type from the launching intent and passes them to
 * AttendanceSummaryQueryFragment.newInstance. Any extra the caller left out arrives as null; for
 * example, AttendanceSummaryListFragment omits empty filters and sends the job number only with a
 * name.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AttendanceSummaryQueryActicity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        String name = getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_NAME");// 获取intent中的name
        String startDate = getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE");// 获取intent中的startDate
        String endDate = getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE");// 获取intent中的endDate
        String from = getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");// 获取intent中的from
        String jobnbr = getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER");// 获取intent中的jobnumber
        String signType = getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_SIGN_TYPE");// 获取intent中的signtype

        // The argument order differs from the reading order: signType comes before jobnbr,
        // matching newInstance's parameter list.
        return AttendanceSummaryQueryFragment.newInstance(name, startDate, endDate, from,
                signType,jobnbr);

    }
}
