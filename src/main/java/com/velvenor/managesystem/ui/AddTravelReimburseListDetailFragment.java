/*
 * Saves a new travel reimbursement detail row. When the save menu item is chosen, it reads the
 * form views inherited from TravelReimburseListDetailFragment, checks them for emptiness and date
 * order, packs them into one JSON object and posts them with the parent record's id. The
 * EmployeeLoanContent passed through newInstance supplies the document type, the traveler and
 * mainId. It is read from the arguments when the options menu is built, so the save path depends
 * on the menu having been created first. A server result of "1" closes the hosting activity with
 * RESULT_OK so the caller can react to the new row.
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
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Reuses the parent detail form, replaces its data loading with an empty step and adds the save
 * request.
 */
public class AddTravelReimburseListDetailFragment extends TravelReimburseListDetailFragment
{
    /**
     * Parent record for the new row. It is set in onCreateOptionsMenu from the argument written by
     * newInstance, and the save handler reads it for SUBDOCTYPE, TRAVELER and mainId.
     */
    private EmployeeLoanContent content;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.fragment_training_resumption_detail, menu);
        // The key must match the one used in newInstance exactly; otherwise getSerializable
        // returns null and the save handler has no content to read.
        content = (EmployeeLoanContent) getArguments().getSerializable(
                "com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Final and empty, so the inherited initData body is not run for this fragment and no subclass
     * can put one back.
     */
    @Override
    protected final void initData()
    {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
        // Up navigation happens only when a parent activity is declared; either way the tap also
        // reaches the super call at the end.
        case android.R.id.home:
            if(NavUtils.getParentActivityName(getActivity()) != null)
            {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_save:
            // isAllEmpty is inherited. When it reports true, nothing is sent and only a toast is
            // shown.
            if(isAllEmpty())
            {
                Toast.makeText(getActivity(), R.string.dataEncouNoFinish, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // The order check runs only when both departure and arrival times are filled in;
                // if either is blank, the row is saved without this check.
                if(!TextUtils.isEmpty(startDateView.getText().toString())
                        && !TextUtils.isEmpty(offBorrowView.getText().toString()))
                {
                    String startTime = startDateView.getText().toString();
                    String endTime = offBorrowView.getText().toString();
                    LogUtil.logError("before==" + DateUtil.isBefore(startTime, endTime));
                    // When isBefore(start, end) is false, for example when the arrival time is
                    // earlier than the departure time, a toast is shown and the method returns
                    // before any request is built.
                    if(!DateUtil.isBefore(startTime, endTime))
                    {
                        ToastUtil.showToastById(R.string.makeSure);
                        return super.onOptionsItemSelected(item);
                    }
                }
                // Keys follow the server's field names, and the parent's view names do not match
                // them: toutAmount carries LEAVE_PLACE and sumBorrow carries ARRIVE_PLACE. Change
                // these pairs by key, not by view name.
                String apiName = ApiConst.getUrl(
                        "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileSaveExtends.ht");
                HashMap<String, String> params = new HashMap<String, String>();

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("SUBDOCTYPE", content.getCertificateName());
                map.put("SUBDOCTYPEID", content.getCertificateCode());
                map.put("TRAVELER", content.getReceiverName());
                map.put("TRAVELERID", content.getReceiverId());
                map.put("LEAVE_TIME", startDateView.getText().toString());
                map.put("LEAVE_PLACE", toutAmount.getText().toString());
                map.put("ARRIVE_TIME", offBorrowView.getText().toString());
                map.put("ARRIVE_PLACE", sumBorrow.getText().toString());
                // TRAFTOOL and TRAFTOOLID are added together, and only when customerId is
                // non-empty; otherwise both keys are left out instead of sending a name with no
                // id.
                if (!TextUtils.isEmpty(customerId))
                {
                    map.put("TRAFTOOL", poutAmountView.getText().toString());
                    map.put("TRAFTOOLID", customerId);
                }
                map.put("TRAFTOOL_COST", projectNameEdit.getText().toString());
                map.put("TRAVEL_OFFSET", totalAmountView.getText().toString());
                map.put("GRANT_STANDARD", applyTimeEdit.getText().toString());
                map.put("CITY_TRAFIC_FEE", realNameEdit.getText().toString());
                map.put("TOFFSET_DAYS", userNameEdit.getText().toString());
                map.put("TOOL_OFFSET", offBorrowYes.getText().toString());
                map.put("HOTEL_FEE", offBorrowNo.getText().toString());
                map.put("OTHER_FEE", otherAmountEdit.getText().toString());
                map.put("TCOST_BILLNUM", billAmountEdit.getText().toString());
                map.put("COST_SUBTOTAL", payeeBankView.getText().toString());
                map.put("TICKETS_NUM", payeeNameEdit.getText().toString());
                map.put("NOTE", payeeAccountEdit.getText().toString());
                map.put("SUM_BILL_FEE", ownerKindView.getText().toString());
                // Every value is sent as the string typed into its view, and the whole map travels
                // as a single "json" form field next to the job number and the parent id.
                JSONObject jsonObject = new JSONObject(map);
                String jsonString = jsonObject.toString();
                LogUtil.logInfo(jsonString);
                params.put("json", jsonString);
                params.put("regJobNo", currentUser.getJobNumber());
                params.put("mainId", content.getId());
                // Shown while the save request is running, dismissed in the response
                MyUtils.showLoadingDialog(getActivity());
                // The post runs asynchronously, so this method returns at once and the outcome is
                // handled in onSuccess or onFailure.
                activity.sendRequest(
                        apiName,
                        params,
                        new VolleyResponse()
                        {
                            @Override
                            public void onFailure(VolleyError volleyError)
                            {
                                MyUtils.dismissLoadingDialog();
                                Toast.makeText(getActivity(),
                                        R.string.checkNetError,
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String response)
                            {
                                MyUtils.dismissLoadingDialog();
                                LogUtil.logError(response);
                                Gson gson = new Gson();
                                // The response is expected to be a JSON array, and only its first
                                // SuccessMessage is used.
                                SuccessMessage newSuccess = gson.fromJson(response, SuccessMessage[].class)[0];
                                if (newSuccess != null && newSuccess.getResult() != null)
                                {
                                    String result = newSuccess.getResult();
                                    // "0" shows the network error toast and keeps the form open. A
                                    // result other than "0" or "1" shows nothing and leaves the
                                    // screen as it is.
                                    if (result.equals("0"))
                                    {
                                        Toast.makeText(getActivity(),
                                                R.string.checkNetError,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    else if (result.equals("1"))
                                    {
                                        Toast.makeText(getActivity(),
                                                R.string.saveSuccess,
                                                Toast.LENGTH_SHORT).show();
                                        // RESULT_OK tells the launching screen that a row was
                                        // added before this activity closes.
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getActivity(),
                                        R.string.checkNetError,
                                        Toast.LENGTH_SHORT).show();
                                }                           }
                        }
                );
            }
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are dropped, so the parent only handles picker results the
        // user confirmed.
        if(resultCode == Activity.RESULT_OK)
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the content under the key that onCreateOptionsMenu reads back; the menu and save code
     * need this argument.
     */
    public static AddTravelReimburseListDetailFragment newInstance(EmployeeLoanContent content)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", content);
        AddTravelReimburseListDetailFragment fragment = new AddTravelReimburseListDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
