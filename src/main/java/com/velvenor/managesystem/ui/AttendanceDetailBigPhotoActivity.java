/*
 * Hosts AttendanceDetailBigPhotoFragment and passes on the FILE_DIR string from the intent, which
 * is null when the extra is absent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AttendanceDetailBigPhotoActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        String fileDir = getIntent().getStringExtra("com.velvenor.managesystem.ui.FILE_DIR");
        return AttendanceDetailBigPhotoFragment.newInstance(fileDir);
    }
}
