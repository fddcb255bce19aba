/*
 * Lets the user pick the columns used to group the product totals and returns that choice to the
 * caller. The ProductSearchContent taken from the arguments is edited in place. Each of four check
 * boxes writes its fixed column name into that object when ticked and an empty string when
 * cleared. onCreateView ticks the boxes from the incoming values. The save menu item fills in the
 * product columns, puts the object in the result intent with RESULT_OK and finishes. Leaving by Up
 * or Back returns no result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.ProductSearchContent;

public class ProductDevelopCountSearchFragment extends Fragment implements CompoundButton
        .OnCheckedChangeListener {

    private CheckBox monthCheckBox;
    private CheckBox marketCheckBox;
    private CheckBox customerCheckBox;
    private CheckBox salemanCheckBox;
    private LinearLayout filterLayout;
    /**
     * This single object is the only record of the user's choice; the check box callbacks write
     * straight into it, and it is the object returned on save.
     */
    private ProductSearchContent searchContent;
    private BaseVolleyActivity baseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_activity_product_develop_countsearch);
        // The host must be a BaseVolleyActivity; the cast throws in any other activity.
        baseActivity = (BaseVolleyActivity) getActivity();
        searchContent = (ProductSearchContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.hv_product_develop_countsearch, container, false);
        monthCheckBox = (CheckBox) view.findViewById(R.id.countsearch_month);
        filterLayout = (LinearLayout) view.findViewById(R.id.filterLayout);
        marketCheckBox = (CheckBox) view.findViewById(R.id.countsearch_market);
        customerCheckBox = (CheckBox) view.findViewById(R.id.countsearch_customer);
        salemanCheckBox = (CheckBox) view.findViewById(R.id.countsearch_saleman);

        // Listeners are attached before the boxes are set below. Because of that, each setChecked
        // that changes a box's state also runs onCheckedChanged, which rewrites that field as its
        // fixed column name or "".
        monthCheckBox.setOnCheckedChangeListener(this);
        marketCheckBox.setOnCheckedChangeListener(this);
        customerCheckBox.setOnCheckedChangeListener(this);
        salemanCheckBox.setOnCheckedChangeListener(this);

        //在布局设置searchContent中的值
        DynamicConfigLab.getInstance(baseActivity, getString(R.string.dynamic_config_product_develop_count_search)).applyTitles(view);
        DynamicConfigLab.getInstance(baseActivity, getString(R.string.dynamic_config_product_develop_count_search)).applyVisibility(view);
        // A box is ticked when its field is non-empty; TextUtils.isEmpty treats null as empty.
        // setChecked only calls the listener when the state actually changes, so a null field on a
        // box that is already cleared stays null and does not become "".
        if (!TextUtils.isEmpty(searchContent.getMonth())) {
            monthCheckBox.setChecked(true);
        } else {
            monthCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchContent.getMarket())) {
            marketCheckBox.setChecked(true);
        } else {
            marketCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchContent.getSaleman())) {
            salemanCheckBox.setChecked(true);
        } else {
            salemanCheckBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchContent.getCustomer())) {
            customerCheckBox.setChecked(true);
        } else {
            customerCheckBox.setChecked(false);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_send_save:
                // Product and product type are set on every save, whatever the boxes show, so the
                // group-by string built by the caller always ends with these two columns.
                searchContent.setProduct("s.product");
                searchContent.setProductType("s.product_kind");
                // Market grouping is dropped when its row is hidden
                if (filterLayout.getVisibility() == View.GONE) {
                    searchContent.setMarket("");
                }
                Intent intent = new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT",
                        searchContent);
                // The result goes to the host activity, which hands it back to the count
                // fragment's onActivityResult under request code 0.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box maps to one fixed column: month to "s.in_month", market to "s.marketend",
        // customer to "s.customer" and salesman to "s.REG_STAFF_NAME". Clearing a box sets "", and
        // the caller skips empty fields when it joins the columns.
        switch (buttonView.getId()) {
            case R.id.countsearch_month:
                if (isChecked) {
                    searchContent.setMonth("s.in_month");
                } else {
                    searchContent.setMonth("");
                }

                break;
            case R.id.countsearch_market:
                if (isChecked) {
                    searchContent.setMarket("s.marketend");
                } else {
                    searchContent.setMarket("");
                }
                break;
            case R.id.countsearch_customer:
                if (isChecked) {
                    searchContent.setCustomer("s.customer");
                } else {
                    searchContent.setCustomer("");
                }
                break;
            case R.id.countsearch_saleman:
                if (isChecked) {
                    searchContent.setSaleman("s.REG_STAFF_NAME");
                } else {
                    searchContent.setSaleman("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The factory stores the column choice under the same key that onCreate and the result intent
     * use.
     */
    protected static ProductDevelopCountSearchFragment newInstance
            (ProductSearchContent searchContent) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT",
                searchContent);
        ProductDevelopCountSearchFragment fragment = new ProductDevelopCountSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
