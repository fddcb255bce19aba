/*
 * Hosts a RecoverTaskFragment created from the task id string in the launching Intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class RecoverTaskActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return RecoverTaskFragment.newInstance(getIntent().getStringExtra(RecoverTaskFragment.EXTRA_TASK_ID));
    }
}
