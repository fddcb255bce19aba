/*
 * Hosts AddDelegateTaskFragment as its only fragment, which sets RESULT_OK on this activity and
 * finishes it after a successful save.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AddDelegateTaskActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new AddDelegateTaskFragment();
    }
}
