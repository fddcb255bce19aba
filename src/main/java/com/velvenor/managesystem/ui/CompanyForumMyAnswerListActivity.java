/*
 * Hosts a new CompanyForumMyAnswerListFragment as this activity's only fragment, built without
 * arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyForumMyAnswerListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new CompanyForumMyAnswerListFragment();
    }
}
