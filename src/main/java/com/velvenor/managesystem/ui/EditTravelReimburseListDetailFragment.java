/*
 * Edit screen for one travel reimbursement line, built on the travel detail fragment. onCreate
 * takes the TravelListContent from the arguments, and initData copies its fields into the base
 * views. Save rejects a fully empty form and, when both times are filled, a leave time not before
 * the arrive time. saveExtends then copies every view back into the entity and posts its Gson JSON
 * with the job number and main id. The reply is read as an array whose first SuccessMessage
 * decides the outcome, and "1" finishes with RESULT_OK.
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
import com.google.gson.JsonParseException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

public class EditTravelReimburseListDetailFragment extends TravelReimburseListDetailFragment {

    private TravelListContent travelContent;

    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before travelContent is assigned.
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseVolleyActivity, or the cast throws
        // ClassCastException.
        this.activity = (BaseVolleyActivity) getActivity();
        this.travelContent = (TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
        // Throws a NullPointerException if the argument key is missing.
        LogUtil.logError(this.travelContent.toString());
        LogUtil.logError(this.travelContent.getARRIVE_PLACE());
    }

    @Override
    protected final void initData() {
        // View names do not describe their contents; for example, startDateView holds the leave
        // time, toutAmount the leave place and offBorrowView the arrive time. saveExtends writes
        // back the same view-to-property pairs.
        startDateView.setText(this.travelContent.getLEAVE_TIME());
        toutAmount.setText(this.travelContent.getLEAVE_PLACE());
        offBorrowView.setText(this.travelContent.getARRIVE_TIME());
        sumBorrow.setText(this.travelContent.getARRIVE_PLACE());
        poutAmountView.setText(this.travelContent.getTRAFTOOL());
        projectNameEdit.setText(this.travelContent.getTRAFTOOL_COST());
        totalAmountView.setText(this.travelContent.getTRAVEL_OFFSET());
        applyTimeEdit.setText(this.travelContent.getGRANT_STANDARD());
        realNameEdit.setText(this.travelContent.getCITY_TRAFIC_FEE());
        userNameEdit.setText(this.travelContent.getTOFFSET_DAYS());
        offBorrowYes.setText(this.travelContent.getTOOL_OFFSET());
        offBorrowNo.setText(this.travelContent.getHOTEL_FEE());
        otherAmountEdit.setText(this.travelContent.getOTHER_FEE());
        billAmountEdit.setText(this.travelContent.getTCOST_BILLNUM());
        payeeBankView.setText(this.travelContent.getCOST_SUBTOTAL());
        payeeNameEdit.setText(this.travelContent.getTICKETS_NUM());
        payeeAccountEdit.setText(this.travelContent.getNOTE());
        ownerKindView.setText(this.travelContent.getSUM_BILL_FEE());
        fileNameView.setText(this.travelContent.getINVESTIGATE_CONTENT());
        // customerId and customerName hold the traffic tool id and name. saveExtends uses
        // customerId to decide whether to write the tool back.
        customerId = travelContent.getTRAFTOOLID();
        customerName = travelContent.getTRAFTOOL();
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail_edit_cancel, menu);
        // Reassigns the field from the same argument key that onCreate used.
        this.travelContent = ((TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT"));
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                break;
            case R.id.action_save:
                // Returns true right away, which consumes the event and skips the base handler.
                if (isAllEmpty()) {
                    Toast.makeText(getActivity(), R.string.please_fill_in_one_input_item_at_least, Toast.LENGTH_SHORT)
                            .show();
                    return true;
                }
                // The times are compared only when both are filled, in "yyyy-MM-dd HH:mm" format.
                // Because before is strict, equal times are rejected; for example, a leave time
                // and arrive time that are both 09:00 on the same day give date_error1.
                if (!TextUtils.isEmpty(startDateView.getText().toString())
                        && !TextUtils.isEmpty(offBorrowView.getText().toString())) {
                    String str1 = startDateView.getText().toString();
                    String str2 = offBorrowView.getText().toString();
                    // leave time must be before arrive time
                    if (!MyDateUtil.parseDate(str1, "yyyy-MM-dd HH:mm")
                            .before(MyDateUtil.parseDate(str2, "yyyy-MM-dd HH:mm"))) {
                        ToastUtil.showToastById(R.string.date_error1);
                        // Breaks out without saving.
                        break;
                    }
                    saveExtends();
                    break;
                } else {
                    // With either time empty, the save goes ahead without a comparison.
                    saveExtends();
                    break;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    // 修改
    private void saveExtends() {
        // Copies the views into travelContent, then posts it with the job number and main id.
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileSaveExtends.ht");
        HashMap<String, String> params = new HashMap<>();
        travelContent.setLEAVE_TIME(startDateView.getText().toString());
        travelContent.setLEAVE_PLACE(toutAmount.getText().toString());
        travelContent.setARRIVE_TIME(offBorrowView.getText().toString());
        travelContent.setARRIVE_PLACE(sumBorrow.getText().toString());
        // The traffic tool is overwritten only when customerId is non-empty; otherwise the loaded
        // values stay.
        if (!TextUtils.isEmpty(customerId)) {
            travelContent.setTRAFTOOL(poutAmountView.getText().toString());
            travelContent.setTRAFTOOLID(customerId);
        }
        travelContent.setTRAFTOOL_COST(projectNameEdit.getText().toString());
        travelContent.setTRAVEL_OFFSET(totalAmountView.getText().toString());
        travelContent.setGRANT_STANDARD(applyTimeEdit.getText().toString());
        travelContent.setCITY_TRAFIC_FEE(realNameEdit.getText().toString());
        travelContent.setTOFFSET_DAYS(userNameEdit.getText().toString());
        travelContent.setTOOL_OFFSET(offBorrowYes.getText().toString());
        travelContent.setHOTEL_FEE(offBorrowNo.getText().toString());
        travelContent.setOTHER_FEE(otherAmountEdit.getText().toString());
        travelContent.setTCOST_BILLNUM(billAmountEdit.getText().toString());
        travelContent.setCOST_SUBTOTAL(payeeBankView.getText().toString());
        travelContent.setTICKETS_NUM(payeeNameEdit.getText().toString());
        travelContent.setNOTE(payeeAccountEdit.getText().toString());
        travelContent.setSUM_BILL_FEE(ownerKindView.getText().toString());
        Gson gson = new Gson();
        // The whole entity, including fields not shown in views, goes in the "json" parameter.
        params.put("json", gson.toJson(travelContent).toString());
        LogUtil.logError(gson.toJson(travelContent).toString());
        params.put("regJobNo", currentUser.getJobNumber());
        // mainId ties the line to its parent reimbursement.
        params.put("mainId", travelContent.getMAINID());
        MyUtils.showProgressDialog(getActivity());

        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(final String response) {
                MyUtils.dismissProgressDialog();
                // Only the first element is read. An empty or malformed reply shows failure.
                SuccessMessage[] json;
                try {
                    json = new Gson().fromJson(response, SuccessMessage[].class);
                } catch (JsonParseException e) {
                    json = null;
                }
                if (json != null && json.length > 0 && json[0] != null && json[0].getResult() != null) {
                    String result = json[0].getResult();
                    // "0" shows the failure toast and "1" finishes with RESULT_OK. Other values
                    // show nothing, and a null element or result shows failure.
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {

                        Toast.makeText(getActivity(), R.string.success, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                    }
                } else {
                    Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Only RESULT_OK results are forwarded to the base class.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the content under the key onCreate and onCreateOptionsMenu read.
     */
    public static EditTravelReimburseListDetailFragment newInstance(TravelListContent content) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", content);
        EditTravelReimburseListDetailFragment fragment = new EditTravelReimburseListDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
