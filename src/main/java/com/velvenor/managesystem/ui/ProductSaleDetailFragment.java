/*
 * One product-sales record: month, market end, customer, product (with its kind), planned and real
 * quantities (and their difference) and money, price and comments, in the layout of the development
 * record, whose costs, real-data flag and salesman picker it hides. A new record
 * (null content) gets a device-made id and the logged-in user as salesman; save posts the form to
 * rProductSales/save_andriod.ht, and on success the screen closes with RESULT_OK so the sales list
 * reloads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.entity.ProductSalesOriginal.ProductSalesContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ProductSaleDetailFragment extends Fragment implements View.OnClickListener {
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.ProductSaleDetailFragment.EXTRA_CONTENT";
    /** Posted fields read from the form: view id -> param name. */
    private static final int[] VIEW_IDS = {R.id.inMonth, R.id.marketEnd, R.id.customer, R.id.productKind, R.id.product,
            R.id.planData, R.id.realData, R.id.receiptPrice, R.id.planMoney, R.id.realMoney, R.id.comments, R.id.different};
    private static final String[] PARAMS = {"inMonth", "marketend", "customer", "productKind", "product",
            "planData", "realData", "unitPrice", "planMoney", "realMoney", "comments", "different"};
    /** Views of the development form's layout that this form does not read. */
    private static final int[] UNUSED_VIEW_IDS = {R.id.activityCost, R.id.increaseCost, R.id.developCost, R.id.ifRealData,
            R.id.is_or_not_picker_button, R.id.appointer_list_picker_button, R.id.monthDiff};
    private ProductSalesContent content;
    private View view;
    private String recordId, customerId, productId, productKindId, salesManName, salesManId;

    public static ProductSaleDetailFragment newInstance(ProductSalesContent content) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        ProductSaleDetailFragment fragment = new ProductSaleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        content = (ProductSalesContent) getArguments().getSerializable(EXTRA_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_develop_detail, container, false);
        view.findViewById(R.id.month_picker_button).setOnClickListener(this);
        view.findViewById(R.id.customer_picker_button).setOnClickListener(this);
        view.findViewById(R.id.product_picker_button).setOnClickListener(this);
        for (int id : UNUSED_VIEW_IDS) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        if (content == null) {
            CurrentUser user = CurrentUser.newInstance(getActivity());
            recordId = UUID.randomUUID().toString();
            salesManName = user.getRealName();
            salesManId = user.getJobNumber();
        } else {
            recordId = content.getId();
            customerId = content.getCustomerId();
            productId = content.getProductId();
            productKindId = content.getProductKindId();
            salesManName = content.getSalesManName();
            salesManId = content.getSalesManId();
            String[] values = {content.getInMonth(), content.getMarketend(), content.getCustomer(),
                    content.getProductKind(), content.getProduct(), content.getPlanData(), content.getRealData(),
                    content.getUnitPrice(), content.getPlanMoney(), content.getRealMoney(), content.getComments(),
                    content.getDifferent()};
            for (int i = 0; i < VIEW_IDS.length; i++) {
                text(VIEW_IDS[i]).setText(values[i]);
            }
            text(R.id.dataStatus).setText(content.getDataStatus());
            text(R.id.regStaff).setText(content.getRegStaffName());
            text(R.id.regDate).setText(content.getRegDate());
        }
        text(R.id.salesMan).setText(salesManName);
        return view;
    }

    private TextView text(int id) {
        return (TextView) view.findViewById(id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.menu_item_save, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_picker_button:
                DialogFragment dialog = new BaseMonthTimeDialogFragment();
                dialog.setTargetFragment(this, 1);
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.customer_picker_button:
                startActivityForResult(new Intent(getActivity(), CustomerListChooseActivity.class), 2);
                break;
            case R.id.product_picker_button:
                startActivityForResult(new Intent(getActivity(), ChooseProductListActivity.class), 3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            text(R.id.inMonth).setText(MyDateUtil.formatDate(
                    (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyyMM"));
        } else if (requestCode == 2) {
            customerId = data.getStringExtra("customerId");
            text(R.id.customer).setText(data.getStringExtra("customerName"));
        } else if (requestCode == 3) {
            ProductLedgerOriginal.ProductLedgerContent product = (ProductLedgerOriginal.ProductLedgerContent)
                    data.getSerializableExtra("com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT");
            productId = product.getId();
            productKindId = product.getMaterialKindCode();
            text(R.id.product).setText(product.getProductName());
            text(R.id.productKind).setText(product.getMaterialKindCom());
        }
    }

    private void save() {
        // the difference, plan minus real, as the development form computes it; an empty quantity counts as zero
        String plan = text(R.id.planData).getText().toString().trim(), real = text(R.id.realData).getText().toString().trim();
        try {
            text(R.id.different).setText(String.valueOf((plan.isEmpty() ? 0 : Integer.parseInt(plan)) - (real.isEmpty() ? 0 : Integer.parseInt(real))));
        } catch (NumberFormatException e) {
            // a quantity that is not a whole number leaves the difference as it was, as on the development form
        }
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < VIEW_IDS.length; i++) {
            params.put(PARAMS[i], text(VIEW_IDS[i]).getText().toString().trim());
        }
        if (TextUtils.isEmpty(params.get("inMonth")) || TextUtils.isEmpty(params.get("customer"))
                || TextUtils.isEmpty(params.get("product"))) {
            ToastUtil.showToastById(R.string.toast_error_no_data);
            return;
        }
        params.put("id", recordId);
        params.put("customerId", customerId);
        params.put("productId", productId);
        params.put("productKindId", productKindId);
        params.put("salesManName", salesManName);
        params.put("salesManId", salesManId);
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // ids a loaded record lacks go as empty strings, as the development form sends them
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null) {
                param.setValue("");
            }
        }
        ((BaseVolleyActivity) getActivity()).sendRequest(ApiConst.buildUrl(
                "/velvenorUI/customerRelationship/standard/products/rProductSales/save_andriod.ht"), params,
                new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.showToastById(R.string.saveSuccessfully);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            ToastUtil.showToastById(R.string.error500);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                    }
                });
    }
}
