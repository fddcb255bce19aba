/*
 * Shows one customer need in two tabs: the need form from CustomerNeedFragment and its related
 * contacts from CustomerContactListFragment. onCreate reads the need and the mode from the intent
 * before super.onCreate. The BasePagerActivity base then gets the two fragments and the tab titles
 * through the overridden methods.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerPagerActivity extends BasePagerActivity {
    private CustomerNeed customerNeed;
    private int tabIndex;
    private String customerName;
    private int[] tabTitles = {R.string.needDetail, R.string.customerThatRelated_v2};
    private CustomerNeedFragment infoFragment;
    private CustomerContactListFragment contactFragment;
    private String customerNeedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry a CustomerNeed, since its id is read just below and selects the
        // contacts for the second tab.
        customerNeed = (CustomerNeed) getIntent().getSerializableExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED");
        // Holds the EXTRA_TYPE value, which is handed to CustomerNeedFragment as its mode; the
        // list sends 0 for detail mode.
        tabIndex = getIntent().getIntExtra("com.velvenor.managesystem.EXTRA_TYPE", 0);
        customerNeedId = customerNeed.getId();
        customerName = getIntent().getStringExtra("com.velvenor.managesystem.CUSTOMER_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final Fragment createFirstFragment() {
        infoFragment = CustomerNeedFragment.newInstance(customerNeed, tabIndex, customerName);
        return infoFragment;
    }

    @Override
    protected final Fragment createSecondFragment() {
        contactFragment = CustomerContactListFragment.newInstance(customerNeedId);
        return contactFragment;
    }

    @Override
    protected final int[] getTabTitles() {
        return tabTitles;
    }

    @Override
    public final int getStartTab() {
        // The start tab comes from a separate extra and defaults to the first tab.
        return getIntent().getIntExtra("com.velvenor.managesystem.extra_tab", 0);
    }

}
