/*
 * Builds and submits a new temporary plan together with an optional first progress record for it.
 * Tapping a text field opens either a date dialog targeted at this fragment or a list activity;
 * both report back through onActivityResult under a request code, which fills the visible text and
 * the backing name, id or date fields. Submitting from the menu checks the required fields, asks
 * for confirmation, then posts the plan under a UUID made in onCreate. If that post reports
 * success and all three progress fields are filled, a second post saves the progress record keyed
 * by the same id. Both requests go through the hosting BaseVolleyActivity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

//新增临时计划Fragment
public class TemproryPlanFragment extends Fragment implements View.OnClickListener{
	protected static final String TAG=TemproryPlanFragment.class.getSimpleName();
	// request codes for pickers and list activities
	private static final int DIALOG_WORK_DATE_CODE=0;
	private static final int DIALOG_ANSWER_TIME_CODE=1;
	private static final int DIALOG_PLAN_TIME_CODE=2;
	private static final int DIALOG_TASKMAN_NAME_CODE=3;
	private static final int DIALOG_PLAN_KIND_CODE=4;
	private static final int DIALOG_ASSIGN_MAN_CODE=5;
	/**
	 * Keys read from the result intents of the pickers and list activities; a value stored under
	 * any other key comes back null here.
	 */
	private static final String EXTRA_DATE="com.velvenor.managesystem.ui.extra_date";
	private static final String EXTRA_VALUE="com.velvenor.managesystem.ui.extra_value";
	TextView completeDateText;
	EditText rateEdit,workTimeEdit,excDescEdit,planContentEdit;
	private TextView taskManNameText,planEsteTimeText,excManText,planKindText;
	/**
	 * Names and ids picked from the person lists stay null until a list returns a choice; at
	 * submit time missing ones fall back to the current user.
	 */
	String taskManName,taskManId,excManName,excManId,planEsteTime;
	String planKindName,planKindCode,planContentDesc;
	/**
	 * Starts as "F" to match the radio button that onCreateView checks by default; the radio
	 * listener switches it between "F" and "T".
	 */
	String ifEnd="F";
	BaseVolleyActivity activity;
	/**
	 * Generated once per fragment instance and sent as "id" for the plan and "mainid" for the
	 * progress record, which is what ties the two records together.
	 */
	String mainId;
	private RadioGroup radioGroup;
	private RadioButton radioButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked and the submit item never
        // appears.
        setHasOptionsMenu(true);
        // The up arrow is shown only when a parent activity is declared, the same condition
        // checked when home is pressed.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_activity_temproryPlanInfo);
        mainId = UUID.randomUUID().toString();
        // The cast throws ClassCastException if the host is not a BaseVolleyActivity; both submit
        // requests depend on it.
        activity=(BaseVolleyActivity)getActivity();
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_temproryplan, parent,false);
        taskManNameText=(TextView)view.findViewById(R.id.fragment_temproryplan_taskManNameDesc);
        planEsteTimeText=(TextView)view.findViewById(R.id.fragment_temproryplan_planEsteTimeDesc);
        planKindText=(TextView)view.findViewById(R.id.fragment_temproryplan_planKind);
        planContentEdit=(EditText)view.findViewById(R.id.fragment_temproryplan_content);
        
        completeDateText=(TextView)view.findViewById(R.id.fragment_temproryplan_progress);
        workTimeEdit=(EditText)view.findViewById(R.id.fragment_temproryplan_workTimeNum);
        rateEdit=(EditText)view.findViewById(R.id.fragment_temproryplan_rate);
        excDescEdit=(EditText)view.findViewById(R.id.fragment_temproryplan_excDesc);
        excManText=(TextView)view.findViewById(R.id.fragment_temproryplan_taskMan);
        radioGroup=(RadioGroup)view.findViewById(R.id.fragment_temproryplan_ifEnd);
        radioButton=(RadioButton)view.findViewById(R.id.fragment_temproryplan_ifEndDirectly);
        // The default button is checked before the listener is attached, so the listener does not
        // run for it: ifEnd keeps its "F" initializer and the rate keeps the layout's text.
        radioButton.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// arg1 is the id of the newly checked button.
				switch(arg1){
				case R.id.fragment_temproryplan_ifEndDirectly:
					ifEnd="F";
					rateEdit.setText("0");
					rateEdit.setEnabled(true);
					break;
				case R.id.fragment_temproryplan_ifEndNoDirectly:
					ifEnd="T";
					// With "T" the rate is forced to 100 and locked, so the "F with 100" rejection
					// at submit time can only happen while the other button is checked.
					rateEdit.setText("100");
					rateEdit.setEnabled(false);
					break;
				}
			}
		});
        // The default work time is non-empty, so an empty value only occurs after the user clears
        // it; that case is sent as "0" at save time.
        workTimeEdit.setText("0.0");
        // Only the labels are set to the current user here; the backing name and id fields remain
        // null until the user picks from a list or submits.
        taskManNameText.setText(CurrentUser.newInstance(getActivity()).getRealName());
        excManText.setText(CurrentUser.newInstance(getActivity()).getRealName());
        completeDateText.setOnClickListener(this);
        planEsteTimeText.setOnClickListener(this);
        taskManNameText.setOnClickListener(this);
        planKindText.setOnClickListener(this);
        excManText.setOnClickListener(this);
        return view;
    }
    

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater inflate=new MenuInflater(getActivity());
        inflate.inflate(R.menu.menu_old_plan, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_submit:
                	// Only the plan fields are required; the progress fields are checked after the
                	// plan has been saved.
                	if(MyUtils.isEmpty(taskManNameText)||MyUtils.isEmpty(planEsteTimeText)||MyUtils.isEmpty(planKindText)
                			||MyUtils.isEmpty(planContentEdit)){
                    Toast.makeText(getActivity(), R.string.formNotValidate, Toast.LENGTH_SHORT).show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.hint);
                    builder.setMessage(R.string.confirmSaveTemproryPlan);
                    builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyUtils.showLoading(getActivity(), R.string.loading);
                            // First request: creates the plan itself. The progress record is
                            // posted only from inside this request's success callback.
                            String url=ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/preAddTempPlan.ht");
                            HashMap<String, String> params = new HashMap<String, String>();
                            planContentDesc=planContentEdit.getText().toString();
                            // taskMan values fall back only when null, while the executor values
                            // also fall back when empty.
                            if(taskManName==null){taskManName=CurrentUser.newInstance(getActivity()).getRealName();}
                            if(taskManId==null){taskManId=CurrentUser.newInstance(getActivity()).getJobNumber();}
                            if(TextUtils.isEmpty(excManName)||"clear".equalsIgnoreCase(excManId)){excManName=CurrentUser.newInstance(getActivity()).getRealName();}
                            if(TextUtils.isEmpty(excManId)||"clear".equalsIgnoreCase(excManId)){excManId=CurrentUser.newInstance(getActivity()).getJobNumber();}
                            params.put("id", mainId);
                            params.put("taskManName",taskManName );
                            params.put("taskManId",taskManId);
                            // planEsteTime is set only from the date dialog result, in yyyy-MM-dd
                            // form.
                            params.put("planEsteTime", planEsteTime);
                            params.put("planKindName", planKindName);
                            params.put("planKindCode", planKindCode);
                            params.put("planContentDesc", planContentDesc);
                            params.put("excManId", excManId);
                            params.put("excManName", excManName);
                            LogUtil.logNotice("params="+params.toString());
                            activity.sendRequest(url, params, new VolleyResponse() {

    							@Override
    							public void onSuccess(String response) {
    								try{
    									MyUtils.dismissLoading();
        								LogUtil.logNotice("response="+response);
        								// A malformed body throws JsonSyntaxException, which is
        								// caught below; the loading indicator has already been
        								// dismissed by then.
        								SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
    									if (successMessage == null || successMessage.getResult() == null) {
    										ToastUtil.showToastById(R.string.fail);
    										return ;
    									}
    									String str = successMessage.getResult();
    									// "0" is failure and "1" is success; any other result
    									// string leaves the screen unchanged and shows no message.
    									if (str.equals("0")) {
    										ToastUtil.showToastById(R.string.fail);
    									} else if (str.equals("1")) 
    									{
    										// Three cases for the progress fields: all empty
    										// finishes with RESULT_OK; some empty shows the
    										// completeDateIsNull hint and stays open; all filled
    										// posts the progress record. Because the rate starts
    										// at "0", the first case needs the user to clear it.
    										// For example, rate "50", a chosen date and an empty
    										// description take the second branch.
    										if(TextUtils.isEmpty(rateEdit.getText().toString().trim()) 
    		    									&&TextUtils.isEmpty(completeDateText.getText().toString())
    		    									&&TextUtils.isEmpty(excDescEdit.getText().toString().trim())){
    											ToastUtil.showToastById(R.string.saveSuccess);
    											getActivity().setResult(Activity.RESULT_OK);
                   		 						getActivity().finish();
    										}else if(TextUtils.isEmpty(rateEdit.getText().toString().trim()) 
    		    									||TextUtils.isEmpty(completeDateText.getText().toString())
    		    									||TextUtils.isEmpty(excDescEdit.getText().toString().trim())){
    											ToastUtil.showToastById(R.string.completeDateIsNull);
    										}else{
    											// The rate is parsed as a whole number, for example
    											// "50" gives 50.
    											int rateNum = Integer.parseInt(rateEdit.getText().toString().trim());
    				    							// A rate of exactly 100 while ifEnd is "F" is
    				    							// rejected; reaching 100 means selecting the other
    				    							// radio button, which sets "T".
    				    							if("F".equalsIgnoreCase(ifEnd) 
    				    									&& rateNum ==100){
    				    								ToastUtil.showToastById(R.string.completeRateMsg);
    				    							 return;
    				    								 }else{
    				    									 TemproryPlanFragment that=TemproryPlanFragment.this;
    				    	                        		
    				    		    							// Second request: the progress record, linked to the
    				    		    							// plan through mainId.
    				    		    							String urlSave=ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/save.ht");
    				    		    							HashMap<String, String> paramsSave = new HashMap<String, String>();
    				    		    							String completeDate=completeDateText.getText().toString();
    				    		    							String rateCurrent=that.rateEdit.getText().toString();
    				    		    							String workTimeNum = that.workTimeEdit.getText().toString();
    				    		    							String excDesc=excDescEdit.getText().toString();
    				    		    							paramsSave.put("mainid", mainId);
    				    		    							paramsSave.put("ifEnd", ifEnd);
    				    		    							paramsSave.put("completeDate", completeDate);
    				    		    							paramsSave.put("excDesc", excDesc);
    				    		    							paramsSave.put("rateCurrent", rateCurrent);
    				    		    							// For example, if the user cleared the default
    				    		    							// "0.0", "0" is sent instead of an empty string.
    				    		    							if (TextUtils.isEmpty(workTimeNum)) {
    				    		    								paramsSave.put("workTimeNum","0");
    				    												} else {
    				    													paramsSave.put("workTimeNum",workTimeNum);
    				    												}
    				    		    							activity.sendRequest(urlSave, paramsSave,  new VolleyResponse() {

    				    		    								@Override
    				    		    								public void onSuccess(String response) {
    				    		    									Gson gson=new Gson();
    				    		    				            		SuccessMessage successMessage = null;
    				    		    				            		try {
    				    		    				            			successMessage = gson.fromJson(response, SuccessMessage.class);
    				    		    				            		} catch (JsonSyntaxException e) {
    				    		    				            			LogUtil.logError(e+"");
    				    		    				            		}
    				    		    				            		if (successMessage == null || successMessage.getResult() == null) {
    				    		    				            			ToastUtil.showToastById(R.string.fail);
    				    		    				            			return;
    				    		    				            		}
    				    		    									String str = successMessage.getResult();
    				    		    									if (str.equals("0")) {
    				    		    										ToastUtil.showToastById(R.string.fail);
    				    		    									} else if (str.equals("1")) {
    				    		    										ToastUtil.showToastById(R.string.addSuccessWithOption);
    				    		    										// The progress fields are cleared before the
    				    		    										// activity finishes with RESULT_OK.
    				    		    										rateEdit.setText("");
    				    		    										workTimeEdit.setText("");
    				    		    										excDescEdit.setText("");
    				    		    										completeDateText.setText("");
    				    		    										if(ifEnd.equals("T")){
    				    		    											getActivity().setResult(Activity.RESULT_OK);
    				    		    			                        		getActivity().finish();
    				    		    										}
    				    		    										getActivity().setResult(Activity.RESULT_OK);
    				    		    		                        		getActivity().finish();
    				    		    									}
    				    		    								}

    				    		    								@Override
    				    		    								public void onFailure(VolleyError error) {
    				    		    									Toast.makeText(getActivity(), R.string.fail, Toast.LENGTH_SHORT).show();
    				    		    									LogUtil.logError(error+"");
    				    		    								}
    				    		    							});
    				    	                        		
    				    								 }
    											
    										}
    									}
    									
    									}catch (JsonSyntaxException e) {
    		    								e.printStackTrace();
    		    								ToastUtil.showToastById(R.string.fail);
    		    							}
    								
    							}
							
    							@Override
    							public void onFailure(VolleyError error) {
    								MyUtils.dismissLoading();
    								ToastUtil.showToastById(R.string.fail);
    								LogUtil.logError(error+"");
    							}
                        	});
                        }
                    }); 
                    // Cancelling only closes the dialog; nothing has been sent yet.
                    builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


	/**
	 * Each clickable field maps to its own request code; date fields open with today as the
	 * initial date.
	 */
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.fragment_temproryplan_progress:
			showPicker(DIALOG_WORK_DATE_CODE, new Date());
			break;
			
		case R.id.fragment_temproryplan_taskManNameDesc:
			// The same list activity serves both person fields; the request code decides which
			// field receives the result.
			i=new Intent(getActivity(), AppointerListActivity.class);
			startActivityForResult(i, DIALOG_TASKMAN_NAME_CODE);
			break;
		case R.id.fragment_temproryplan_planEsteTimeDesc:
			showPicker(DIALOG_PLAN_TIME_CODE,new Date());
			break;
		case R.id.fragment_temproryplan_planKind:
			// No date is needed because this code opens an activity instead of a dialog.
			showPicker(DIALOG_PLAN_KIND_CODE,null);
			break;
		case R.id.fragment_temproryplan_taskMan: 
			i=new Intent(getActivity(), AppointerListActivity.class);
			startActivityForResult(i, DIALOG_ASSIGN_MAN_CODE);
			break;
		}

	}
	
    /**
     * Dialog codes create a DialogFragment whose target is this fragment with that code, so its
     * result arrives in onActivityResult under the same request code. The plan kind code starts a
     * list activity and returns early, because there is no dialog to show.
     */
    private void showPicker(int dialogCode, Date date) {
    	DialogFragment dialogFragment=null;
        FragmentManager manager=getActivity().getSupportFragmentManager();
        switch (dialogCode) {
            case DIALOG_WORK_DATE_CODE:
                dialogFragment= WorkProgressTimeDialogFragment.createInstance(date, R.string.completeDate);
                break;
            case DIALOG_ANSWER_TIME_CODE:
                dialogFragment= BaseConfirmDialogFragment.ofHint(R.string.answerTimeMsg);
                break;
            case DIALOG_PLAN_TIME_CODE:
            	dialogFragment=new BaseYMDTimeDialogFragment();
            	break;
            case DIALOG_PLAN_KIND_CODE:   
            	Intent i=new Intent(getActivity(), PlanKindListActivity.class);
			    startActivityForResult(i, dialogCode);
			    return;
            default:
                break;
        }
        // The target fragment and request code are how the dialog routes its chosen date back to
        // onActivityResult.
        dialogFragment.setTargetFragment(this, dialogCode);
        dialogFragment.show(manager,"");
    }
    

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Any result other than RESULT_OK, such as a cancelled picker, leaves every field
    	// unchanged.
    	if(resultCode!= Activity.RESULT_OK){
    		return;
    	}
    	//工作进度日期Picker
        if (requestCode==DIALOG_WORK_DATE_CODE&&data!=null){
            Date date=(Date)data.getSerializableExtra(EXTRA_DATE);
            // The completion date is kept only as the text shown, formatted by DateUtil.format3,
            // and that text is what gets sent as completeDate.
            String dateStr=DateUtil.format3(date);
            completeDateText.setText(dateStr);
        }else if(requestCode==DIALOG_PLAN_TIME_CODE&&data!=null){//计划执行时间
        	Date date=(Date)data.getSerializableExtra(EXTRA_DATE);
        	// The same string is shown and later sent as planEsteTime.
        	planEsteTime=DateUtil.format2(date,"yyyy-MM-dd");
        	planEsteTimeText.setText(planEsteTime);
        }else if(requestCode==DIALOG_PLAN_KIND_CODE&&data!=null){
    		CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra(EXTRA_VALUE);
			// Name and id are stored separately: the name is shown and planKindName is sent, while
			// the id is sent as planKindCode.
			planKindName=customerDialog.getName();
			planKindCode=customerDialog.getId();
			planKindText.setText(planKindName);
    	}else{
    		if(requestCode==DIALOG_TASKMAN_NAME_CODE&&data!=null){
    			CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra(EXTRA_VALUE);
				taskManName=customerDialog.getName();
				taskManId=customerDialog.getId();
				// A null id or the id "clear" blanks the label, but the returned name and id are
				// still stored in the fields.
				if(taskManId==null||taskManId.equalsIgnoreCase("clear")){
					taskManNameText.setText("");
				}else{
					taskManNameText.setText(taskManName);
				}
    		}
    		// Codes not handled above reach super through this else; because this is a separate
    		// if, a task-man result also reaches super after being handled.
    		if(requestCode==DIALOG_ASSIGN_MAN_CODE&&data!=null){
    			CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra(EXTRA_VALUE);
				excManName=customerDialog.getName();
				excManId=customerDialog.getId();
				if(excManId==null||excManId.equalsIgnoreCase("clear")){
					excManText.setText("");
				}else{
					excManText.setText(excManName);
				}
    		}else{
    			super.onActivityResult(requestCode, resultCode, data);
    		}
    	}
    }

}
