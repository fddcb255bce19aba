/*
 * Hosts the material-detail form: reads the sale order from the launching intent and hands it to
 * AddMaterielDetailFragment as that fragment's only argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;

public class AddMaterielDetailActivity extends SingleFragmentActivity
{
    private OderSaleContent content;

    @Override
    protected final Fragment createFragment()
    {
        content = (OderSaleContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        return AddMaterielDetailFragment.newInstance(content);
    }
}
