/*
 * Builds the shared form for entering a delivery record: it inflates one layout, wires its fields
 * to click handlers, and lets subclasses fill in data through the initData hook. Each clickable
 * field opens a picker. Lists of orders, contracts and staff open as activities, and the other
 * choices open as dialog fragments targeted back at this fragment. Every picker reports back
 * through onActivityResult under a request code, where 0 is order, 1 contract, 2 customer, 3
 * staff, 5 address, 6 third-party logistics, 7 pay on delivery and 8 logistics company. The chosen
 * values are kept in protected fields for subclasses, and the matching views are updated. The
 * third-party logistics answer also enables or disables and clears the logistics fields.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

/**
 * Base fragment for the delivery form; subclasses reuse its views, its picker flow and its
 * protected fields.
 */
public class DeliveryBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * The cast in onCreate means the host activity must be a BaseVolleyActivity, or a
     * ClassCastException is thrown.
     */
    protected BaseVolleyActivity activity;
    protected CurrentUser currentUser;
    protected String realName;
    private WebView webView;
    protected EditText mainGoodsEdit;
    protected EditText addressNameEdit;
    protected ImageView addressSelectIcon;
    protected EditText remarkEdit;
    protected LinearLayout extraLayout;
    protected EditText extraEdit;
    protected TextView logisticsNameView;
    protected EditText logisticsRemarkEdit;
    protected TextView dataStatusView;
    protected TextView realNameView;
    protected TextView payStatusView;
    protected TextView thirdLogisticsView;
    protected TextView trackingLinkView;

    //传递过来的参数
    protected String orderNumber;
    /**
     * Set only by the order picker (request 0); while it is null, the contract list opens without
     * an order filter.
     */
    protected String orderId;
    protected String contractName;
    protected String contractCode;
    protected String contractId;
    protected String customerName;
    protected String logisticsName;
    protected String logisticsId;
    protected String customerId;
    /**
     * Filled either from the chosen order (request 0) or from the address dialog (request 5).
     */
    protected String addressName;
    protected String addressId;
    protected String staffName;
    protected String staffId;
    /**
     * Starts as the logged-in user's job number and is replaced by the id returned from the staff
     * picker (request 3).
     */
    protected String jobNumber;
    /**
     * Holds the raw "T"/"F" answer from the third-party logistics dialog; the view text is derived
     * from it.
     */
    protected String thirdLogistics;
    /**
     * Holds the raw "T"/"F" answer from the pay-on-delivery dialog.
     */
    protected String payStatus;
    protected String mainGoods;
    protected String deliveryId;
    protected String dataStatus;
    protected String runId;
    protected String distributionLog;
    protected String distributionCost;
    protected String logisticsNumber;
    protected String regStaffId;
    protected TextView orderNumberView;
    protected TextView contractNameView;
    protected TextView customerNameView;
    protected TextView staffNameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user data is read before super.onCreate, so realName and jobNumber are ready when
        // onCreateView puts realName into two views.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        realName = currentUser.getRealName();
        jobNumber = currentUser.getJobNumber();

        // The WebView is created here but never added to a layout; the tracking link shows the
        // page in DeliveryExpressLookActivity instead.
        webView = new WebView(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_add, container, false);
        orderNumberView=(TextView)view.findViewById(R.id.deliveryAdd_orderNumber_view);
        contractNameView=(TextView)view.findViewById(R.id.deliveryAdd_contractName_view);
        customerNameView=(TextView)view.findViewById(R.id.deliveryAdd_customerName_view);
        staffNameView=(TextView)view.findViewById(R.id.deliveryAdd_staffName_view);
        mainGoodsEdit=(EditText)view.findViewById(R.id.deliveryAdd_mainGoods_edit);
        addressNameEdit=(EditText)view.findViewById(R.id.deliveryAdd_addressName_edit);
        addressSelectIcon=(ImageView)view.findViewById(R.id.deliveryAdd_addressSelect_icon);
        remarkEdit=(EditText)view.findViewById(R.id.deliveryAdd_remark_edit);
        thirdLogisticsView=(TextView)view.findViewById(R.id.deliveryAdd_thirdLogistics_view);
        extraEdit=(EditText)view.findViewById(R.id.deliveryAdd_extra_edit);
        payStatusView=(TextView)view.findViewById(R.id.deliveryAdd_payStatus_view);
        logisticsNameView=(TextView)view.findViewById(R.id.deliveryAdd_logisticsName_view);
        logisticsRemarkEdit=(EditText)view.findViewById(R.id.deliveryAdd_logisticsRemark_edit);
        dataStatusView=(TextView)view.findViewById(R.id.deliveryAdd_dataStatus_view);
        realNameView=(TextView)view.findViewById(R.id.deliveryAdd_realname_view);
        trackingLinkView=(TextView)view.findViewById(R.id.deliveryAdd_trackingLink_view);
        extraLayout=(LinearLayout) view.findViewById(R.id.deliveryAdd_extra_layout);

        // Defaults for a new record: status "saved", the current user as both creator and staff,
        // and third-party logistics set to "no".
        dataStatusView.setText(R.string.enter_save);
        realNameView.setText(realName);
        staffNameView.setText(realName);
        thirdLogisticsView.setText(R.string.no);
        // The logistics company and remark stay disabled until the third-party dialog returns "T";
        // this matches the "F" branch of onActivityResult.
        logisticsNameView.setEnabled(false);
        logisticsRemarkEdit.setEnabled(false);
        payStatusView.setText(R.string.no);
        // The extra-input row starts hidden; any subclass that needs it must make it visible
        // itself.
        extraLayout.setVisibility(View.GONE);

        // This fragment is the click listener for every view below, so onClick tells them apart by
        // view id.
        orderNumberView.setOnClickListener(this);
        contractNameView.setOnClickListener(this);
        customerNameView.setOnClickListener(this);
        staffNameView.setOnClickListener(this);
        mainGoodsEdit.setOnClickListener(this);
        addressSelectIcon.setOnClickListener(this);
        thirdLogisticsView.setOnClickListener(this);
        payStatusView.setOnClickListener(this);
        logisticsNameView.setOnClickListener(this);
        logisticsRemarkEdit.setOnClickListener(this);
        dataStatusView.setOnClickListener(this);


        // Runs after every view is bound, so a subclass override can safely fill the views from
        // its own data.
        initData();
        return view;
    }

    /**
     * Empty hook for subclasses; it is called at the end of onCreateView.
     */
    public void initData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deliveryAdd_orderNumber_view://点击发货单号时，跳转发货单号选择页
                Intent intentOrderNumber = new Intent(getActivity(), OrderNumberListActivity.class);
                // Request code 0 makes onActivityResult fill order, contract, customer, address
                // and goods in one step.
                startActivityForResult(intentOrderNumber,0);
                break;
            case R.id.deliveryAdd_contractName_view://点击合同编号时，跳转合同编号选择页
                Intent intentContractName = new Intent(getActivity(), ContractListActivity.class);
                // The extra is added only once an order has been picked, so the contract list can
                // be limited to that order.
                if(orderId!=null) {
                    intentContractName.putExtra("com.velvenor.managesystem.ui.EXTRA_ORDER_ID", orderId);
                }
                startActivityForResult(intentContractName,1);
                break;
            case R.id.deliveryAdd_customerName_view:
                showSelector(2);
                break;
            case R.id.deliveryAdd_staffName_view:
                showSelector(3);
                break;
            case R.id.deliveryAdd_addressSelect_icon:
                // The check reads the customer view's text rather than customerId. Both the order
                // pick and the customer pick set that text, and either one also supplies the
                // customer id that the address dialog is given.
                if(TextUtils.isEmpty(customerNameView.getText().toString())){
                    ToastUtil.show(R.string.enter_pleaseSelectCustomer);//未选择收件客户时，提示选择客户
                }else {
                    //打开地址选择弹窗
                    showSelector(5);
                }
                break;
            case R.id.deliveryAdd_thirdLogistics_view://选择是否三方物流，点击对话框显示，判断如果是三方物流，那么物流公司和物流单号可输入，否则不可输入
                showSelector(6);
                break;
            case R.id.deliveryAdd_payStatus_view:
                showSelector(7);
                break;
            case R.id.deliveryAdd_logisticsName_view:
                showSelector(8);
                break;
            case R.id.deliveryAdd_trackingLink_view:
                //加载物流查询网页
                startActivity(new Intent(getActivity(), DeliveryExpressLookActivity.class));
                //设置可缩放
                WebSettings webSetting = webView.getSettings();
                webSetting.setSupportZoom(true);
                //设置JavaScript可用
                webSetting.setJavaScriptEnabled(true);
                //设置默认缩放级别
                webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;

            default:
                break;
        }
    }

    /**
     * 显示dialogFragment
     */
    private void showSelector(int requestCode){
        DialogFragment dialogFragment = null;
        switch (requestCode) {
            case 2:
                dialogFragment = new CustomerDeliveryDialogFragment();
                break;
            case 3:
                Intent intentStaff = new Intent(getActivity(), AppointerListActivity.class);
                startActivityForResult(intentStaff, requestCode);
                return;
            case 5://点击选择地址
                dialogFragment = new DeliveryAddressDialogFragment();
                Bundle bundleCustomerId=new Bundle();
                // The address dialog gets the current customerId, which comes from either the
                // order or the customer pick.
                bundleCustomerId.putString("com.velvenor.managesystem.ui.EXTRA_CUSTOMERID",customerId);
                dialogFragment.setArguments(bundleCustomerId);
                break;
            case 6://点击三方物流
                // Codes 6 and 7 share one yes/no dialog class; the REQUEST_TYPE argument tells it
                // whether the question is about third-party logistics or pay on delivery.
                dialogFragment = new DeliveryIfPayDialogFragment();
                Bundle bundleModeThirdLogistics=new Bundle();
                bundleModeThirdLogistics.putString("com.velvenor.managesystem.ui.REQUEST_TYPE",
                        "com.velvenor.managesystem.ui.EXTRA_LOGISTICS");
                dialogFragment.setArguments(bundleModeThirdLogistics);
                break;
            case 7://点击是否到付
                dialogFragment = new DeliveryIfPayDialogFragment();
                Bundle bundleModeIfPay=new Bundle();
                bundleModeIfPay.putString("com.velvenor.managesystem.ui.REQUEST_TYPE",
                        "com.velvenor.managesystem.ui.EXTRA_IFPAY");
                dialogFragment.setArguments(bundleModeIfPay);
                break;
            case 8:
                dialogFragment = new LogisticsCompanyDialogFragment();
                break;

            default:
                break;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();

        // A targeted dialog answers by calling onActivityResult on this fragment with
        // getTargetRequestCode(), as DeliveryDataStatusdialogFragment does. That is how the codes
        // here reach the branches below.
        dialogFragment.setTargetFragment(this, requestCode);
        dialogFragment.show(fm, "");
    }

    /**
     * 处理选择页和对话框返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dialog pickers pass Activity.RESULT_OK directly, so they pass this check just as
        // activity results do.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        if (requestCode == 0) {//拿到发货单号
            if (data != null) {
                orderNumber = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_NUMBER");
                orderId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_ID");
                contractName=data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME");
                contractId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID");
                customerName = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_NAME");
                customerId=data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_ID");
                addressName=data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ADDRESS_NAME");
                mainGoods=data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_MAIN_GOODS");
                LogUtil.e("mOrderNumber==="+orderNumber+"mOrderId===="+orderId+"mContractName===="+contractName+"mContractId===="
                        +"mCustomerName===="+customerName+"mCustomerId===="+customerId+"mAddressName===="+addressName+"mMainGoods==="+mainGoods);

                if(orderNumber!=null){
                    orderNumberView.setText(orderNumber);
                }
                if(customerName!=null){
                    customerNameView.setText(customerName);
                }
                if(addressName!=null){
                    addressNameEdit.setText(addressName);
                }
                // The contract view is cleared when the chosen order has no contract, so a
                // contract from an earlier pick is not left on screen.
                if(contractName!=null){
                    contractNameView.setText(contractName);
                }else{
                    contractNameView.setText("");
                }
                if(mainGoods!=null){
                    mainGoodsEdit.setText(mainGoods);
                }
            }
        }
        if (requestCode == 1) {//拿到合同编号
            if (data != null) {
                contractId = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID");
                contractCode=data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_CODE");
                contractName=data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME");
                LogUtil.e("mContractId==="+contractId+"mContractCode===="+contractCode+"mContractName==="+contractName);
                if(contractCode!=null){
                    contractNameView.setText(contractCode);
                }
            }
        }
        if (requestCode == 2) {//点击收件客户
            if (data != null) {
                // The customer, staff, address and logistics pickers all return a CustomerDialog
                // under the same key; its name goes to the view and its id to a field.
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                customerName = customerDialog.getName();
                customerId = customerDialog.getId();
                LogUtil.e("mCustomerName===" + customerName + "mCustomerId====" + customerId);
                if (customerName != null) {
                    customerNameView.setText(customerName);
                }
            }

        }
        if (requestCode == 3) {//点击委派人
            if (data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                staffName = customerDialog.getName();
                // The staff picker's id goes into jobNumber, replacing the logged-in user's value
                // that onCreate set.
                jobNumber = customerDialog.getId();
                LogUtil.e("mStaffName===" + staffName + "mStaffId====" + staffId + "mjobNos===" + jobNumber);
                // When the chosen staff name equals the myDelivery string, ignoring case, the view
                // is left blank instead of showing that label.
                if (getString(R.string.myDelivery).equalsIgnoreCase(staffName)) {
                    staffNameView.setText("");
                } else {
                    staffNameView.setText(staffName);
                }
            }
        }

        if (requestCode == 5) {//点击选择地址
            if (data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                addressName = customerDialog.getName();
                addressId = customerDialog.getId();
                LogUtil.e("mAddressName===" + addressName + "mAddressId====" + addressId);
                if (addressName != null) {
                    addressNameEdit.setText(addressName);
                }
            }
        }
        if (requestCode == 6) {//点击三方物流
            if (data != null) {
                thirdLogistics = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_THIRD_LOGISTICS");
                // "t" and "T" both count as yes. With "T" the logistics company and remark become
                // editable. With "F" they are disabled and emptied. Any other value, or null, is
                // stored but changes no view.
                if ("T".equalsIgnoreCase(thirdLogistics)) {
                    thirdLogisticsView.setText(R.string.yes);
                    logisticsNameView.setEnabled(true);
                    logisticsRemarkEdit.setEnabled(true);
                } else if ("F".equalsIgnoreCase(thirdLogistics)) {
                    thirdLogisticsView.setText(R.string.no);
                    logisticsNameView.setEnabled(false);
                    logisticsRemarkEdit.setEnabled(false);
                    logisticsNameView.setText("");
                    logisticsRemarkEdit.setText("");
                }
            }
        }

        if (requestCode == 7) {//点击是否到付
            if (data != null) {
                payStatus = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_PAY");
                // Works like the third-party branch above: "T" shows yes and "F" shows no,
                // ignoring case; any other value leaves the view unchanged.
                if ("T".equalsIgnoreCase(payStatus)) {
                    payStatusView.setText(R.string.yes);
                } else if ("F".equalsIgnoreCase(payStatus)) {
                    payStatusView.setText(R.string.no);
                }
            }
        }

        if (requestCode == 8) {//点击物流公司
            if (data != null) {
                CustomerDialog logisticsDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                logisticsName = logisticsDialog.getName();
                logisticsId = logisticsDialog.getId();
                LogUtil.e("mLogisticsName===" + logisticsName + "mLogisticsId====" + logisticsId);

                // Unlike the other branches, this sets the text without a null check.
                logisticsNameView.setText(logisticsName);
            }
        }

        // The base class sees only OK results, because the early return above skips this call for
        // every other result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
