/*
 * Hosts a CheckListFragment and tells it to reload its data when a child started with request code
 * 100 comes back with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class RequisitionListActivity extends SingleFragmentActivity {

    private CheckListFragment checkListFragment;
    
    @Override
    protected final Fragment createFragment() {
        // The reference is kept so onActivityResult can call requestData on this same instance.
        checkListFragment=new CheckListFragment();
        return checkListFragment;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {         
        // Results other than RESULT_OK skip the super call as well as the reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {         
            case 100:             
                checkListFragment.requestData();         
            }   
            super.onActivityResult(requestCode, resultCode, data); 
        } 
    } 

}
