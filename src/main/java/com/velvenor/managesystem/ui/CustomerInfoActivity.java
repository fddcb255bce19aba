/*
 * Hosts CustomerInfoFragment, passing it the rCustomerMain customer read from the launching Intent
 * under CustomerInfoFragment.EXTRA_VALUE.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;

public class CustomerInfoActivity extends SingleFragmentActivity
{
  @Override
  protected final Fragment createFragment()
  {
    CustomerMainOriginal.rCustomerMain customerValue = (CustomerMainOriginal.rCustomerMain)getIntent().getSerializableExtra(CustomerInfoFragment.EXTRA_VALUE);
    return CustomerInfoFragment.newInstance(customerValue);
  }
}
