/*
 * Hosts EditMaterieDetailFragment as the activity's single fragment, passing along the material
 * line and the sale order that arrive as serializable intent extras.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleOriginal;

public class EditMaterieDetailActivity extends SingleFragmentActivity
{
    private MaterieListOriginal.MaterieListContent materieContent;
    private OderSaleOriginal.OderSaleContent orderContent;

    public EditMaterieDetailActivity()
    {
    }

    @Override
    protected final Fragment createFragment()
    {
        // Both extras are read each time a fragment is created. An absent extra yields null, which
        // is passed on unchanged.
        materieContent = (MaterieListOriginal.MaterieListContent)getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        orderContent = (OderSaleOriginal.OderSaleContent)getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
        return EditMaterieDetailFragment.newInstance(materieContent, orderContent);
    }
}
