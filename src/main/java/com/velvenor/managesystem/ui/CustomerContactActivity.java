/*
 * Hosts one CustomerContactFragment, copying the contact, mode type and need id from the launching
 * intent into its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerContact;

public class CustomerContactActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        // A missing type extra defaults to 0, which the fragment treats as read-only detail mode.
        int type = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        String customerNeedId = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_NEED_ID");
        CustomerContact customerContact = (CustomerContact) getIntent().getSerializableExtra(
                "com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT");
        return CustomerContactFragment.newInstance(customerContact, type, customerNeedId);
    }
}
