package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能：分享给好友activity
 */
public class ShareToFriendsActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new ShareToFriendsFragment();
    }
}
