/*
 * Edits the header of a sales outbound order. onCreate copies the customer, material kind,
 * warehouse and appointer ids into base-class fields before super runs, and initViews fills the
 * views from the same order. Save opens dialog 7, and a RESULT_OK result with request code 7
 * writes the view text and those ids back into the order object. The whole order is then
 * serialized with Gson and posted as a one-element array under "updated"; a result of "1" finishes
 * with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseOrderSaleDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class EditOrderSaleDeatilFragment extends BaseOrderSaleDetailFragment
{
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private OderSaleContent orderContent;
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The key must match the one newInstance writes.
    this.orderContent = ((OderSaleContent)getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT"));
    // These base-class fields are read back in onActivityResult, so whatever they hold at save
    // time is what gets sent. getMcustomerId must be non-null for toString.
    this.customerId = this.orderContent.getMcustomerId().toString();
    this.materielKindId = this.orderContent.getMaterialKindCode();
    this.warehouseId = this.orderContent.getStorageId();
    this.appointerId = this.orderContent.getMoutappmanId();
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected final void initData()
  {
    // The title is a fixed literal here, not a string resource.
    getActivity().getActionBar().setTitle("订单明细");
  }
  
  @Override
  protected final void initViews()
  {
    this.customerNameView.setText(this.orderContent.getMcustomerName());
    // amountEdit holds the customer department name and remarkEdit the moutCom value. Save writes
    // them back to the same properties.
    this.amountEdit.setText(this.orderContent.getMcustomerDeptName());
    this.remarkEdit.setText(this.orderContent.getMoutCom());
    this.materielKindView.setText(this.orderContent.getMaterialKindName());
    this.warehouseNameView.setText(this.orderContent.getStorageName());
    this.appointerNameView.setText(this.orderContent.getMoutappmanName());
    this.firstInfoView.setText(this.orderContent.getMoutbillNo());
    this.secondInfoView.setText(this.orderContent.getRegStaffName());
    this.thirdInfoView.setText(this.orderContent.getRegDate());
    // Maps the status code to a display label: "new" to draft, "checkPass" to submitted,
    // "outStock" to shipped out. Any other code leaves fourthInfoView as it was.
    if ("new".equals(this.orderContent.getMoutbillStatus())){
      this.fourthInfoView.setText("草稿");
  }else if("checkPass".equals(this.orderContent.getMoutbillStatus()))
  {
      this.fourthInfoView.setText("已提交");
  }else if("outStock".equals(this.orderContent.getMoutbillStatus()))
  {
	  this.fourthInfoView.setText("已出库");
  }
    this.fifthInfoView.setText(this.orderContent.getMoutdealmanName());
    this.sixthInfoView.setText(this.orderContent.getMoutdealDate());
    this.memoEdit.setText(this.orderContent.getRemark());
  }
  
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    // Supplies the action_save item that opens the save dialog.
    inflater.inflate(R.menu.menu_detail_edit_cancel, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default: 
      break;
    case android.R.id.home: 
      if (NavUtils.getParentActivityName(getActivity()) != null) {
        NavUtils.navigateUpFromSameTask(getActivity());
      }
      break;
    case R.id.action_save: 
      // Dialog 7 pairs with the request code 7 that onActivityResult checks.
      showDialog(7);
    }
    return super.onOptionsItemSelected(item);
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // -1 is the value of Activity.RESULT_OK.
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == 7)
      {
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht");
    		// The order from the arguments is changed in place and then serialized whole, so
    		// fields not edited here keep the values they were loaded with.
    		this.orderContent.setMcustomerName(this.customerNameView.getText().toString());
    		this.orderContent.setMcustomerId(this.customerId);
    		this.orderContent.setMcustomerDeptName(this.amountEdit.getText().toString());
    		this.orderContent.setMoutCom(this.remarkEdit.getText().toString());
    		this.orderContent.setMaterialKindCode(this.materielKindId);
    		this.orderContent.setMaterialKindName(this.materielKindView.getText().toString());
    		this.orderContent.setStorageName(this.warehouseNameView.getText().toString());
    		this.orderContent.setStorageId(this.warehouseId);
    		this.orderContent.setMoutappmanName(this.appointerNameView.getText().toString());
    		this.orderContent.setMoutappmanId(this.appointerId);
    		this.orderContent.setRemark(this.memoEdit.getText().toString());
    		// The registering staff is replaced by the current user on every save.
    		this.orderContent.setRegStaffName(this.currentUser.getRealName());
    		this.orderContent.setRegStaffId(this.currentUser.getJobNumber());
    		Gson gson = new Gson();
    		String jsonStr = gson.toJson(this.orderContent);
    		HashMap mparams = new HashMap();
    	    // Gson output is wrapped in brackets to form the one-element array the batch endpoint
    	    // takes.
    	    String str = "[" + jsonStr+ "]";
    	    mparams.put("updated", str);
        	LogUtil.logError("修改参数mparams===="+mparams.toString());
    		MyUtils.showProgressDialog(getActivity());
    	    volleyActivity.sendRequest(url, mparams, new VolleyResponse() {

                @Override
                public void onSuccess(final String response) {
                  try{
                      LogUtil.logError("response="+response);
                      MyUtils.dismissProgressDialog();
                      Gson gson = new Gson();
                      SuccessMessage json=gson.fromJson(response, SuccessMessage.class);
                      // "0" shows the failure toast and "1" finishes with RESULT_OK. Other values
                      // show nothing, and a null message or result shows failure.
                      if(json!=null&&json.getResult()!=null){
                          String result = json.getResult();
                          if(result.equals("0")){
                              Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                          }else if(result.equals("1")){
                          
                              Activity activity = getActivity();
                              if (activity != null) {
                                  Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show();
                                  activity.setResult(Activity.RESULT_OK);
                                  activity.finish();
                              }
                         
                          }
                      }else{
                          Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                      }
                }catch (JsonSyntaxException e) {
                  e.printStackTrace();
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
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  /**
   * Stores the order under the key onCreate reads.
   */
  public static EditOrderSaleDeatilFragment newInstance(OderSaleContent oderSaleContent)
  {
    Bundle args = new Bundle();
    args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", oderSaleContent);
    EditOrderSaleDeatilFragment fragment = new EditOrderSaleDeatilFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
