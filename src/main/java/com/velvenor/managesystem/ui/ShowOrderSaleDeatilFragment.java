/*
 * Shows one sales outbound order read-only, with menu actions to edit it, delete it, start its
 * approval flow, or end it. Each action checks the order status first, and starting or ending also
 * requires that the current user's job number equals the order's regStaffId. Edit opens
 * EditeOrderSaleDetailActivity with request code 3. The other actions call showDialog with codes
 * 4, 5 and 6, and onActivityResult turns each code into a server request. All network actions
 * share one listener from createResponseListener. On result "1" it closes the screen with
 * RESULT_OK so the list behind it can reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This fragement is for show all order detail
 */
public class ShowOrderSaleDeatilFragment extends BaseOrderSaleDetailFragment {
    /**
     * Order passed in the arguments. Its status, id, runId and regStaffId drive every action.
     */
    private OderSaleContent orderContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        orderContent=(OderSaleContent)bundle.getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");

        super.onCreate(savedInstanceState);
    }
   
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_show_show_order_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	// Navigates up only when a parent activity is declared for this activity.
            	// Otherwise Home does nothing here.
            	if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.actionEditeOrderDetail:
                // Editing is allowed only for status "new" or "abort"; the edit result comes back
                // as request code 3.
                if("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())){	
            		Intent intent = new Intent(getActivity(), EditeOrderSaleDetailActivity.class);
	        		intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", orderContent);
	        		startActivityForResult(intent, 3);
	        		}
                else
                    {ToastUtil.showToastById(R.string.new_can_edite);}
            	
                break;
            case R.id.action_delete:
            	//只有新建或终止状态的数据可以删除
                if("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())){
            		// Deletion uses the same status gate; code 4 is handled as the confirmed
            		// delete in onActivityResult.
            		showDialog(4);
            		}
            	else
            		{ToastUtil.showToastById(R.string.new_can_edite);}
                	break;
            case R.id.actionStartOrder:
            	// The creator must match first, then the status must be "new" or "abort". Both
            	// failures show the same toast. A null regStaffId throws here, before any status
            	// check.
            	if(orderContent.getRegStaffId().equals(currentUser.getJobNumber())){
                	if("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())){
                		showDialog(5);
                		}
                	else
                		{ToastUtil.showToastById(R.string.toast_only_creator_submit_new_or_abort);}
            	}
            	else{
            		
            		ToastUtil.showToastById(R.string.toast_only_creator_submit_new_or_abort);
            	}
            	
            	
                    break;
            case R.id.actionFinishOrder:
            	// Ending is allowed only to the creator and only for "checkPass" or "waitCheck".
            	// Each failure gets its own toast.
            	if(orderContent.getRegStaffId().equals(currentUser.getJobNumber())){
            	if("checkPass".equals(orderContent.getMoutbillStatus())||"waitCheck".equals(orderContent.getMoutbillStatus()))
            		{
            		//点击结束流程改变状态
                	showDialog(6);
            		}
                else 
                	{ToastUtil.showToastById(R.string.checkPass_can_end);
                	}}
            	else{
            		ToastUtil.showToastById(R.string.creater_can_end);
            	}
            	break;
                   
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected final void initData() {
        getActivity().getActionBar().setTitle("订单明细");
    }
    /**
     * Binds the order into the inherited form, then disables the edit fields and hides the picker
     * icons so nothing can be changed here.
     */
    @Override
    protected final void initViews() {
    	 customerNameView.setText(orderContent.getMcustomerName());
    	 amountEdit.setText(orderContent.getMcustomerDeptName());
    	 amountEdit.setEnabled(false);
    	 remarkEdit.setText(orderContent.getMoutCom());
    	 remarkEdit.setEnabled(false);
    	 materielKindView.setText(orderContent.getMaterialKindName());
    	 warehouseNameView.setText(orderContent.getStorageName());
    	 appointerNameView.setText(orderContent.getMoutappmanName());
         
         firstInfoView.setText(orderContent.getMoutbillNo());
         secondInfoView.setText(orderContent.getRegStaffName());
         thirdInfoView.setText(orderContent.getRegDate());
         // Maps the server status code to a label. Any value outside the five known codes,
         // including null, shows error_data_status.
         if ("new".equals(orderContent.getMoutbillStatus())) {
             fourthInfoView.setText(R.string.status_new);
         }else if("checkPass".equals(orderContent.getMoutbillStatus())) {
        	 fourthInfoView.setText(R.string.status_checkpass);
         }else if("outStock".equals(orderContent.getMoutbillStatus())) {
        	 fourthInfoView.setText(R.string.status_outstock);
         }else if("waitCheck".equals(orderContent.getMoutbillStatus())) {
             fourthInfoView.setText(R.string.status_waitcheck);
         }else if ("abort".equals(orderContent.getMoutbillStatus())) {
        	 fourthInfoView.setText(R.string.status_abort); 
         }else {
        	 fourthInfoView.setText(R.string.error_data_status);
         }
         fifthInfoView.setText(orderContent.getMoutdealmanName());
         sixthInfoView.setText(orderContent.getMoutdealDate());
    	 memoEdit.setText(orderContent.getRemark());
         memoEdit.setEnabled(false);
    
    	 customerPickIcon.setVisibility(View.GONE);
    	 materielKindIcon.setVisibility(View.GONE);
    	 appointerIcon.setVisibility(View.GONE);
    	 warehouseIcon.setVisibility(View.GONE);
    }
    /**
     * 创建一个successResponse让删除和运行流程成功以后返回界面
     */
    private VolleyResponse createResponseListener() {
		return new VolleyResponse() {
    		@Override
    		public void onSuccess(String response) {
    		try {
				 // 判断是否已经删除成功
       	            LogUtil.e("response="+response);
       	            MyUtils.dismissProgressDialog();
       	            SuccessMessage successMessage=new Gson().fromJson(response, SuccessMessage.class);
       	            if (successMessage!=null&&successMessage.getResult()!=null) {
       					String resultString=successMessage.getResult();
       					if (resultString.equals("0")) {
       						Toast.makeText(getActivity(),R.string.server_failed , Toast.LENGTH_SHORT).show();
						}else if (resultString.equals("1")) {
							Toast.makeText(getActivity(), R.string.success_data_deleted, Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							//返回列表界面
							getActivity().finish();
						}
       				}else {
       					Toast.makeText(getActivity(), R.string.server_failed, Toast.LENGTH_SHORT).show();
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.server_failed, Toast.LENGTH_SHORT).show();
				}
    		}
    		@Override
    		public void onFailure(VolleyError error) {
    			MyUtils.dismissProgressDialog();
    			Toast.makeText(getActivity(), R.string.server_failed, Toast.LENGTH_SHORT).show();
    		}
    		};
}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results trigger work. Codes 4, 5 and 6 are each expected to arrive after
        // the user confirms the matching dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==3) {
            	
               //编辑成功，返回列表界面
            		getActivity().setResult(Activity.RESULT_OK);
            		getActivity().finish();
                  
            }
            if (requestCode==4) {
                // 如果点击了确认删除，则删除此项数据，并且回到列表界面刷新数据，网络操作
       			String deleteUrl=ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht");
                HashMap<String, String> deltedMap=new HashMap<>();
                // The delete body is a JSON array with one object. An id of 17 becomes
                // deleted=[{"id":"17"}]. getId() must not be null.
                deltedMap.put("id", orderContent.getId().toString());
                HashMap<String, String> paramsHashMap = new HashMap<>();
                JSONObject jsonObject = new JSONObject(deltedMap);
                paramsHashMap.put("deleted", "[" + jsonObject.toString() + "]");
                LogUtil.e("delete==="+paramsHashMap.toString());
                MyUtils.showProgressDialog(getActivity());
                volleyActivity.sendRequest(deleteUrl, paramsHashMap,createResponseListener());
                  
            
            }
            if (requestCode==5) {
            	//如果点击了确认开始流程，则进行流程的开启，网络操作
            	String outApplyUrl=ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/run.ht");
                HashMap<String, String> flieHashMap=new HashMap<>();
                // The run request sends ifSaleOrder=true together with the order id.
                flieHashMap.put("ifSaleOrder","true");
                flieHashMap.put("id", orderContent.getId().toString());
                
                LogUtil.e("启动流程==="+flieHashMap.toString());
                MyUtils.showProgressDialog(getActivity());
                volleyActivity.sendRequest(outApplyUrl, flieHashMap,createResponseListener());
            	
            }
            // The two branches are exclusive because a status can only equal one value. A
            // "checkPass" order has its status set to "abort", and a "waitCheck" order has its
            // running process ended by runId. Any other status sends nothing and leaves no
            // progress dialog open.
            if (requestCode==6) {
            	//如果点击了确认结束流程：审核通过的改变状态，待审核的结束流程
            	if("checkPass".equals(orderContent.getMoutbillStatus())){
            	String changeStatusUrl=ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/changeStatus.ht");
            	HashMap<String, String> statusMap=new HashMap<>();
            	statusMap.put("status", "abort");
            	// The ids parameter is a comma-terminated list, so an id of 17 is sent as "17,".
            	statusMap.put("ids", orderContent.getId().toString()+",");
            	 MyUtils.showProgressDialog(getActivity());
                 volleyActivity.sendRequest(changeStatusUrl, statusMap,createResponseListener());
            	   	
            	}
            		if("waitCheck".equals(orderContent.getMoutbillStatus())){
            		String changeStatusUrl=ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                	HashMap<String, String> statusMap=new HashMap<>();
                	statusMap.put("runId", orderContent.getRunId().toString());
                	 MyUtils.showProgressDialog(getActivity());
                     volleyActivity.sendRequest(changeStatusUrl, statusMap,createResponseListener());
            		}
            	
            	
                       
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    
    

    /**
     * Stores the order under EXTRA_CONTENT, the key that onCreate reads back.
     */
    public static ShowOrderSaleDeatilFragment newInstance(OderSaleContent orderContent) {
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT",orderContent);
        ShowOrderSaleDeatilFragment orderSaleDetailFragment =new ShowOrderSaleDeatilFragment();
        orderSaleDetailFragment.setArguments(args);
        return orderSaleDetailFragment;
    }
}
