/*
 * Hosts a ReceiptListFragmenet as its only fragment, creating a new one each time.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ReceiptListActicity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new ReceiptListFragmenet();
    }
}
