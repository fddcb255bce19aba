/*
 * Hosts a single DeliveryExpressLookFragment and routes the back key into its web view's history.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public class DeliveryExpressLookActivity extends SingleFragmentActivity{
	/**
	 * Set only by createFragment; onKeyDown relies on it.
	 */
	DeliveryExpressLookFragment fragment;
	@Override
	protected final Fragment createFragment() {
		fragment = new DeliveryExpressLookFragment();
		return fragment;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 拦截返回键
		// Returning true consumes back; with no web history, default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!fragment.webView.canGoBack()) {
				return super.onKeyDown(keyCode, event);
			}
			fragment.webView.goBack();
			return true;
		} else {
			System.exit(0); // 其他键退出程序
			return super.onKeyDown(keyCode, event);
		}
	}
}
