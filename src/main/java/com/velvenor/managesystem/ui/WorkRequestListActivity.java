/*
 * Single-fragment activity that hosts the work request list fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 展示联办列表
 */
public class WorkRequestListActivity extends SingleFragmentActivity {
  @Override
  protected final Fragment createFragment() {
    return new WorkRequestListFragment();
  }
}
