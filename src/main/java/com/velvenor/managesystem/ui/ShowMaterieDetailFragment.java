/*
 * Shows one material line of a sales outbound order as a read-only form, and lets the user edit or
 * delete it only while the parent order's status is "new" or "abort". Both objects come in through
 * the fragment arguments set by newInstance and are read in onCreate before the base class sets up
 * its views. Edit opens EditMaterieDetailActivity with request code 1. Delete goes through
 * showDialog(2), and onActivityResult treats code 2 as the confirmed delete. On a confirmed edit,
 * or a delete the server accepts, the fragment marks its activity RESULT_OK and finishes it, so
 * the caller can refresh.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseMaterielDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MaterieListOriginal.MaterieListContent;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This fragment is for show all detail of materie
 * 显示物品的明细
 */
public class ShowMaterieDetailFragment extends BaseMaterielDetailFragment{
    /**
     * Read-only snapshot of the line item. The server delete sends its id, and the edit screen
     * receives the whole object.
     */
    private MaterieListContent materieContent;
    /**
     * Parent order. Its moutbillStatus decides whether edit and delete are allowed.
     */
    private OderSaleContent orderContent;

    /**
     * Fills both fields before super.onCreate, so they are set before the base class runs its own
     * setup. A missing item argument throws a NullPointerException at the log line, because it
     * calls getId() on the item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        materieContent= (MaterieListContent)bundle.getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        orderContent=(OderSaleContent)bundle.getSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
        LogUtil.e("deleted=="+(materieContent.getId()));
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_show_show_materie_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Edit and delete share one status gate. Any other status shows the same new_can_edite toast.
     * Every branch still falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.actionEditeMaterieDetail:
            	//只有新建或终止状态的可以编辑
            	if("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())){
	            	
            		Intent intent = new Intent(getActivity(), EditMaterieDetailActivity.class);
	        		intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", materieContent);
	        		intent.putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", orderContent);
	        		startActivityForResult(intent, 1);
            		}
            	else
            		{
            			ToastUtil.showToastById(R.string.new_can_edite);
            		}
            	
                break;
            case R.id.actionDeleteMaterieDetail:
                //只有新建或终止状态的可以删除
            	if("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())){
                showDialog(2);}
                else
                {ToastUtil.showToastById(R.string.new_can_edite);}
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void initData() {
        getActivity().getActionBar().setTitle(R.string.title_activity_materie_list_detail);
    }

    /**
     * Copies the item into the inherited widgets and then disables or hides every input, so the
     * screen can't change data. Editing happens only in the separate activity.
     */
    @Override
    protected final void initViews() {
    	 		customerView.setText(materieContent.getMaterialKindName());
    			nameView.setText(materieContent.getMaterialName());
                attrsView.setText(materieContent.getMaterialCode());
    			flagView.setText(materieContent.getMaterialSelfCode());
    			LogUtil.e("MaterialSelfcode=="+materieContent.getMaterialSelfCode());
    			extParamView.setText(materieContent.getMtype());
    			extParam2View.setText(materieContent.getMunit());
    			// Double.valueOf fails with NumberFormatException on a non-numeric string, and
    			// with NullPointerException on null, so these three amount fields must hold
    			// numbers. NumberUtil then formats the parsed double for display.
    			countEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(materieContent.getMoutPrice())));
    			priceEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(materieContent.getMoutNumber())));
    			totalEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(materieContent.getMoutsumPrice())));
    			extraEdit.setText(materieContent.getRemark());
        priceEdit.setEnabled(false);
        extraEdit.setEnabled(false);
        countEdit.setEnabled(false);
        confirmButton.setVisibility(View.GONE);
        customerSelectIcon.setVisibility(View.GONE);
        
        
    }

    /**
     * Only RESULT_OK results are acted on. The super call is also inside that branch, so cancelled
     * results never reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode==1) {
               // 调用editeactivity，如果操作成功则回到订单明细界面
            		getActivity().setResult(Activity.RESULT_OK);
            		getActivity().finish();
            }
            // Wraps the id in a one-element JSON array under the "deleted" key. An id of "17" is
            // sent as deleted=[{"id":"17"}].
            if (requestCode==2) {
                // 如果点击了确认删除，则删除此项物品，并且回到订单明细界面删除物品
                String deleteUrl= ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht");
            	HashMap<String, String> deleteHash=new HashMap<String, String>();
            	deleteHash.put("id", materieContent.getId());
            	HashMap<String, String> paramsHashMap = new HashMap();
            	// The raw HashMap reference only lets the map be passed to the JSONObject(Map)
            	// constructor. It refers to the same map as deleteHash.
            	HashMap array=deleteHash;
            	
            	JSONObject jsonObject = new JSONObject(array);
                paramsHashMap.put("deleted", "[" + jsonObject.toString() + "]");
                LogUtil.e("deleted"+array.toString());
                // The progress dialog opened here is closed in onSuccess or onFailure.
                MyUtils.showProgressDialog(getActivity());
                activity.sendRequest(deleteUrl, paramsHashMap,new VolleyResponse() {
					
					@Override
					public void onSuccess(String response) {
						try {
							 // 判断是否已经删除成功
		        	            LogUtil.e("response="+response);
		        	            // The dialog is dismissed before parsing, so it also closes when
		        	            // Gson throws JsonSyntaxException, which shows the failure toast.
		        	            MyUtils.dismissProgressDialog();
		        	            SuccessMessage successMessage=new Gson().fromJson(response, SuccessMessage.class);
		        	            if (successMessage!=null&&successMessage.getResult()!=null) {
		        					String resultString=successMessage.getResult();
		        					// "0" means the server refused. "1" confirms the delete and
		        					// closes the screen with RESULT_OK. Any other result string
		        					// leaves the screen open with no message.
		        					if (resultString.equals("0")) {
		        						Toast.makeText(getActivity(), R.string.server_failed, Toast.LENGTH_SHORT).show();
									}else if (resultString.equals("1")) {
										Toast.makeText(getActivity(), R.string.success_data_deleted, Toast.LENGTH_SHORT).show();
										getActivity().setResult(Activity.RESULT_OK);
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
				});
                
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Puts both objects into the argument bundle under the same keys that onCreate reads, so they
     * are restored if the system recreates the fragment.
     */
    public static ShowMaterieDetailFragment newInstance(MaterieListContent materieContent, OderSaleContent orderContent) {
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT",materieContent);
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", orderContent);
        ShowMaterieDetailFragment materieDetailFragment =new ShowMaterieDetailFragment();
        materieDetailFragment.setArguments(args);
        return materieDetailFragment;
    }

   
}
