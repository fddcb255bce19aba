/*
 * Shows one travel reimbursement line read-only. From the menu the user can open it for editing or
 * delete it, and both are allowed only while the related employee loan's dataStatus is "new" or
 * "abort". Editing starts AddTravelReimburseListActivity with request code 1. Deletion opens a
 * confirm dialog whose target request code is 0, and onActivityResult sends the server delete for
 * that code. Either success ends the hosting activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;
import com.velvenor.managesystem.R;

public class ShowTravelReimburseListDetailFragment
  extends TravelReimburseListDetailFragment
{
  /**
   * Travel line shown on screen. Its ID is what the server delete removes.
   */
  private TravelListContent travelListContent;
  
  /**
   * Only its dataStatus is used here, to gate edit and delete.
   */
  private EmployeeLoanContent employeeLoanContent;
  private String dataStatus;
  
  /**
   * Inflates on top of whatever the superclass added and hides items 2 and 3 by position. Those
   * indices count across the whole menu, so they shift if either menu changes.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_travel_reimburse_detail, menu);
    menu.getItem(2).setVisible(false).setEnabled(false);
    menu.getItem(3).setVisible(false).setEnabled(false);
  }
  
  /**
   * The superclass onCreate runs before the arguments are read. Any superclass code that needs
   * travelListContent during its own onCreate therefore sees null.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Requires the host activity to be a BaseVolleyActivity. Any other host throws
    // ClassCastException here.
    this.activity = ((BaseVolleyActivity)getActivity());
    this.travelListContent = ((TravelListContent)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT"));
    this.employeeLoanContent = ((EmployeeLoanContent)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT"));
    // Cached once, so status changes made elsewhere while this screen is open aren't seen by the
    // menu checks.
    this.dataStatus = this.employeeLoanContent.getDataStatus();
    LogUtil.e(this.travelListContent.getARRIVE_TIME());
    LogUtil.e(this.travelListContent.toString());
  }
  
  @Override
  protected final void initData()
  {
    this.startDateView.setText(this.travelListContent.getLEAVE_TIME());
    this.toutAmount.setText(this.travelListContent.getLEAVE_PLACE());
    this.offBorrowView.setText(this.travelListContent.getARRIVE_TIME());
    this.sumBorrow.setText(this.travelListContent.getARRIVE_PLACE());
    this.poutAmountView.setText(this.travelListContent.getTRAFTOOL());
    this.projectNameEdit.setText(this.travelListContent.getTRAFTOOL_COST());
    this.realNameEdit.setText(this.travelListContent.getCITY_TRAFIC_FEE());
    this.userNameEdit.setText(this.travelListContent.getTOFFSET_DAYS());
    this.applyTimeEdit.setText(this.travelListContent.getGRANT_STANDARD());
    this.totalAmountView.setText(this.travelListContent.getTRAVEL_OFFSET());
    this.offBorrowYes.setText(this.travelListContent.getTOOL_OFFSET());
    this.offBorrowNo.setText(this.travelListContent.getHOTEL_FEE());
    this.otherAmountEdit.setText(this.travelListContent.getOTHER_FEE());
    this.billAmountEdit.setText(this.travelListContent.getTCOST_BILLNUM());
    this.payeeNameEdit.setText(this.travelListContent.getTICKETS_NUM());
    this.payeeAccountEdit.setText(this.travelListContent.getNOTE());
    this.ownerKindView.setText(this.travelListContent.getSUM_BILL_FEE());
    this.payeeBankView.setText(this.travelListContent.getCOST_SUBTOTAL());
    this.fileNameView.setText(this.travelListContent.getINVESTIGATE_CONTENT());
    // 8 is the value of View.GONE, so the picker icons are hidden and take no space.
    this.startDateIcon.setVisibility(View.GONE);
    this.offBorrowDateIcon.setVisibility(View.GONE);
    this.customerIcon.setVisibility(View.GONE);
    this.toutAmount.setEnabled(false);
    this.sumBorrow.setEnabled(false);
    this.projectNameEdit.setEnabled(false);
    this.applyTimeEdit.setEnabled(false);
    this.realNameEdit.setEnabled(false);
    this.userNameEdit.setEnabled(false);
    this.offBorrowYes.setEnabled(false);
    this.offBorrowNo.setEnabled(false);
    this.otherAmountEdit.setEnabled(false);
    this.billAmountEdit.setEnabled(false);
    this.payeeNameEdit.setEnabled(false);
    this.payeeAccountEdit.setEnabled(false);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case android.R.id.home: 
      if (NavUtils.getParentActivityName(getActivity()) != null) {
        NavUtils.navigateUpFromSameTask(getActivity());
      }
      break;
    case R.id.action_modify: 
      // 只有新建或终止状态的可以编辑
      if (("new".equals(this.dataStatus)) || ("abort".equals(this.dataStatus)))
      {
        Intent intent = new Intent(getActivity(), AddTravelReimburseListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", this.travelListContent);
        // The content is passed under the same key this fragment reads, along with a type value of
        // 2 for the add screen.
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 2);
        startActivityForResult(intent, 1);
      }
      else
      {
        Toast.makeText(getActivity(), R.string.toast_only_new_or_abort_can_modify, Toast.LENGTH_SHORT).show();
      }
      break;
    case R.id.action_delete: 
      // 只有新建或终止状态的可以删除，先弹出确认对话框
      if (("new".equals(this.dataStatus)) || ("abort".equals(this.dataStatus)))
      {
        // The dialog targets this fragment with request code 0, and that is how onActivityResult
        // tells a delete confirmation from the edit result, which uses code 1.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment confirmDialog = BaseConfirmDialogFragment.ofHint(R.string.hint_confirm_delete);
        confirmDialog.setTargetFragment(this, 0);
        confirmDialog.show(fragmentManager, "");
      }
      else
      {
        Toast.makeText(getActivity(), R.string.toast_only_new_or_abort_can_modify, Toast.LENGTH_SHORT).show();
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
    // Cancelled results, including a declined confirm dialog, are ignored.
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == 0)
      {
        String deleteUrl = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteExtends.ht");
        HashMap<String, String> params = new HashMap<>();
        // The delete is addressed by record id plus an explicit table name, both sent as plain
        // form parameters.
        params.put("id", this.travelListContent.getID());
        params.put("tableName", "imsoa.r_travel_expense");
        MyUtils.showProgressDialog(getActivity());
        this.activity.sendRequest(deleteUrl, params, new VolleyResponse()
        {
          @Override
          public void onSuccess(String response)
          {
            // Result "0" shows a failure toast, and result "1" confirms the delete and finishes
            // the activity.
            MyUtils.dismissProgressDialog();
            SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
            if ((successMessage != null) && (successMessage.getResult() != null))
            {
              String result = successMessage.getResult();
              if (result.equals("0")) {
                Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
              } else if (result.equals("1")) {
                Toast.makeText(getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
              }
              // The return keeps any parsed result, including one that is neither "0" nor "1",
              // from reaching the fallback failure toast below. That toast is reached only when
              // the response parses to null or has no result.
              return;
            }
            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
          }
          
          @Override
          public void onFailure(VolleyError error) {
            MyUtils.dismissProgressDialog();
            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
          }
        });
      }
      else if (requestCode == 1)
      {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
      }
      else
      {
        // Only unrecognised codes with RESULT_OK are passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }
  
  /**
   * Both objects are put in the arguments under the keys onCreate reads, and both are dereferenced
   * there, so neither may be null.
   */
  public static ShowTravelReimburseListDetailFragment newInstance(TravelListContent travelListContent, EmployeeLoanContent employeeLoanContent)
  {
    Bundle args = new Bundle();
    args.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelListContent);
    args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", employeeLoanContent);
    ShowTravelReimburseListDetailFragment fragment = new ShowTravelReimburseListDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
