/*
 * Shows one expense line of a reimbursement, a TravelListContent, as a read-only form. The parent
 * EmployeeLoanContent supplies the status that decides whether the line may be edited or deleted.
 * onCreate reads both objects from the arguments set by newInstance, and setActionBarTitle fills
 * and locks the inherited form. Edit opens AddManageReimburseListActivity, and delete opens a
 * confirm dialog that targets this fragment with code 0. onActivityResult then posts the delete
 * request, and a successful delete or edit finishes the host with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class ShowManageReimburseListDetailFragment extends ManageReimburseListDetailFragment {
    private TravelListContent travelContent;
    private EmployeeLoanContent loanContent;
    private String dataStatus;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_manage_reimburse_list_detail, menu);
        // Items are hidden by position, not by id. Reordering the menu resource, or any items
        // added by super, changes which two entries disappear.
        menu.getItem(2).setVisible(false).setEnabled(false);
        menu.getItem(3).setVisible(false).setEnabled(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseVolleyActivity, because onActivityResult sends its request
        // through this field.
        activity = (BaseVolleyActivity) getActivity();
        travelContent = (TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
        // The status comes from the parent record, not from the line item. Every line of one
        // reimbursement is therefore locked or unlocked together.
        dataStatus = loanContent.getDataStatus();
    }

    @Override
    protected final void setActionBarTitle() {
        dateText.setText(travelContent.getFEE_DATE());
        kindText.setText(travelContent.getFEE_KIND());
        firstEdit.setText(travelContent.getFEE_AMOUNT());
        secondEdit.setText(travelContent.getBILL_NUM());
        thirdEdit.setText(travelContent.getBILL_NO());
        fourthEdit.setText(travelContent.getFEE_NODE());
        fifthEdit.setText(travelContent.getNOTE());
        extraView.setText(travelContent.getINVESTIGATE_CONTENT());
        dateButton.setVisibility(View.GONE);
        kindButton.setVisibility(View.GONE);
        firstEdit.setEnabled(false);
        secondEdit.setEnabled(false);
        thirdEdit.setEnabled(false);
        fourthEdit.setEnabled(false);
        fifthEdit.setEnabled(false);
    }


    /**
     * Stores both objects under the keys onCreate reads. Both must be present, because onCreate
     * dereferences the loan record straight away.
     */
    public static ShowManageReimburseListDetailFragment newInstance(TravelListContent travelListContent, EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelListContent);
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", loanContent);
        ShowManageReimburseListDetailFragment fragment = new ShowManageReimburseListDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.modifyEdit:
                // Editing is allowed only for a parent status of "new" or "abort". The item opens
                // in the add screen with EXTRA_TYPE 2, and request code 1 brings the result back
                // here.
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    Intent intent = new Intent(getActivity(), AddManageReimburseListActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelContent);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 2);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(getActivity(), R.string.static_disable, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.modifyDestroy:
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Request code 0 ties the confirm dialog's answer to the delete branch of
                    // onActivityResult.
                    DialogFragment dialog = BaseConfirmDialogFragment.ofHint(R.string.remove);
                    dialog.setTargetFragment(this, 0);
                    dialog.show(fm, "");
                } else {
                    Toast.makeText(getActivity(), R.string.static_disable, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Called after every case, so the parent also handles the selected item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK is acted on; a cancelled dialog or editor does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Deletes the line by its own ID from the fixed table "imsoa.manage_fee_out"; the
                // parent record is not part of the request.
                String urlDeleteAll = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteExtends.ht");
                HashMap<String, String> param = new HashMap<>();
                param.put("id", travelContent.getID());
                param.put("tableName", "imsoa.manage_fee_out");
                MyUtils.showProgress(getActivity());
                activity.sendRequest(urlDeleteAll, param, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String rawResponse) {
                        MyUtils.dismissProgress();
                        Gson gson = new Gson();
                        SuccessMessage s = gson.fromJson(rawResponse, SuccessMessage.class);
                        if (s != null && s.getResult() != null) {
                            String result = s.getResult();
                            if (result.equals("0")) {
                                Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.sucess, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                // Finishing with RESULT_OK tells the caller the list changed. A
                                // result of "0" keeps the screen open with an error toast.
                                getActivity().finish();
                            }

                        } else {
                            Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgress();
                        Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (requestCode == 1) {
                // The edited line was saved, so this screen closes and passes RESULT_OK to its
                // caller.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                // Other request codes go to the parent class, but only when the result is
                // RESULT_OK.
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }
}
