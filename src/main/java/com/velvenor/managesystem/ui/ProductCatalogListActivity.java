/*
 * Hosts a newly constructed ProductCatalogListFragment as the only fragment this activity shows.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProductCatalogListActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        return new ProductCatalogListFragment();
    }

}
