/*
 * Hosts a ReceiptQueryFragment built from the Query in the launching Intent's query extra; that
 * fragment uses a new Query when the extra is null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.Query;

public class ReceiptQueryActicity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return ReceiptQueryFragment.newInstance((Query) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_QUERY"));
    }
}
