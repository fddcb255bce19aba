/*
 * Hosts the share screen as one fragment, a GenerateCodeFragment built by createFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能：分享给好友activity
 */
public class ShareToFriendsActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        // 分享页即生成二维码的页面
        return new GenerateCodeFragment();
    }
}
