/*
 * Opens a two-tab chooser whose first tab depends on the customer type in the intent. "in" lists
 * suppliers under company and department titles, and "out" lists customers under personal and
 * department titles. The second tab is always the department list. For any other type, including a
 * missing extra, neither branch runs and the title array and first fragment are returned as null.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class CustomerChoosePagerActivity extends BasePagerActivity {
    private String customerType = "";
    private EnterpriseListFragment enterpriseListFragment;
    private int[] titleResIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        customerType = getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int[] getTabTitles() {
        // The literal is compared first, so a null type from a missing extra does not throw.
        if ("in".equals(this.customerType)) {
            this.titleResIds = new int[2];
            this.titleResIds[0] = R.string.company;
            this.titleResIds[1] = R.string.department;
        } else if ("out".equals(this.customerType)) {
            this.titleResIds = new int[2];
            this.titleResIds[0] = R.string.personal;
            this.titleResIds[1] = R.string.department;
        }
        return this.titleResIds;
    }

    @Override
    protected final Fragment createFirstFragment() {
        if ("in".equals(this.customerType)) {
            this.enterpriseListFragment = EnterpriseListFragment.newInstance("supplier");
        } else if ("out".equals(this.customerType)) {
            this.enterpriseListFragment = EnterpriseListFragment.newInstance("customer");
        }
        return this.enterpriseListFragment;
    }

    @Override
    protected final Fragment createSecondFragment() {
        return new DeptListFragment();
    }
}
