/*
 * Edits one receipt line item (goods name, model, unit, unit price, quantity and tax rate) and
 * recomputes the tax-inclusive money, net amount and output tax while the user types. onCreateView
 * either builds a new item or takes a JSON round-trip copy of an item held in ReceiptDetailLab. It
 * then attaches the three recalculating watchers and locks the numeric fields for checked
 * statuses. Saving validates the text fields and writes the copy into the lab's list. Deleting
 * posts the id to the server and removes the item from the lab only when the reply's result is
 * "1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * The host activity must be a BaseVolleyActivity, because onCreate casts to it and the delete
 * request is sent through it.
 */
public class ReceiptDetailFragment extends Fragment {
    /**
     * The argument keys carry the package and class name so they cannot collide with other extras
     * in the same Bundle.
     */
    private static final String EXTRA_RECEIPT_DETAIL_ID = "com.velvenor.managesystem.ui" +
            ".ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID";
    private static final String EXTRA_DATA_STATUS = "com.velvenor.managesystem.ui" +
            ".ReceiptDetailFragment.EXTRA_DATA_STATUS";

    /**
     * This is the item being edited. For an existing item it is a detached copy, so the watchers
     * can write into it freely and the lab only changes when Save is chosen.
     */
    RProInvoiceRecdSub mRProInvoiceRecdSub;

    @BindView(R.id.fragment_receipt_detail_edit_text_goods_name)
    EditText mGoodsNameEt;

    @BindView(R.id.fragment_receipt_detail_edit_text_model_type)
    EditText mModelTypeEt;

    @BindView(R.id.fragment_receipt_detail_edit_text_number)
    EditText mUnitEt;

    @BindView(R.id.fragment_receipt_detail_edit_text_price)
    EditText mUnitPriceEt;

    @BindView(R.id.fragment_receipt_detail_edit_text_amount)
    EditText mAmountEt;

    @BindView(R.id.fragment_receipt_detail_text_view_money)
    TextView mMoneyTv;

    @BindView(R.id.fragment_receipt_detail_edit_text_rate)
    EditText mTaxRateEt;

    @BindView(R.id.fragment_receipt_detail_text_view_sales_tax)
    TextView mSalesTaxTv;

    @BindView(R.id.fragment_receipt_detail_text_view_sales_money)
    TextView mSalesMoneyTv;

    private BaseVolleyActivity mActivity;
    /**
     * The value is replaced from the arguments in onCreateView. "waitCheck" and "checkPass" lock
     * the numeric fields, and "new" and "abort" show the save menu.
     */
    private String mDataStatus = "";

