/*
 * Two-tab screen for a new sale order: the first tab edits the order, the second lists its
 * materials. The list tab starts with order id "0", so adding materials stays blocked until the
 * CallBack method onOrderSaved switches to the second tab and pushes the saved order into
 * AddMaterielListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;
import com.velvenor.managesystem.utils.LogUtil;

public class AddOrderSaleActivity extends TableHeaderPagerActivity implements AddOrderSaleFragment.CallBack
{

    @Override
    protected final Fragment createFirstFragment()
    {
        return new AddOrderSaleFragment();
    }

    @Override
    protected final Fragment createSecondFragment()
    {
        String id = "0";
        OderSaleOriginal oderSale = new OderSaleOriginal();
        OderSaleContent content = oderSale.new OderSaleContent();
        content.setId(id);
        return AddMaterielListFragment.newInstance(content);
    }

    /**
     * Title order matches the fragments: first the order tab, then the material tab.
     */
    private int[] tabTitles = new int[]{R.string.title_add_order_sale_pre,
            R.string.title_add_order_sale_detail_pre};

    @Override
    protected final int[] getTabTitles()
    {
        return tabTitles;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Home closes the whole pager rather than navigating to a parent.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onOrderSaved(OderSaleContent morderContent)
    {
        LogUtil.e("morderContent==" + morderContent.getStorageId());
        selectTab(1);
        AddMaterielListFragment.updateContent(morderContent);
    }

}
