/*
 * Hosts CustomerListChooseFragment, the customer picker that returns an id and a name.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerListChooseActivity extends SingleFragmentActivity
{
  @Override
  protected final Fragment createFragment()
  {
    return new CustomerListChooseFragment();
  }
}
