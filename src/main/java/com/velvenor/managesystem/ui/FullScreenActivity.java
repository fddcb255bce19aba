/*
 * Shows the image whose URL is in the intent extra "com.velvenor.managesystem.Fragment.IMAGE_RUL"
 * full screen, in an ImageFragment (which reads that extra from this activity's intent).
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class FullScreenActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ImageFragment();
    }
}
