/*
 * Hosts the customer department list in a single-fragment activity. When a new intent arrives
 * whose flags equal exactly FLAG_ACTIVITY_CLEAR_TOP, it asks its listFragment field to reload
 * before the usual new-intent handling.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class CustomerRelationDepartmentListActivity extends SingleFragmentActivity{
private CustomerRelationDepartmentListFragment listFragment=new CustomerRelationDepartmentListFragment();
    @Override
    protected final Fragment createFragment() {
        return listFragment;
    }
    @Override
    public void onAttachFragment(Fragment fragment){
        super.onAttachFragment(fragment);
        if(fragment instanceof CustomerRelationDepartmentListFragment){
            listFragment=(CustomerRelationDepartmentListFragment)fragment;
        }
    }
    @Override
    protected void onNewIntent(Intent i){
        if(Intent.FLAG_ACTIVITY_CLEAR_TOP==i.getFlags()){
            listFragment.requestData();
        }
        super.onNewIntent(i);
    }
}
