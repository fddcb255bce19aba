/*
 * Hosts the announcement list and reloads it when the activity is brought back with a new intent.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class PublishAccnouceListActivity extends SingleFragmentActivity {
private BaseListFragment listFragment;
    @Override
    protected final Fragment createFragment() {
        listFragment = new PublishAnnounceListFragment();
        return listFragment;
    }
    @Override
    protected  void onNewIntent(Intent intent) {
        // The reload happens only when the flags equal FLAG_ACTIVITY_CLEAR_TOP with no other bit
        // set, and only after createFragment has run.
        if(intent.getFlags()==Intent.FLAG_ACTIVITY_CLEAR_TOP&&listFragment!=null){
            listFragment.requestData();
        }

        super.onNewIntent(intent);

    }
}
