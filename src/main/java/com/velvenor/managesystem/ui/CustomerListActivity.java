/*
 * Hosts CustomerListFragment as its only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerListActivity extends SingleFragmentActivity
{
  @Override
  protected final Fragment createFragment()
  {
    return new CustomerListFragment();
  }
}
