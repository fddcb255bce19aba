/*
 * Hosts a single GenerateCodeFragment through SingleFragmentActivity's createFragment hook.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Description:生成二维码
 */
public class GenerateCodeActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new GenerateCodeFragment();
    }
}