    /**
     * A null id makes onCreateView create a fresh item instead of loading one from
     * ReceiptDetailLab.
     */
    public static ReceiptDetailFragment newInstance(String id, String dataStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RECEIPT_DETAIL_ID, id);
        bundle.putString(EXTRA_DATA_STATUS, dataStatus);
        ReceiptDetailFragment receiptDetailFragment = new ReceiptDetailFragment();
        receiptDetailFragment.setArguments(bundle);
        return receiptDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.receipt_goods_detail);
        mActivity = ((BaseVolleyActivity) getActivity());

        // The Up arrow is shown only when the manifest names a parent activity; the same check
        // guards the navigation in onOptionsItemSelected.
        if (Build.VERSION.SDK_INT >= 11 && NavUtils.getParentActivityName(getActivity()) !=
                null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_receipt_detail, container, false);
        // Binding must happen before any view field is touched below, or the fields are still
        // null.
        ButterKnife.bind(this, v);
        mDataStatus = getArguments().getString(EXTRA_DATA_STATUS);

        String receiptDetailId = getArguments().getString(EXTRA_RECEIPT_DETAIL_ID);
        if (receiptDetailId == null) {
            // A new item gets a random UUID as its id. Save later uses that id to decide between
            // appending and replacing.
            mRProInvoiceRecdSub = new RProInvoiceRecdSub();
            mRProInvoiceRecdSub.setId(UUID.randomUUID().toString());
            // The parent receipt id is read from shared preferences under "RECEIPT_ID"; if the key
            // is absent it falls back to the default.
            String receiptId = SharedPreferencesUtil.getString2(getActivity(), "RECEIPT_ID", "");
            mRProInvoiceRecdSub.setMainId(receiptId);
            mRProInvoiceRecdSub.setMemberCode(CurrentUser.newInstance(getActivity()).getMemberCode
                    ());
        } else {
            // The screen edits a copy, so leaving without saving leaves the lab's item as it was.
            // If the id is not in ReceiptDetailLab, the copy is null too, so the calls below would
            // fail on a null item.
            Gson gson = new Gson();
            mRProInvoiceRecdSub = gson.fromJson(gson.toJson(ReceiptDetailLab.get(getActivity())
                    .getItem(receiptDetailId)), RProInvoiceRecdSub.class);
            // The fields are filled before the watchers are attached further down, so these
            // setText calls do not trigger a recalculation.
            mGoodsNameEt.setText(mRProInvoiceRecdSub.getMaterialName());
            mModelTypeEt.setText(mRProInvoiceRecdSub.getMtype());
            mUnitEt.setText(mRProInvoiceRecdSub.getMunit());
            mUnitPriceEt.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMprice()));
            mAmountEt.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMnumber()));
            mTaxRateEt.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMtaxRate()));
            mMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMsumPrice()));
            mSalesTaxTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getOutputTax()));
            mSalesMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMtsumPrice()));
        }

        // Each keystroke in the price field re-parses the whole text. If it is not a number
        // (empty, ".", "-"), the exception is swallowed, and both the stored price and the totals
        // keep their previous values. Example: price 11.3, quantity 10, rate 13 gives money 113,
        // net 113 / 1.13 = 100.00 and tax 13.00.
        mUnitPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    Double unitPrice = Double.parseDouble(s.toString());
                    mRProInvoiceRecdSub.setMprice(unitPrice);

                    // The money includes tax; split it into the net amount and the tax.
                    Double money = mRProInvoiceRecdSub.getMprice() * mRProInvoiceRecdSub
                            .getMnumber();
                    // The rate is a percentage. Dividing by (rate + 100) / 100 removes the tax
                    // from the gross amount, so rate 0 leaves net equal to money.
                    Double salesMoney = money / ((mRProInvoiceRecdSub.getMtaxRate() + 100.0) / 100.0);
                    Double salesTax = money - salesMoney;
                    // Only the net amount and the tax are rounded, and only after the tax has been
                    // taken from the unrounded net. Money itself is stored unrounded.
                    salesMoney = NumberUtil.roundTwoDecimals(salesMoney);
                    salesTax = NumberUtil.roundTwoDecimals(salesTax);

                    // The model is updated first and the labels are then read back from it, so
                    // what is shown always matches what will be saved.
                    mRProInvoiceRecdSub.setMsumPrice(money);
                    mRProInvoiceRecdSub.setMtsumPrice(salesMoney);
                    mRProInvoiceRecdSub.setOutputTax(salesTax);

                    mMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMsumPrice()));
                    mSalesTaxTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getOutputTax()));
                    mSalesMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMtsumPrice
                            ()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The same split as the price watcher, triggered by the quantity field. The three watchers
        // share this formula, so a change to it must be made in all of them. Example: price 50,
        // quantity 2, rate 6 gives money 100, net 94.34 and tax 5.66.
        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    Double amount = Double.parseDouble(s.toString());
                    mRProInvoiceRecdSub.setMnumber(amount);

                    // The money includes tax; split it into the net amount and the tax.
                    Double money = mRProInvoiceRecdSub.getMprice() * mRProInvoiceRecdSub
                            .getMnumber();
                    Double salesMoney = money / ((mRProInvoiceRecdSub.getMtaxRate() + 100.0) / 100.0);
                    Double salesTax = money - salesMoney;
                    salesMoney = NumberUtil.roundTwoDecimals(salesMoney);
                    salesTax = NumberUtil.roundTwoDecimals(salesTax);

                    mRProInvoiceRecdSub.setMsumPrice(money);
                    mRProInvoiceRecdSub.setMtsumPrice(salesMoney);
                    mRProInvoiceRecdSub.setOutputTax(salesTax);

                    mMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMsumPrice()));
                    mSalesTaxTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getOutputTax()));
                    mSalesMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMtsumPrice
                            ()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The same split, triggered by the tax-rate field. Example: money 100 at rate 0 gives net
        // 100.00 and tax 0.00.
        mTaxRateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    Double rate = Double.parseDouble(s.toString());
                    mRProInvoiceRecdSub.setMtaxRate(rate);

                    // The money includes tax; split it into the net amount and the tax.
                    Double money = mRProInvoiceRecdSub.getMprice() * mRProInvoiceRecdSub
                            .getMnumber();
                    Double salesMoney = money / ((mRProInvoiceRecdSub.getMtaxRate() + 100.0) / 100.0);
                    Double salesTax = money - salesMoney;
                    salesMoney = NumberUtil.roundTwoDecimals(salesMoney);
                    salesTax = NumberUtil.roundTwoDecimals(salesTax);

                    mRProInvoiceRecdSub.setMsumPrice(money);
                    mRProInvoiceRecdSub.setMtsumPrice(salesMoney);
                    mRProInvoiceRecdSub.setOutputTax(salesTax);

                    mMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMsumPrice()));
                    mSalesTaxTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getOutputTax()));
                    mSalesMoneyTv.setText(MyUtils.formatNumber(mRProInvoiceRecdSub.getMtsumPrice
                            ()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // For these statuses only the price, quantity and rate fields are disabled. Name, model
        // and unit stay editable.
        if (mDataStatus.equals("waitCheck") || mDataStatus.equals("checkPass")) {
            mUnitPriceEt.setEnabled(false);
            mAmountEt.setEnabled(false);
            mTaxRateEt.setEnabled(false);
        }
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The save menu appears only for "new" or "abort". Every other status adds no items of its
        // own.
        if ((mDataStatus.equals("new")) || (mDataStatus.equals("abort"))) {
            inflater.inflate(R.menu.menu_gps_info_save, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menuGpsInfoItemSave:
                // All inputs are trimmed, so a field holding only spaces counts as empty.
                String goodsName = mGoodsNameEt.getText().toString().trim();
                String modelType = mModelTypeEt.getText().toString().trim();
                String number = mUnitEt.getText().toString().trim();
                String price = mUnitPriceEt.getText().toString().trim();
                String amount = mAmountEt.getText().toString().trim();
                String rate = mTaxRateEt.getText().toString().trim();

                // Every field is required, and price, quantity and rate must parse as numbers so
                // the model matches what the screen shows.
                if (TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(modelType) || TextUtils
                        .isEmpty(number) || TextUtils.isEmpty(price) || TextUtils.isEmpty(amount)
                                || TextUtils.isEmpty(rate)) {
                    ToastUtil.showToastById(R.string.receipt_fill_info_complete);
                    return true;
                }
                // The parsed values are discarded. Price, quantity and rate already reached the
                // model through the watchers; this step only refuses to save text that never
                // parsed.
                try {
                    Double.parseDouble(price);
                    Double.parseDouble(amount);
                    Double.parseDouble(rate);
                } catch (NumberFormatException e) {
                    ToastUtil.showToastById(R.string.receipt_fill_info_complete);
                    return true;
                }

                // Name, model and unit have no watchers, so this is the only place they are copied
                // into the model. The unit comes from mUnitEt.
                mRProInvoiceRecdSub.setMaterialName(goodsName);
                mRProInvoiceRecdSub.setMtype(modelType);
                mRProInvoiceRecdSub.setMunit(number);

                // An item that is already in the lab is replaced at its position by the edited
                // copy; new items are appended.
                RProInvoiceRecdSub stored = ReceiptDetailLab.get(getActivity()).getItem(
                        mRProInvoiceRecdSub.getId());
                if (stored == null) {
                    ReceiptDetailLab.get(getActivity()).getList().add(mRProInvoiceRecdSub);
                } else {
                    ReceiptDetailLab.get(getActivity()).getList().set(ReceiptDetailLab.get(
                            getActivity()).getList().indexOf(stored), mRProInvoiceRecdSub);
                }
                // Only the local list has been changed; no request is sent here. The caller gets
                // RESULT_OK before the screen closes.
                ReceiptDetailLab.get(getActivity()).setUnsaved(true);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;

            case R.id.menuOptDelete:
                // The delete sends just the item id to the server endpoint, with a loading
                // indicator shown until either callback runs.
                final String url = ApiConst.buildUrl(
                        "/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/delById.ht");
                final HashMap<String, String> params = new HashMap<>();
                params.put("id", mRProInvoiceRecdSub.getId());
                MyUtils.showLoading(getActivity(), R.string.deleting);
                mActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        MyUtils.hideLoading();
                        try {
                            Gson gson = new Gson();
                            SuccessMessage successMessage = gson.fromJson(response,
                                    SuccessMessage.class);
                            // Only a result of "1" counts as success. Then the item leaves the lab
                            // and the screen closes; any other value keeps the screen open.
                            if (successMessage.getResult().equals("1")) {
                                ToastUtil.showToastById(R.string.success_delete);
                                ReceiptDetailLab.get(getActivity()).remove(mRProInvoiceRecdSub
                                        .getId());
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastById(R.string.failed_delete);
                            }
                        } catch (Exception e) {
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.failed_delete);
                        }
                    }

                    // A network failure hides the loading indicator and reports a failed delete.
                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.hideLoading();
                        ToastUtil.showToastById(R.string.failed_delete);
                    }
                });

                break;
            // Up navigation runs only when a parent activity is declared; otherwise the event is
            // just passed on.
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        // Even after a case has handled the item, the event still goes to the superclass, and its
        // return value is what reaches the host.
        return super.onOptionsItemSelected(menuItem);
    }
}
