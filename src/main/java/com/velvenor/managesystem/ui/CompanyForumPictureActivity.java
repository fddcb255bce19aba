/*
 * Reads the four picture extras and the type extra from the launching intent and passes them, in
 * that order, to CompanyForumPictureFragment.newInstance; any absent extra arrives as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyForumPictureActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return CompanyForumPictureFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREB"), getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREC"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_PICTURED"), getIntent().getStringExtra("com.velvenor.managesystem.ui.TYPE"));
    }
}
