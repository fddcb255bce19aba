/*
 * Launcher: shows a SplashFragment as the single fragment hosted by this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SplashActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new SplashFragment();
    }
}
