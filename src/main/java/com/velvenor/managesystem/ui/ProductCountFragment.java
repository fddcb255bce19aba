/*
 * Edits which grouping fields a ProductSearchContent carries and returns it to the caller. Each
 * checkbox maps to one field. Checking writes a fixed non-empty value and unchecking writes an
 * empty string. onCreateView therefore restores each box from whether its field is non-empty.
 * Saving adds fixed product fields, returns content under EXTRA_COUNT with RESULT_OK and finishes
 * the activity.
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
import com.velvenor.managesystem.utils.LogUtil;

public class ProductCountFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    
    /**
     * One key serves three roles: the fragment argument, the launching intent extra read by
     * ProductCountActivity, and the result extra sent back on save.
     */
    public static final String EXTRA_COUNT = "com.velvenor.managesystem.ui.ProductCountFragment.EXTRA_COUNT";
    private CheckBox monthCheck;
    private LinearLayout marketLayout;
    private CheckBox marketCheck;
    private CheckBox customerCheck;
    private CheckBox salesmanCheck;
    private BaseVolleyActivity activity;
    
    /**
     * The one mutable object shared by the checkbox listener and the save action; every toggle
     * edits it in place.
     */
    private ProductSearchContent content;

    protected static ProductCountFragment newInstance(ProductSearchContent s) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_COUNT, s);
        ProductCountFragment fragment = new ProductCountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_activity_count);
        activity = (BaseVolleyActivity) getActivity();
        // The argument must be present; content is used without a null check from here on,
        // starting with the log line.
        content = (ProductSearchContent) getArguments().getSerializable(EXTRA_COUNT);

        LogUtil.e("初始化统计项目==" + content.toString());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_product_count, container, false);

        monthCheck = (CheckBox) view.findViewById(R.id.cbMonth);   //订货时间
        marketLayout = (LinearLayout) view.findViewById(R.id.ll_market); //市场
        marketCheck = (CheckBox) view.findViewById(R.id.cbMarket);  //市场名称
        customerCheck = (CheckBox) view.findViewById(R.id.cbCustomer); //客户名称
        salesmanCheck = (CheckBox) view.findViewById(R.id.cbSalesman);

        // Listeners are attached before the boxes are restored. So setChecked(true) below fires
        // onCheckedChanged and replaces any non-empty field with its fixed value; for example, a
        // month of "2" becomes "s.in_month". setChecked(false) on an already unchecked box fires
        // nothing, so empty fields stay empty.
        monthCheck.setOnCheckedChangeListener(this);
        marketCheck.setOnCheckedChangeListener(this);
        customerCheck.setOnCheckedChangeListener(this);
        salesmanCheck.setOnCheckedChangeListener(this);
        
        // Titles and visibility of the options come from a configuration named by a string
        // resource, applied before the checked states are set.
        DynamicConfigLab.getInstance(activity, getString(R.string.filePathTestDynamicCheckItem)).applyTitles(view);
        DynamicConfigLab.getInstance(activity, getString(R.string.filePathTestDynamicCheckItem)).applyVisibility(view);

        if (!TextUtils.isEmpty(content.getMonth())) {
            monthCheck.setChecked(true);
        } else {
            monthCheck.setChecked(false);
        }
        if (!TextUtils.isEmpty(content.getMarket())) {
            marketCheck.setChecked(true);
        } else {
            marketCheck.setChecked(false);
        }
        if (!TextUtils.isEmpty(content.getSaleman())) {
            salesmanCheck.setChecked(true);
        } else {
            salesmanCheck.setChecked(false);
        }
        if (!TextUtils.isEmpty(content.getCustomer())) {
            customerCheck.setChecked(true);
        } else {
            customerCheck.setChecked(false);
        }
        return view;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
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
            // The save action always sets the product and product type fields to fixed values,
            // whatever the checkboxes show.
            case R.id.save:
                content.setProduct("s.product");
                content.setProductType("s.product_kind");
                // When the market row is hidden, market is cleared even if its box was checked, so
                // a hidden option never reaches the result.
                if (marketLayout.getVisibility() == View.GONE) {
                    content.setMarket("");
                }
                LogUtil.e("统计项目==" + content.toString());

                Intent i = new Intent();
                i.putExtra(EXTRA_COUNT, content);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
                break;
        }

        // The superclass is consulted for every item, including home and save, and its answer is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each checkbox id to one field of content: checked writes that field's fixed value,
        // unchecked writes an empty string. The ids of unrecognised boxes are ignored.
        switch (buttonView.getId()) {
            case R.id.cbCustomer:
                if (isChecked) {
                    content.setCustomer("s.customer");
                } else {
                    content.setCustomer("");
                }
                break;
            case R.id.cbMarket:
                if (isChecked) {
                    content.setMarket("s.marketend");
                } else {
                    content.setMarket("");
                }
                break;
            case R.id.cbMonth:
                if (isChecked) {
                    content.setMonth("s.in_month");
                } else {
                    content.setMonth("");
                }
                break;
            case R.id.cbSalesman:
                if (isChecked) {
                    content.setSaleman("s.REG_STAFF_NAME");
                } else {
                    content.setSaleman("");
                }
                break;
        }
    }

}
