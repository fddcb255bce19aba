/*
 * Hosts ShowMaterieDetailFragment. It reads a material list entry and a sale order entry from its
 * launch intent and passes both to the fragment. An extra that is missing arrives as null and is
 * passed on unchanged.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleOriginal;

public class ShowMaterieDetailActivity extends SingleFragmentActivity {
    private MaterieListOriginal.MaterieListContent content;
    private OderSaleOriginal.OderSaleContent orderContent;

    @Override
    protected final Fragment createFragment() {
        content = (MaterieListOriginal.MaterieListContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        orderContent = (OderSaleOriginal.OderSaleContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
        return ShowMaterieDetailFragment.newInstance(content, orderContent);
    }

}
