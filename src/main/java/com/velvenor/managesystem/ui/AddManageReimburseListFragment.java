/*
 * Adds one detail line to an existing reimbursement. The loan main record comes from the fragment
 * arguments, and the detail fields come from the inherited form widgets. On submit, the form is
 * checked with isFormEmpty and the fields are packed into a JSON string. That string is posted
 * together with the main record's id, and the activity closes with RESULT_OK when the server
 * answers "1". Widgets, customerId and activity come from ManageReimburseListDetailFragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddManageReimburseListFragment extends
        ManageReimburseListDetailFragment {
    private EmployeeLoanContent loanContent;

    public static AddManageReimburseListFragment newInstance(
            EmployeeLoanContent loanDetailContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", loanDetailContent);
        AddManageReimburseListFragment fragment = new AddManageReimburseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The empty override leaves the action bar title as it is.
     */
    @Override
    protected final void setActionBarTitle() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        // The loan content is read when the menu is created, and the submit handler relies on it.
        // The log call dereferences it, so the argument must be present.
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        LogUtil.logNotice(loanContent.getReceiverName() == null ? "null" : "notNull");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation runs only when the activity declares a parent. Otherwise the item
                // just falls through to the base class.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menuSubmit:
                // An empty form shows a toast, and nothing is posted.
                if (isFormEmpty()) {
                    Toast.makeText(getActivity(), R.string.toast_fill_at_least_one_item, Toast.LENGTH_SHORT).show();
                    break;
                }
                String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileSaveExtends.ht");
                HashMap<String, String> params2 = new HashMap<>();
                // 把数据放到map中，准备使用Volley请求
                Map<String, String> jsonParams = new HashMap<>();
                // The certificate and traveler keys come from the loan record. The remaining keys
                // come from the date text and five edit fields.
                jsonParams.put("SUBDOCTYPE", loanContent.getCertificateName());
                jsonParams.put("SUBDOCTYPEID", loanContent.getCertificateCode());
                jsonParams.put("TRAVELER", loanContent.getReceiverName());
                jsonParams.put("TRAVELERID", loanContent.getReceiverId());
                jsonParams.put("FEE_DATE", dateText.getText().toString());
                // The fee kind is sent only when a customer was chosen. Otherwise neither FEE_KIND
                // key appears.
                if (!TextUtils.isEmpty(customerId)) {
                    jsonParams.put("FEE_KIND", customerName);
                    jsonParams.put("FEE_KINDID", customerId);
                }
                jsonParams.put("FEE_AMOUNT", firstEdit.getText().toString());
                jsonParams.put("BILL_NUM", secondEdit.getText().toString());
                jsonParams.put("BILL_NO", thirdEdit.getText().toString());
                jsonParams.put("FEE_NODE", fourthEdit.getText().toString());
                jsonParams.put("NOTE", fifthEdit.getText().toString());
                JSONObject jsonObject = new JSONObject(jsonParams);
                String json = jsonObject.toString();
                LogUtil.logInfo(loanContent.toString());
                params2.put("json", json);
                params2.put("regJobNo", currentUser.getJobNumber());
                // mainId links the new detail line to the loan's main record.
                params2.put("mainId", loanContent.getId());
                LogUtil.logError("管理明细参数==" + params2.toString());
                MyUtils.showDialog(getActivity());
                activity.sendRequest(url,
                        params2, new VolleyResponse() {

                            @Override
                            public final void onFailure(VolleyError volleyError) {
                                MyUtils.dismissDialog();
                                Toast.makeText(getActivity(), R.string.saveFormFailed, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public final void onSuccess(String response) {
                                MyUtils.dismissDialog();
                                Gson gson = new Gson();
                                // The response is a JSON array, and only its first element's
                                // result is read: "0" is a failure, "1" is a success.
                                SuccessMessage entitys[] = gson.fromJson(response,
                                        SuccessMessage[].class);
                                SuccessMessage entity = entitys[0];
                                if (entity != null && entity.getResult() != null) {
                                    String state = entity.getResult();
                                    if (state.equals("0")) {
                                        Toast.makeText(getActivity(), R.string.saveFormFailed, Toast.LENGTH_SHORT).show();
                                    } else if (state.equals("1")) {
                                        Toast.makeText(getActivity(), R.string.manage_modify_success, Toast.LENGTH_SHORT).show();
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.saveFormFailed, Toast.LENGTH_SHORT).show();
                                }

                            }

                        });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed to the base class; other results are dropped.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
