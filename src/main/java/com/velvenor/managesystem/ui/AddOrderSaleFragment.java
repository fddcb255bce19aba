/*
 * Drives a form for creating a new sales outbound order on top of a shared order-detail base
 * fragment. On setup it posts the member code and kind code to the server to get a bill number for
 * the first field, and it gives the order a fresh random id. The two menu items check that a bill
 * number and a warehouse are present, then open a confirmation whose result returns through
 * onActivityResult and picks the saveOrder action. saveOrder posts the form as a one-element JSON
 * array. Action 8 then locks the form and hands the saved content to the host activity, while
 * action 9 sends a second request that starts the process and closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseOrderSaleDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AddOrderSaleFragment extends BaseOrderSaleDetailFragment {
    /**
     * The member code followed by a fixed suffix, built in onCreate. It is sent as certificateCode
     * when asking for a bill number and as moutkindCode when saving.
     */
    private String outKindCode = "";
    /**
     * Formats dates as a four-digit year, a month and a day joined by hyphens. It is used for
     * today's date both in the form and in the save request.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private CurrentUser currentUser5;
    /**
     * A random id made in initData. The same value is the saved record's id and the id sent when
     * starting the process, so it must not change between those two requests.
     */
    String orderId = "";
    /**
     * Static, so every instance shares it and it outlives the fragment. onCreate resets it to
     * false, and only a successful action-8 save sets it to true, after which both menu items
     * refuse to act.
     */
    public static boolean saved = false;
    /**
     * Filled only after a successful action-8 save and then handed to the host through CallBack.
     * Fields not set there keep whatever the entity starts with.
     */
    OderSaleOriginal.OderSaleContent orderContent = new OderSaleOriginal().new OderSaleContent();

    /**
     * The host activity must implement this, because onAttach casts the activity to it.
     */
    public interface CallBack {
        void onOrderSaved(OderSaleOriginal.OderSaleContent orderContent1);
    }

    AddOrderSaleFragment.CallBack callBack;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement CallBack.
        callBack = (AddOrderSaleFragment.CallBack) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        callBack = null;
    }

    @Override
    protected final void initData() {
        currentUser5 = CurrentUser.newInstance(getActivity());
        getActivity().getActionBar().setTitle(R.string.addOrderSale);
        // A new id is made each time this runs, so a rebuilt form gets a new order id.
        orderId = UUID.randomUUID().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser5 = CurrentUser.newInstance(getActivity());
        outKindCode = currentUser5.getMemberCode() + "-DJLB-OUT-XSDDCK";
        appointerId = currentUser5.getJobNumber();
        // The fields are assigned before super.onCreate, so any base-class hook run from it
        // already sees the user, the kind code and the appointer. saved is reset because the
        // static flag may still be true from an earlier instance.
        saved = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Fills the registrant name, today's date and the appointer from the current user, and
        // hides the fourth row on this form.
        secondInfoView.setText(currentUser5.getRealName());
        thirdInfoView.setText(df.format(new Date()));
        appointerNameView.setText(currentUser5.getRealName());
        fourthRowLayout.setVisibility(View.GONE);
        final String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getMoutbillNoForAndroid.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", currentUser5.getMemberCode());
        params.put("ruleFlag", "outReceiptsRecordCode");
        params.put("certificateCode", outKindCode);
        MyUtils.showProgressDialog(getActivity());
        // Asks the server for the next bill number. The reply's message goes into the first field
        // only when result is "1". A result of "0" or a missing result shows a system error, and
        // any other result leaves the field empty.
        volleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                try {
                    LogUtil.e("response=" + response);
                    MyUtils.dismissProgressDialog();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    if (successMessage != null && successMessage.getResult() != null) {
                        String str = successMessage.getResult();
                        if (str.equals("0")) {
                            Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                        } else if (str.equals("1")) {
                            firstInfoView.setText(successMessage.getMessage());
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // Malformed JSON shows a data error instead of crashing.
                    ToastUtil.showToastById(R.string.errorData);
                }
            }

            @Override
            public final void onFailure(com.android.volley.VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_addorder, menu);
        // Retitles the second item of the inflated menu, so the menu must hold at least two items.
        menu.getItem(1).setTitle(R.string.printOrder);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.orderAdd_menuItem_save:
                // The save item runs three checks in order (already saved, empty bill number, no
                // warehouse), and the first failing check shows its message and stops. It then
                // confirms with request 9, which onActivityResult maps to saveOrder(9).
                if (saved) {
                    ToastUtil.showToastById(R.string.hasSaved);
                    break;
                }
                if (TextUtils.isEmpty(firstInfoView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.noDjbh, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(warehouseNameView.getText().toString())) {
                    ToastUtil.showToastById(R.string.noWarehouseChoosen);
                    break;
                }
                showDialog(9);
                break;
            // The commit item runs the same three checks but confirms with request 7, which leads
            // to saveOrder(8), the path that saves and locks the form.
            case R.id.orderAdd_menuItem_commit:
                if (saved) {
                    ToastUtil.showToastById(R.string.hasSaved);
                    break;
                }
                if (TextUtils.isEmpty(firstInfoView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.noDjbh, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(warehouseNameView.getText().toString())) {
                    ToastUtil.showToastById(R.string.noWarehouseChoosen);
                    break;
                }
                showDialog(7);
                break;
            default:
                break;
        }
        // Every selection, handled or not, is passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the whole form as a new order. After a "1" reply, action 8 locks the form and calls
     * back, and action 9 starts the process. Any other action value sends the save request but
     * does nothing after a successful reply.
     */
    private void saveOrder(final int action) {
        final String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht");
        Map<String, Object> params0 = new HashMap<>();
        params0.put("id", orderId);
        params0.put("memberCode", currentUser5.getMemberCode());
        params0.put("moutappDate", df.format(new Date()));
        params0.put("moutkindCode", outKindCode);
        // The total is always sent as zero, in both numeric and written form.
        params0.put("sumPrice", "0");
        params0.put("sumPriceString", "零");
        params0.put("isOutAll", "F");
        params0.put("mcustomerName", customerNameView.getText().toString());
        params0.put("mcustomerId", customerId);
        params0.put("mcustomerDeptName", amountEdit.getText().toString());
        params0.put("moutCom", remarkEdit.getText().toString());
        params0.put("materialKindCode", materielKindId);
        params0.put("materialKindName", materielKindName);
        params0.put("storageName", warehouseNameView.getText().toString());
        params0.put("storageId", warehouseId);
        params0.put("moutappmanName", appointerNameView.getText().toString());
        params0.put("moutappmanId", appointerId);
        params0.put("moutbillNo", firstInfoView.getText().toString());
        params0.put("regStaffName", secondInfoView.getText().toString());
        params0.put("regStaffId", currentUser5.getJobNumber());
        params0.put("regDate", thirdInfoView.getText().toString());
        // Every order from this form is saved with status new.
        params0.put("moutbillStatus", "new");
        params0.put("remark", memoEdit.getText().toString());

        JSONObject mparams = new JSONObject(params0);
        HashMap<String, String> params = new HashMap<>();
        // The order map becomes one JSON object, and it is wrapped in brackets so that inserted
        // carries a one-element array, for example [{"id":"...","memberCode":"..."}].
        params.put("inserted", "[" + mparams.toString() + "]");
        LogUtil.e("添加参数mparams====" + params.toString());
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.sendRequest(url, params, new VolleyResponse() {

            @Override
            public final void onSuccess(String response) {
                try {
                    LogUtil.e("response=" + response);
                    MyUtils.dismissProgressDialog();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    if (successMessage != null && successMessage.getResult() != null) {
                        String str = successMessage.getResult();
                        if (str.equals("0")) {
                            Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                        } else if (str.equals("1")) {
                            if (8 == action) {
                                Toast.makeText(getActivity(), R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                // Marking the order saved stops both menu items from saving it
                                // again.
                                saved = true;

                                // Copies the form values and the id just saved into orderContent
                                // before giving it to the host.
                                orderContent.setId(orderId);
                                orderContent.setMcustomerName(customerNameView.getText().toString());
                                orderContent.setMcustomerId(customerId);
                                orderContent.setMcustomerDeptName(amountEdit.getText().toString());
                                orderContent.setMoutCom(remarkEdit.getText().toString());
                                orderContent.setStorageName(warehouseNameView.getText().toString());
                                orderContent.setStorageId(warehouseId);
                                orderContent.setMoutappmanName(appointerNameView.getText().toString());
                                orderContent.setMoutappmanId(appointerId);
                                orderContent.setRemark(memoEdit.getText().toString());
                                orderContent.setMoutbillStatus("new");
                                callBack.onOrderSaved(orderContent);
                                // Hides the pickers and disables the text fields, so the saved
                                // order can no longer be edited here.
                                customerPickIcon.setVisibility(View.GONE);
                                appointerIcon.setVisibility(View.GONE);
                                warehouseIcon.setVisibility(View.GONE);
                                amountEdit.setEnabled(false);
                                remarkEdit.setEnabled(false);
                                memoEdit.setEnabled(false);
                            } else if (9 == action) {
                                String url1 = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/run.ht");
                                HashMap<String, String> params = new HashMap<>();
                                // Starts the process for the order just saved, finding it by the
                                // same orderId.
                                params.put("ifSaleOrder", "true");
                                params.put("id", orderId);
                                LogUtil.e("启动流程===" + params.toString());
                                MyUtils.showProgressDialog(getActivity());
                                volleyActivity.sendRequest(url1, params, new VolleyResponse() {
                                    @Override
                                    public final void onSuccess(String response) {
                                        try {
                                            LogUtil.e("response=" + response);
                                            MyUtils.dismissProgressDialog();
                                            com.google.gson.Gson gson = new com.google.gson.Gson();
                                            SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                                            if (successMessage != null && successMessage.getResult() != null) {
                                                String str = successMessage.getResult();
                                                if (str.equals("0")) {
                                                    Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                                                } else if (str.equals("1")) {
                                                    Toast.makeText(getActivity(), R.string.saveSuccess, Toast.LENGTH_SHORT).show();
                                                    getActivity().setResult(Activity.RESULT_OK);
                                                    getActivity().finish();
                                                }
                                            } else {
                                                Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (com.google.gson.JsonSyntaxException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToastById(R.string.errorData);
                                        }
                                    }

                                    @Override
                                    public final void onFailure(com.android.volley.VolleyError error) {
                                        MyUtils.dismissProgressDialog();
                                        Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
                    }
                } catch (com.google.gson.JsonSyntaxException e) {
                    // A reply that cannot be parsed is logged and shows a data error. The progress
                    // dialog was already dismissed before parsing began.
                    e.printStackTrace();
                    ToastUtil.showToastById(R.string.errorData);
                }
            }

            @Override
            public final void onFailure(com.android.volley.VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.errorSystem, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed dialog triggers a save, and only then is the result passed on to the
        // base class.
        if (resultCode == Activity.RESULT_OK) {
            // confirmed dialog 7 saves the order, dialog 9 saves and starts the process
            if (requestCode == 7) {
                saveOrder(8);
            }
            if (requestCode == 9) {
                saveOrder(9);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
