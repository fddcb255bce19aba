/*
 * Hosts the employee loan list and reloads it when a child screen started with request code 100
 * returns RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class EmployeeLoanActivity extends SingleFragmentActivity {
    private EmployeeLoanListFragment listFragment;
    @Override
    protected final Fragment createFragment() {
        listFragment = new EmployeeLoanListFragment();
        return listFragment;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK never reach super.
        if (resultCode ==  RESULT_OK) {
            if (requestCode == 100) {
                listFragment.requestData();
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
