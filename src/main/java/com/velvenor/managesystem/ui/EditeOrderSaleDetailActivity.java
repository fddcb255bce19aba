/*
 * Hosts EditOrderSaleDeatilFragment, built from the OderSaleContent that the starting intent
 * carries; the caller must put the content under this exact extra key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;

public class EditeOrderSaleDetailActivity extends SingleFragmentActivity
{
	private OderSaleContent saleContent;

	@Override
	protected final Fragment createFragment()
	{
		saleContent = (OderSaleContent) getIntent().getSerializableExtra(
				"com.velvenor.managesystem.entity.EXTRA_CONTENT");
		return EditOrderSaleDeatilFragment.newInstance(saleContent);
	}
}
