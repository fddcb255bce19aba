/*
 * Hosts the LoginFragment and makes the back key exit the whole app only when it is pressed twice
 * within two seconds.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.AppManager;

public class LoginActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new LoginFragment();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // lastBackPressTime starts at 0, so the first press always shows the hint. A press
                // at t=0 followed by one at t=1500 ms exits; a second press at t=2500 ms shows the
                // hint again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, R.string.text_back_to_exit, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.finishAllActivity();
                    AppManager.exitApp();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private long lastBackPressTime;
}
