/*
 * Shows one product development expense record as an editable form and sends it to the server. The
 * form is blank for a new record, or filled from a ProductSalesContent passed in the arguments.
 * onCreateView picks the mode (new, editable draft or returned, submitted and read-only), and
 * onCreateOptionsMenu turns that mode into a menu. Menu items and picker buttons open dialogs or
 * activities whose answers come back through onActivityResult under request codes 1 to 8. A
 * TextWatcher recomputes the difference and rate fields, and choosing month, customer and product
 * fetches plan quantity and sale price; every request goes through the host BaseVolleyActivity,
 * and a save can chain into a submit on the same record id.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.NumberOriginal;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * Acts as the click listener of its own picker buttons, so onClick dispatches on the view id.
 */
public class ProductDevelopDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key for the record to show; newInstance stores a null value here for a new record,
     * and onCreate reads it back into content.
     */
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.ProductDevelopDetailFragment.EXTRA_CONTENT";

    private TextView inMonthText;
    private ImageView monthPickerButton;
    private EditText marketEndEdit;
    private TextView customerText;
    private ImageView customerPickerButton;
    private TextView productKindText;
    private ImageView productPickerButton;
    private TextView productText;
    /**
     * Left package-private, like the other unmarked fields below, because the watcher and the
     * response callbacks in the nested classes read or set them directly.
     */
    EditText receiptPriceEdit;
    EditText planMoneyEdit;
    private TextView ifRealText;
    private ImageView ifRealPickerButton;
    EditText planDataEdit;
    EditText realDataEdit;
    EditText realMoneyEdit;
    TextView differentText;
    private EditText activityCostEdit;
    EditText increaseCostEdit;
    private EditText developCostEdit;
    TextView monthDiffText;
    private EditText commentsEdit;
    private TextView dataStatusText;
    private TextView regStaffText;
    private TextView salesManText;
    private ImageView appointerButton;
    private TextView regDateText;

    private ProductSalesOriginal.ProductSalesContent content;
    /**
     * Screen mode chosen in onCreateView: 1 for a new record, 2 for a draft or returned record, 3
     * for a submitted one; any other status leaves 0, and then onCreateOptionsMenu inflates no
     * menu.
     */
    protected int dataState;
    private CurrentUser currentUser;

    /**
     * Last month picked, as six digits of year and month; the picker writes it straight into
     * inMonthText, and that text is what gets checked and sent.
     */
    private String inMonthValue = "";
    private String dateValue = "";
    private String customerName = "";
    private String customerId = "";
    private String productName = "";
    private String productId = "";
    private String materialKindName = "";
    /**
     * May stay null for an existing record without a kind id, or before a product is picked;
     * saveData sends null as an empty string.
     */
    private String productKindId;//物料类型
    private BaseVolleyActivity volleyActivity;
    private String recordId = "";
    /**
     * Status string sent with each save: "new" for a new record or a draft, "newback" for a
     * returned one; it stays empty for a submitted record.
     */
    private String dataStatus = "";
    /**
     * Either "T" or "F": it picks the divisor of the rate in the watcher, real money for "T" and
     * plan money for "F", and it is sent unchanged on save.
     */
    String ifRealData = "F";
    private String salesManName = "";
    private String salesManId = "";
    private String ifRealLabel = "是";
    /**
     * Rate text formatted by the watcher with two decimals, kept here without the percent sign.
     */
    String productRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.titleProductDevelopDetail);
        content = (ProductSalesOriginal.ProductSalesContent) getArguments()
                .getSerializable(EXTRA_CONTENT);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // The host activity must be a BaseVolleyActivity or this cast throws; every network call
        // in this class goes through it.
        volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_develop_detail, container, false);

        inMonthText = (TextView) view.findViewById(R.id.inMonth);
        monthPickerButton = (ImageView) view.findViewById(R.id.month_picker_button);
        marketEndEdit = (EditText) view.findViewById(R.id.marketEnd);
        customerText = (TextView) view.findViewById(R.id.customer);
        customerPickerButton = (ImageView) view.findViewById(R.id.customer_picker_button);
        productKindText = (TextView) view.findViewById(R.id.productKind);
        productPickerButton = (ImageView) view.findViewById(R.id.product_picker_button);
        productText = (TextView) view.findViewById(R.id.product);
        planDataEdit = (EditText) view.findViewById(R.id.planData);
        realDataEdit = (EditText) view.findViewById(R.id.realData);
        differentText = (TextView) view.findViewById(R.id.different);
        dataStatusText = (TextView) view.findViewById(R.id.dataStatus);
        regStaffText = (TextView) view.findViewById(R.id.regStaff);
        salesManText = (TextView) view.findViewById(R.id.salesMan);
        appointerButton = (ImageView) view.findViewById(R.id.appointer_list_picker_button);
        regDateText = (TextView) view.findViewById(R.id.regDate);

        receiptPriceEdit = (EditText) view.findViewById(R.id.receiptPrice);
        planMoneyEdit = (EditText) view.findViewById(R.id.planMoney);
        ifRealText = (TextView) view.findViewById(R.id.ifRealData);
        ifRealPickerButton = (ImageView) view.findViewById(R.id.is_or_not_picker_button);
        realMoneyEdit = (EditText) view.findViewById(R.id.realMoney);
        activityCostEdit = (EditText) view.findViewById(R.id.activityCost);
        increaseCostEdit = (EditText) view.findViewById(R.id.increaseCost);
        developCostEdit = (EditText) view.findViewById(R.id.developCost);
        monthDiffText = (TextView) view.findViewById(R.id.monthDiff);
        commentsEdit = (EditText) view.findViewById(R.id.comments);

        monthPickerButton.setOnClickListener(this);
        customerPickerButton.setOnClickListener(this);
        productPickerButton.setOnClickListener(this);
        ifRealPickerButton.setOnClickListener(this);
        appointerButton.setOnClickListener(this);
        // Each field gets its own watcher instance, but all of them read this fragment's fields.
        // They also fire on the setText calls below, so filling the form from content recomputes
        // the derived fields.
        planDataEdit.addTextChangedListener(createWatcher());
        realDataEdit.addTextChangedListener(createWatcher());
        increaseCostEdit.addTextChangedListener(createWatcher());
        planMoneyEdit.addTextChangedListener(createWatcher());
        realMoneyEdit.addTextChangedListener(createWatcher());
        // Watching the yes/no text means a change of the flag recomputes the rate, because
        // onActivityResult sets ifRealData before it sets this text.
        ifRealText.addTextChangedListener(createWatcher());

        // Titles and visibility of the inflated views are adjusted from a shared dynamic
        // configuration before any data is filled in.
        DynamicConfigLab.getInstance(volleyActivity, getString(R.string.dynamicControlConstruction)).applyTitles(view);
        DynamicConfigLab.getInstance(volleyActivity, getString(R.string.dynamicControlConstruction)).applyVisibility(view);

        // No record passed means a new record: the logged-in user becomes the salesman and the
        // flag starts as "T".
        if (content == null) {
            dataState = 1;
            dataStatus = "new";
            ifRealData = "T";
            ifRealLabel = "是";
            salesManName = currentUser.getRealName();
            salesManId = currentUser.getJobNumber();
            // The id is made on the device, so the first save uses it and any later submit or
            // delete of this form refers to the same id.
            recordId = UUID.randomUUID().toString();

        } else {
            recordId = content.getId();
            // The label changes only for "T" or "F"; any other value keeps the default label.
            ifRealData = content.getIfRealData();
            if ("T".equals(ifRealData)) {
                ifRealLabel = "是";
            } else if ("F".equals(ifRealData)) {
                ifRealLabel = "否";
            }
            // This local copy shadows the dataStatus field and must not be null, or equals throws;
            // only the field is sent on save.
            String dataStatus = content.getDataStatus();
            if (dataStatus.equals("已提交")) {
                dataState = 3;
            }
            // Draft and returned records are both editable in mode 2; only the status string sent
            // on save tells them apart.
            if (dataStatus.equals("退回修改") || dataStatus.equals("草稿")) {
                dataState = 2;
                if (dataStatus.equals("退回修改"))
                    this.dataStatus = "newback";
                if (dataStatus.equals("草稿"))
                    this.dataStatus = "new";
            }
        }

        if (content != null) {
            productName = content.getProduct();
            customerName = content.getCustomer();
            // Ids from the record are kept, so a save without picking again still sends them.
            customerId = content.getCustomerId();
            productId = content.getProductId();
            productKindId = content.getProductKindId();
            salesManName = content.getSalesManName();
            salesManId = content.getSalesManId();
            // A blank month is shown as a single space, which TextUtils.isEmpty treats as present,
            // so the month checks in onOptionsItemSelected let it through.
            if (!TextUtils.isEmpty(content.getInMonth())) {
                inMonthText.setText(content.getInMonth());
            } else
                inMonthText.setText(" ");
            marketEndEdit.setText(content.getMarketend());
            if (!TextUtils.isEmpty(content.getCustomer())) {
                customerText.setText(content.getCustomer());
            } else
                customerText.setText(" ");
            if (!TextUtils.isEmpty(content.getProductKind())) {
                productKindText.setText(content.getProductKind());
            } else
                productKindText.setText(" ");
            productText.setText(content.getProduct());
            planDataEdit.setText(content.getPlanData());
            realDataEdit.setText(content.getRealData());
            // This stored difference is replaced again when the real money and increase cost texts
            // are set below, because they fire the watcher. The month rate is set after them, so
            // it keeps its stored value.
            differentText.setText(content.getDifferent());
            dataStatusText.setText(content.getDataStatus());
            regStaffText.setText(content.getRegStaffName());
            salesManText.setText(content.getSalesManName());
            regDateText.setText(content.getRegDate());

            receiptPriceEdit.setText(content.getReceiptPrice());
            planMoneyEdit.setText(content.getPlanMoney());
            if ("T".equals(ifRealData)) {
                ifRealText.setText(R.string.yes);
            } else if ("F".equals(ifRealData)) {
                ifRealText.setText(R.string.no);
            }
            realMoneyEdit.setText(content.getRealMoney());
            activityCostEdit.setText(content.getActivityCost());
            increaseCostEdit.setText(content.getIncreaseCost());
            developCostEdit.setText(content.getDevelopCost());
            monthDiffText.setText(content.getMonthDiff());
            commentsEdit.setText(content.getComments());

            // A submitted record is read-only: pickers are hidden and editable fields are
            // disabled.
            if ("已提交".equals(content.getDataStatus())) {
                monthPickerButton.setVisibility(View.GONE);
                customerPickerButton.setVisibility(View.GONE);
                productPickerButton.setVisibility(View.GONE);
                ifRealPickerButton.setVisibility(View.GONE);
                appointerButton.setVisibility(View.GONE);
                marketEndEdit.setEnabled(false);
                planDataEdit.setEnabled(false);
                realDataEdit.setEnabled(false);
                receiptPriceEdit.setEnabled(false);
                planMoneyEdit.setEnabled(false);
                planDataEdit.setEnabled(false);
                realDataEdit.setEnabled(false);
                realMoneyEdit.setEnabled(false);
                activityCostEdit.setEnabled(false);
                increaseCostEdit.setEnabled(false);
                developCostEdit.setEnabled(false);
                commentsEdit.setEnabled(false);

            }
        } else {
            // Both flag values show the current label, which for a new record is the default.
            if ("T".equals(ifRealData)) {
                ifRealText.setText(ifRealLabel);
            } else if ("F".equals(ifRealData)) {
                ifRealText.setText(ifRealLabel);
            }
            dataStatusText.setText(R.string.statusNew);
            regStaffText.setText(currentUser.getRealName());
            salesManText.setText(currentUser.getRealName());
            // The registration date is shown as year-month-day and is not sent on save.
            regDateText.setText(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        }

        return view;
    }

    /**
     * Returns a new watcher on every call, so each watched field owns one.
     */
    private TextWatcher createWatcher() {
        return new DerivedFieldsWatcher(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu follows the mode from onCreateView. Items are retitled by position, so the
        // order of items in each menu resource matters.
        switch (dataState) {
            case 1:
                inflater.inflate(R.menu.save_data_menu, menu);
                menu.getItem(1).setTitle(R.string.submitData);
                break;
            case 2:
                inflater.inflate(R.menu.cancel_data_menu, menu);
                menu.getItem(0).setTitle(R.string.updataData);
                menu.getItem(1).setTitle(R.string.give_back_data);
                break;
            case 3:
                inflater.inflate(R.menu.refresh_data_menu, menu);
                menu.getItem(0).setTitle(R.string.backData);
                break;
            default:
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.give_back_data_item:
                // Delete is allowed only to the user who registered the record, compared by real
                // name, and only for a draft or returned record. content is dereferenced here, so
                // this item must only appear for an existing record.
                if (!content.getRegStaffName().equals(currentUser.getRealName())) {
                    ToastUtil.showToastById(R.string.msgCanNotDeleteByOthers);
                    break;
                }
                if (!(content.getDataStatus().equals("草稿") || content.getDataStatus().equals("退回修改"))) {
                    ToastUtil.showToastById(R.string.msgCanNotDeleteByOthersStatus);
                    break;
                }
                BaseConfirmDialogFragment baseConfirmDialogFragment = BaseConfirmDialogFragment.ofHint(R.string.confirmDeleteData);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Request code 5: a confirmed dialog comes back in onActivityResult, which sends
                // the delete.
                baseConfirmDialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, 5);
                baseConfirmDialogFragment.show(fragmentManager, "");
                break;
            case R.id.save_data_item:
                // For an existing record this item saves the form's field values through
                // saveData(8), whose response then changes the status through submitData.
                if (content != null) {
                    if (!content.getRegStaffName().equals(currentUser.getRealName())) {
                        ToastUtil.showToastById(R.string.projectCanNotModify);
                        break;
                    }
                    if (!(content.getDataStatus().equals("草稿") || content.getDataStatus().equals("退回修改"))) {
                        ToastUtil.showToastById(R.string.projectCanNotModifyStatus);
                        break;
                    }
                    saveData(8);
                    break;
                }
                // A new record needs a month before it can be submitted.
                if (TextUtils.isEmpty(inMonthText.getText().toString())) {
                    ToastUtil.showToastById(R.string.inMonthNotNull);
                    break;
                }
                DialogFragment baseBackConfirmDialogFragment = BaseConfirmDialogFragment.ofHintAndTitle(R.string.confirmSubmitData, R.string.titlePublish);
                FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
                // Request code 8: on confirm, onActivityResult calls saveData(8), and the save
                // response then calls submitData, so the save is done before the status changes.
                baseBackConfirmDialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, 8);
                baseBackConfirmDialogFragment.show(fragmentManager1, "");
                break;
            case R.id.change_data_status_item:
                // Returning is limited to the registering user and to submitted records. The
                // request asks for the status newback, and the shared callback closes the screen
                // on success.
                if (!content.getRegStaffName().equals(currentUser.getRealName())) {
                    ToastUtil.showToastById(R.string.projectPlanCanNotBack);
                    break;
                }
                if (!content.getDataStatus().equals("已提交")) {
                    ToastUtil.showToastById(R.string.projectPlanCanNotBackStatus);
                    break;
                }
                String urlBack = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/changeDataStatus_bak.ht");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", recordId);
                params.put("newDataStatus", "newback");
                MyUtils.showDialog(getActivity());
                volleyActivity.sendRequest(urlBack, params, createSaveCallback());
                break;
            case R.id.temporary_save_item:
                // A temporary save also needs a month, and the screen closes once the save
                // succeeds.
                if (TextUtils.isEmpty(inMonthText.getText().toString())) {
                    ToastUtil.showToastById(R.string.inMonthNotNull);
                    break;
                }
                saveData(9);
                break;
        }
        // The base class is called for every item, handled or not, and its return value is passed
        // on.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存记录：9 为保存后关闭界面，8 为保存后提交。
     */
    private void saveData(final int dialog) {
        // Every value is sent as shown on screen, including placeholder spaces and the derived
        // difference and rate; the id is recordId, the same one that submit and delete use later.
        String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/save_andriod.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", recordId);
        params.put("inMonth", inMonthText.getText().toString());
        params.put("marketend", marketEndEdit.getText().toString());
        params.put("customer", customerText.getText().toString());
        params.put("productKind", productKindText.getText().toString());
        params.put("product", productText.getText().toString());
        params.put("receiptPrice", receiptPriceEdit.getText().toString());
        params.put("planMoney", planMoneyEdit.getText().toString());
        params.put("ifRealData", ifRealData);
        params.put("planData", planDataEdit.getText().toString());
        params.put("realData", realDataEdit.getText().toString());
        params.put("realMoney", realMoneyEdit.getText().toString());
        params.put("different", differentText.getText().toString());
        params.put("activityCost", activityCostEdit.getText().toString());
        params.put("increaseCost", increaseCostEdit.getText().toString());
        params.put("developCost", developCostEdit.getText().toString());
        params.put("monthDiff", monthDiffText.getText().toString());
        params.put("comments", commentsEdit.getText().toString());
        params.put("dataStatus", dataStatus);
        params.put("salesManName", salesManName);
        params.put("salesManId", salesManId);
        params.put("memberCode", currentUser.getMemberCode());
        params.put("Remark", "");
        // Ids that were picked or loaded may be null; they are sent as empty strings instead.
        params.put("customerId", customerId == null ? "" : customerId);
        params.put("productKindId", productKindId == null ? "" : productKindId);
        params.put("productId", productId == null ? "" : productId);

        // The progress dialog shown here is dismissed by the response callback.
        MyUtils.showDialog(getActivity());

        volleyActivity.sendRequest(url, params, new SaveResponse(this, dialog));
    }

    /**
     * 提交记录：将数据状态改为 submit。
     */
    final void submitData() {
        // Only the record id and the new status are sent; the shared callback closes the screen on
        // success.
        String urlSubmitData = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/changeDataStatus.ht");
        HashMap<String, String> params1 = new HashMap<String, String>();
        params1.put("id", recordId);
        params1.put("newDataStatus", "submit");
        MyUtils.showDialog(getActivity());
        volleyActivity.sendRequest(urlSubmitData, params1, createSaveCallback());
    }

    /**
     * One callback type serves submit, delete and return, and each closes the screen on a result
     * of "1".
     */
    private VolleyResponse createSaveCallback() {
        return new RecordActionResponse(this);
    }

    @Override
    public void onClick(View v) {

        // Each picker has its own request code, which onActivityResult uses to tell the answers
        // apart: 1 month, 2 customer, 3 product, 6 yes/no flag, 7 salesman.
        switch (v.getId()) {
            case R.id.month_picker_button:
                DialogFragment monthTimeDialogFragment = new BaseMonthTimeDialogFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The month dialog answers through this fragment's onActivityResult, because it is
                // set as the target.
                monthTimeDialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, 1);
                monthTimeDialogFragment.show(fragmentManager, "");
                break;
            case R.id.customer_picker_button:
                Intent intent3 = new Intent(getActivity(), CustomerListChooseActivity.class);
                startActivityForResult(intent3, 2);
                break;
            case R.id.product_picker_button:
                Intent intent2 = new Intent(getActivity(), ChooseProductListActivity.class);
                startActivityForResult(intent2, 3);
                break;
            case R.id.timeButton:
                DialogFragment ymdTimeDialogFragment = new BaseYMDTimeDialogFragment();
                FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
                ymdTimeDialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, 4);
                ymdTimeDialogFragment.show(fragmentManager1, "");
                break;
            case R.id.is_or_not_picker_button:
                DialogFragment isOrNotDialogFragment = new IsOrNotDialogFragment();
                FragmentManager fragmentManager11 = getActivity().getSupportFragmentManager();
                isOrNotDialogFragment.setTargetFragment(ProductDevelopDetailFragment.this, 6);
                isOrNotDialogFragment.show(fragmentManager11, "");
                break;
            case R.id.appointer_list_picker_button:
                Intent intent4 = new Intent(getActivity(), AppointerListActivity.class);
                startActivityForResult(intent4, 7);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and dialogs change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The chosen date is cut to year and month as six digits, matching the inMonth
                // value sent to the server.
                inMonthValue = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyyMM");
                LogUtil.e("添加时间===" + inMonthValue);
                inMonthText.setText(inMonthValue);
                // Plan data is requested only once month, customer and product are all known. For
                // an existing record the customer and product names come from content, so changing
                // just the month is enough to trigger it.
                if (!TextUtils.isEmpty(inMonthText.getText().toString()) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPlanData();
                }
            }
            if (requestCode == 2) {
                customerName = data.getStringExtra("customerName");
                customerId = data.getStringExtra("customerId");
                customerText.setText(customerName);
                // A new customer clears the old price, which loadPriceList may then refill and
                // lock.
                receiptPriceEdit.setText("");
                if (!TextUtils.isEmpty(inMonthText.getText().toString()) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPlanData();
                }
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPriceList();
                }
            }

            if (requestCode == 3) {
                // This local content is the chosen product, not the record held in the field of
                // the same name.
                ProductLedgerOriginal.ProductLedgerContent content = (ProductLedgerOriginal.ProductLedgerContent) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT");
                productName = content.getProductName();
                productId = content.getId();
                materialKindName = content.getMaterialKindCom();
                // The product's material kind becomes the product kind, both id and name.
                productKindId = content.getMaterialKindCode();
                productText.setText(productName);
                productKindText.setText(materialKindName);
                receiptPriceEdit.setText("");
                if (!TextUtils.isEmpty(inMonthText.getText().toString()) && !TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPlanData();
                }
                if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName)) {
                    loadPriceList();

                }
            }

            if (requestCode == 5) {
                // Delete confirmed: the id goes under the key ids, and the shared callback closes
                // the screen on success.
                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/products/rProductExpense/delById_andriod.ht");
                HashMap<String, String> params2 = new HashMap<String, String>();
                params2.put("ids", recordId);
                MyUtils.showDialog(getActivity());
                volleyActivity.sendRequest(url, params2, createSaveCallback());
            }

            if (requestCode == 6) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.palmstudysystem.ui.IsOrNotDialogFragment.EXTRA_VALUE");
                ifRealLabel = customerDialog.getName();
                // The flag is set before the text, so the watcher fired by setText computes the
                // rate with the new divisor.
                ifRealData = customerDialog.getId();
                ifRealText.setText(ifRealLabel);
            }

            if (requestCode == 7) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // The salesman chosen here is sent on save; the registering staff text stays
                // unchanged.
                salesManName = customerDialog.getName();
                salesManId = customerDialog.getId();
                salesManText.setText(salesManName);
            }
            if (requestCode == 8) {
                // Submit confirmed for a new record: save first, then submit from the save
                // callback.
                saveData(8);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Looks up the published price for the chosen customer and product by both id and name; the
     * callback writes the first row's sale price into receiptPriceEdit.
     */
    private void loadPriceList() {
        String urlLoadPriceList = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/products/rProductPriceSub/getList.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("productId", productId);
        params.put("customerId", customerId);
        params.put("productName", productName);
        params.put("customerName", customerName);
        params.put("dataStatus", "publish");
        MyUtils.showDialog(getActivity());
        volleyActivity.sendRequest(urlLoadPriceList, params, new PriceListResponse(this));
    }


    /**
     * Asks for the planned quantity of the product for the customer in the chosen month. The
     * callback writes it into planDataEdit, which fires the watcher and recomputes the difference.
     */
    private void loadPlanData() {
        String urlLoadPlanData = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getPlanData.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("inMonth", inMonthText.getText().toString());
        params.put("materialName", productName);
        params.put("mcustomerName", customerName);
        MyUtils.showDialog(getActivity());
        volleyActivity.sendRequest(urlLoadPlanData, params, new PlanDataResponse(this));
    }

    /**
     * Pass null to open a blank form for a new record.
     */
    public static ProductDevelopDetailFragment newInstance(ProductSalesOriginal.ProductSalesContent
                                                                   content) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        ProductDevelopDetailFragment fragment = new ProductDevelopDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * Recomputes the two derived fields of the product development form whenever a watched field
     * changes: the quantity difference, plan minus real, and the increase cost as a percentage of an
     * amount. It reads all its inputs from the fragment on every change, so the result does not depend
     * on which field fired.
     */
    static class DerivedFieldsWatcher implements TextWatcher {
        final ProductDevelopDetailFragment fragment;

        DerivedFieldsWatcher(ProductDevelopDetailFragment productdevelopdetailfragment) {
            fragment = productdevelopdetailfragment;
        }

        @Override
        public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
        }

        /**
         * Runs on every keystroke and on every programmatic setText; an empty field counts as zero.
         */
        @Override
        public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
            try {
                int planData = 0;
                int realData = 0;
                double increaseCost = 0.0D;
                double planMoney = 0.0D;
                double realMoney = 0.0D;
                double rate = 0.0D;
                // Quantities must be whole numbers. A value such as 1.5 throws before any text is set,
                // so neither derived field changes in that pass.
                if (!TextUtils.isEmpty(fragment.planDataEdit.getText().toString()))
                    planData = Integer.parseInt(fragment.planDataEdit.getText().toString());
                if (!TextUtils.isEmpty(fragment.realDataEdit.getText().toString()))
                    realData = Integer.parseInt(fragment.realDataEdit.getText().toString());
                if (!TextUtils.isEmpty(fragment.increaseCostEdit.getText().toString()))
                    increaseCost = Double.parseDouble(fragment.increaseCostEdit.getText().toString());
                if (!TextUtils.isEmpty(fragment.planMoneyEdit.getText().toString()))
                    planMoney = Double.parseDouble(fragment.planMoneyEdit.getText().toString());
                if (!TextUtils.isEmpty(fragment.realMoneyEdit.getText().toString()))
                    realMoney = Double.parseDouble(fragment.realMoneyEdit.getText().toString());
                // Plan 120 and real 95 give a difference of 25.
                String difference = String.valueOf(planData - realData);
                fragment.differentText.setText(difference);
                // For "T" the divisor is real money, for "F" plan money, and both fields must be
                // non-empty or the rate stays 0. With increase cost 25 and real money 200 the rate is
                // 100 * 25 / 200, shown as 12.50%. A zero divisor, like any other flag value, shows
                // 0.00%.
                if ("T".equals(fragment.ifRealData)) {
                    if (!TextUtils.isEmpty(fragment.increaseCostEdit.getText().toString()) && !TextUtils.isEmpty(fragment.realMoneyEdit.getText().toString()) && realMoney != 0.0D)
                        rate = 100D * (increaseCost / realMoney);
                } else if ("F".equals(fragment.ifRealData) && !TextUtils.isEmpty(fragment.increaseCostEdit.getText().toString()) && !TextUtils.isEmpty(fragment.planMoneyEdit.getText().toString()) && planMoney != 0.0D)
                    rate = 100D * (increaseCost / planMoney);
                DecimalFormat decimalformat = new DecimalFormat("0.00");
                fragment.productRate = decimalformat.format(rate);
                fragment.monthDiffText.setText(fragment.productRate + "%");
            } catch (NumberFormatException numberformatexception) {
                numberformatexception.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /*
     * Handles the server's answer to a save from saveData, then acts on the mode it was created with.
     * A result of "1" either shows a toast and closes the screen with an OK result (mode 9), or goes
     * on to submitData for the same record (mode 8), whose own callback later closes the screen. A
     * result of "0" or a missing result shows a toast from a fixed string resource.
     */
    static class SaveResponse extends VolleyResponse {
        final ProductDevelopDetailFragment fragment;
        final int mode;

        SaveResponse(ProductDevelopDetailFragment productdevelopdetailfragment, int i) {
            super();
            fragment = productdevelopdetailfragment;
            mode = i;
        }

        @Override
        public final void onFailure(VolleyError volleyerror) {
            MyUtils.dismissDialog();
        }

        @Override
        public final void onSuccess(String response) {
            try {
                LogUtil.e("response=" + response);
                // The dialog is dismissed before parsing, so it closes even when the JSON is
                // malformed.
                MyUtils.dismissDialog();
                SuccessMessage successmessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successmessage != null && successmessage.getResult() != null) {
                    String result = successmessage.getResult();
                    // Only "0" and "1" are handled; any other result leaves the screen as it is.
                    if (result.equals("0"))
                        Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                    else
                    if (result.equals("1"))
                        if (9 == mode) {
                            Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                            // -1 equals Activity.RESULT_OK, so the calling activity sees a successful
                            // result.
                            fragment.getActivity().setResult(Activity.RESULT_OK);
                            fragment.getActivity().finish();
                        } else
                        if (8 == mode)
                            fragment.submitData();
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException jsonsyntaxexception) {
                jsonsyntaxexception.printStackTrace();
            }
        }
    }

    /*
     * Handles the server's answer to a submit, delete or return request; createSaveCallback builds
     * this type for all three, so they end the same way. A result of "1" shows a toast and closes the
     * screen with an OK result. A result of "0" or a missing result shows a toast from a different
     * fixed string resource, and any other result changes nothing.
     */
    static class RecordActionResponse extends VolleyResponse {
        final ProductDevelopDetailFragment fragment;

        RecordActionResponse(ProductDevelopDetailFragment productdevelopdetailfragment) {
            super();
            fragment = productdevelopdetailfragment;
        }

        @Override
        public final void onFailure(VolleyError volleyerror) {
            MyUtils.dismissDialog();
        }

        @Override
        public final void onSuccess(String response) {
            try {
                LogUtil.e("response=" + response);
                // Dismissed first, so the progress dialog closes even when the response does not
                // parse.
                MyUtils.dismissDialog();
                SuccessMessage successmessage = new Gson().fromJson(response, SuccessMessage.class);
                if (successmessage != null && successmessage.getResult() != null) {
                    String result = successmessage.getResult();
                    if (result.equals("0"))
                        Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                    else
                    if (result.equals("1")) {
                        Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                        // -1 equals Activity.RESULT_OK.
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException jsonsyntaxexception) {
                jsonsyntaxexception.printStackTrace();
            }
        }
    }

    /*
     * Fills the receipt price from the first published price row for the chosen customer and product.
     * When a price is found, the field is locked so it cannot be typed over. With no rows, or an empty
     * price, the field stays editable for manual entry.
     */
    static class PriceListResponse extends VolleyResponse {
        final ProductDevelopDetailFragment fragment;

        PriceListResponse(ProductDevelopDetailFragment productdevelopdetailfragment) {
            super();
            fragment = productdevelopdetailfragment;
        }

        @Override
        public final void onFailure(VolleyError volleyerror) {
            MyUtils.dismissDialog();
        }

        @Override
        public final void onSuccess(String response) {
            MyUtils.dismissDialog();
            ArrayList rows = (ArrayList) new Gson().fromJson(response, ProductLedgerOriginal.class).getRows();
            // No matching price: the field was already cleared by onActivityResult and is left open
            // for input.
            if (rows == null || rows.size() == 0) {
                fragment.receiptPriceEdit.setEnabled(true);
                return;
            }
            // Only the first row counts, even if several prices match.
            String salePrice = ((ProductLedgerOriginal.ProductLedgerContent) rows.get(0)).getSalePrice();
            fragment.receiptPriceEdit.setText(salePrice);
            if (!TextUtils.isEmpty(fragment.receiptPriceEdit.getText()))
                fragment.receiptPriceEdit.setEnabled(false);
            else
                fragment.receiptPriceEdit.setEnabled(true);
        }
    }

    /*
     * Fills the planned quantity from the server's plan data for the chosen month, customer and
     * product. A total of "1" means one matching row, whose quantity goes into planDataEdit. A total
     * of "0" or a missing total shows a toast from a fixed string resource, and any other total
     * changes nothing.
     */
    static class PlanDataResponse extends VolleyResponse {
        final ProductDevelopDetailFragment fragment;

        PlanDataResponse(ProductDevelopDetailFragment productdevelopdetailfragment) {
            super();
            fragment = productdevelopdetailfragment;
        }

        @Override
        public final void onFailure(VolleyError volleyerror) {
            MyUtils.dismissDialog();
        }

        @Override
        public final void onSuccess(String response) {
            MyUtils.dismissDialog();
            NumberOriginal numberoriginal = new Gson().fromJson(response, NumberOriginal.class);
            if (numberoriginal != null && numberoriginal.getTotal() != null) {
                String total = numberoriginal.getTotal();
                if (total.equals("0"))
                    Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                else
                if (total.equals("1")) {
                    // Only reached when the total is "1", so the first row is the single match.
                    NumberOriginal.NumberContent numbercontent = (NumberOriginal.NumberContent) numberoriginal.getRows().get(0);
                    // Setting this text fires the watcher, which recomputes the difference from the
                    // new plan quantity.
                    fragment.planDataEdit.setText(numbercontent.getMoutNumber());
                }
            } else {
                Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
