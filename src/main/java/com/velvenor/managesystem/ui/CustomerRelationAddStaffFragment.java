/*
 * Lets the user fill in a form for a new staff member of a customer, checks the input and posts it
 * to the server, and can also publish the saved record in a second request. onCreate reads the
 * organization and customer codes from the fragment arguments and creates a random record id. Both
 * the save and the publish menu items go through validateAndSubmit. Save calls saveStaff(2)
 * directly. Publish first shows a confirm dialog, whose OK result comes back through
 * onActivityResult as request code 3 and then calls saveStaff(3). The two date pickers use request
 * codes 0 and 1 and return their dates through onActivityResult into birthDate and visitTime,
 * which saveStaff reads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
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
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class CustomerRelationAddStaffFragment extends Fragment implements View.OnClickListener {
	private EditText staffNoInput;//人员编号
	private EditText staffNameInput;//人员名称
	private RadioGroup genderGroup;//人员性别group
	private RadioButton boyButton;//人员性别boy
	private RadioButton girlButton;//人员性别gril
	private EditText contactNumInput;//联系电话
	private EditText contactMailInput;//联系邮箱
	private EditText dutyInput;//职务说明
	private String orgCode;//机构代码
	/**
	 * Read from the arguments in onCreate and sent to the server as blongCustomerCode.
	 */
	private String customerCode;//客户代码
	
	private TextView birthDateView;//具体出生日期
	private EditText homeAreaInput;//籍贯
	private EditText homeAddressInput;//家庭地址
	private EditText graduateCollegeInput;//毕业院校
	private EditText hobbyInput;//兴趣爱好
	private TextView visitTimeView;//客户来访时间
	private EditText personalNeedInput;//个人需求
	private EditText familyRelationInput;//家庭关系
	private EditText explainRemarkInput;//说明备注
	/**
	 * Set only by onActivityResult for request code 0, in yyyy-MM-dd form; it stays null until a
	 * date is picked, so saveStaff sends an empty string.
	 */
	private String birthDate;//保存的生日日期时间
	/**
	 * Set by onActivityResult for request code 1, in yyyy-MM-dd HH:mm:ss form; saveStaff only
	 * checks whether it is empty before sending the visit time.
	 */
	private String visitTime;//保存的来访时间
	
	/**
	 * Replaced in onCreate with a random UUID; the save request sends it as id and the publish
	 * request sends it as ids, so both requests refer to the same record.
	 */
	String staffId = "";
	
	/**
	 * Static, so one value is shared by all instances of this fragment; it holds "boy" or "gril"
	 * as set by the gender listener, and saveStaff turns it into a string resource.
	 */
	static String genderValue = "boy";
	BaseVolleyActivity volleyActivity;
	/**
	 * Rebuilt from the form on every saveStaff call.
	 */
	HashMap<String, String> params;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {// 如果配置了父Activity,系统会ParentActivity
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);// 设置导航按钮可用
        }
        // The host activity must be a BaseVolleyActivity, because every request goes through it;
        // any other host throws ClassCastException here.
        volleyActivity = (BaseVolleyActivity) getActivity();
		getActivity().getActionBar().setTitle(R.string.customerRelationStaffDetail);
		// 在这里获取传递过来的值,先需要组装数据,后上传服务器.
		orgCode = getArguments().getString(EXTRA_ORDCODE);
		customerCode = getArguments().getString(EXTRA_CUSTOMER_CODE);
		// A new id for each fragment instance, so each opened form creates a new record.
		staffId = UUID.randomUUID().toString();
		genderValue = "boy";
		LogUtil.logError("blongOrgCode++++++++++++++++++" + orgCode);
		LogUtil.logError("blongCustomerId++++++++++++++++++" + customerCode);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_customerrelationaddstaff_andriod, container, false);
		staffNoInput = (EditText) view.findViewById(R.id.staffNo);
		staffNameInput = (EditText) view.findViewById(R.id.staffName);
		genderGroup = (RadioGroup) view.findViewById(R.id.staffGender);
		boyButton = (RadioButton) view.findViewById(R.id.boyButton);
		girlButton = (RadioButton) view.findViewById(R.id.girlButton);
		contactNumInput = (EditText) view.findViewById(R.id.contactNum);
		contactMailInput = (EditText) view.findViewById(R.id.contactMail);
		dutyInput = (EditText) view.findViewById(R.id.dutyDescript);
		
		birthDateView = (TextView) view.findViewById(R.id.birthDate);
		homeAreaInput = (EditText) view.findViewById(R.id.homeArea);
		homeAddressInput = (EditText) view.findViewById(R.id.homeAddress);
		graduateCollegeInput = (EditText) view.findViewById(R.id.graduateCollege);
		hobbyInput = (EditText) view.findViewById(R.id.hobby);
		visitTimeView = (TextView) view.findViewById(R.id.visitTime);
		personalNeedInput = (EditText) view.findViewById(R.id.personalNeed);
		familyRelationInput = (EditText) view.findViewById(R.id.familyRelation);
		explainRemarkInput = (EditText) view.findViewById(R.id.explainRemark);
		
		birthDateView.setOnClickListener(this);
		visitTimeView.setOnClickListener(this);
		// Applies the titles and visibility from DynamicConfigLab to the inflated views after all
		// fields are bound.
		DynamicConfigLab lab = DynamicConfigLab.getInstance(volleyActivity, getString(R.string.title));
		lab.applyTitles(view);
		lab.applyVisibility(view);

		// Stores the checked button in genderValue; any other id leaves the previous value in
		// place.
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.boyButton:
					genderValue = "boy";
					break;
				case R.id.girlButton:
					genderValue = "gril";
					break;
				default:
					break;
				}

			}

		});
		
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.baseactivity_save, menu);

		// Renames the second item of the inflated menu to the submit-and-publish text; the menu
		// must have at least two items.
		MenuItem menuItem = menu.getItem(1);
		menuItem.setTitle(R.string.submitAndPublish);

		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {// 如果activity设置了父activity,使用NavUtils返回父Activity
                NavUtils.navigateUpFromSameTask(getActivity());
            }
			break;
		case R.id.menu_item_save:
			// Request code 2 means save only.
			validateAndSubmit(2);
			break;
		case R.id.menu_item_submit://发布
			// Request code 3 means save and then publish.
			validateAndSubmit(3);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The staff name is required; the email is optional, but if given it must pass
	 * MyUtils.isEmailValid. For example, any name with an empty email and code 3 opens the confirm
	 * dialog, while an empty name stops with a toast whatever the email is. Codes other than 2 and
	 * 3 do nothing after the checks.
	 */
	private void validateAndSubmit(int requestCode) {
		String con_mail = contactMailInput.getText().toString().trim();
		if(TextUtils.isEmpty(staffNameInput.getText().toString().trim())) {
			Toast.makeText(getActivity(), R.string.hintStaffName, Toast.LENGTH_SHORT).show();
			return;
		}else if(TextUtils.isEmpty(con_mail)) {
			// An empty email skips the format check and goes on as if it were valid.
			if(2 == requestCode) {
				saveStaff(2);
			}else if(3 == requestCode) {
				// Publish waits for confirmation; saveStaff(3) runs later from onActivityResult.
				showPicker(3, null);
			}
		}else if(!MyUtils.isEmailValid(con_mail)){
			Toast.makeText(getActivity(), R.string.hintEmailInputError, Toast.LENGTH_SHORT).show();
		}else {
			if(2 == requestCode) {
				saveStaff(2);
			}else if(3 == requestCode) {
				showPicker(3, null);
			}
		}
	}
	
	/**
	 * Builds the full parameter map from the form and posts it to the save endpoint. If the result
	 * is "1", code 2 finishes the activity, and code 3 sends a second changeDataStatus request
	 * that marks staffId as publish. A result of "0", a missing result or a null parse shows the
	 * failure toast.
	 */
	private void saveStaff(final int requestCode) {
		// Dismissed at the start of each success callback.
		MyUtils.showProgressDialog(getActivity());

		String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/save_andriod.ht");
		
		String staffNo = staffNoInput.getText().toString();
		String staffName = staffNameInput.getText().toString();
		String staffGender = "";
		// Sends the localized gender text from the resources, not the internal boy or gril tag;
		// any other value leaves an empty string.
		if(genderValue.equalsIgnoreCase("boy")) {
			staffGender = getResources().getString(R.string.boy);
		}else if(genderValue.equalsIgnoreCase("gril")) {
			staffGender = getResources().getString(R.string.gril);
		}
		String con_num = contactNumInput.getText().toString();
		String con_mail = contactMailInput.getText().toString();
		String duty = dutyInput.getText().toString();
		
		
		params = new HashMap<String, String>();
		params.put("id", staffId);
		// These first fields send the raw, untrimmed text. The fields from birthDate on are
		// trimmed, and blank ones become empty strings, so every key is always present.
		if (staffNo != null) {
			params.put("staffNo", staffNo);
		}else {
			params.put("staffNo", "");
		}
		if (staffName != null) {
			params.put("staffName", staffName);
		}else {
			params.put("staffName", "");
		}
		if (staffGender != null) {
			params.put("staffGender", staffGender);
		}else {
			params.put("staffGender", "");
		}
		if (orgCode != null) {
			params.put("blongOrgCode", orgCode);
		}else {
			params.put("blongOrgCode", "");
		}
		if (customerCode != null) {
			params.put("blongCustomerCode", customerCode);
		}else {
			params.put("blongCustomerCode", "");
		}
		if (con_num != null) {
			params.put("contactNum", con_num);
		}else {
			params.put("contactNum", "");
		}
		if (con_mail != null) {
			params.put("contactMail", con_mail);
		}else {
			params.put("contactMail", "");
		}
		if(duty != null) {
			params.put("dutyDescript", duty);
		}else {
			params.put("dutyDescript", "");
		}
		if (!TextUtils.isEmpty(birthDate)) {
			params.put("birthDate", birthDate);
		} else {
			params.put("birthDate", "");
		}
		if(!TextUtils.isEmpty(homeAreaInput.getText().toString().trim())) {
			params.put("homeArea", homeAreaInput.getText().toString().trim());
		}else {
			params.put("homeArea", "");
		}
		if(!TextUtils.isEmpty(homeAddressInput.getText().toString().trim())) {
			params.put("homeAddress", homeAddressInput.getText().toString().trim());
		}else {
			params.put("homeAddress", "");
		}
		if(!TextUtils.isEmpty(graduateCollegeInput.getText().toString().trim())) {
			params.put("graduateCollege", graduateCollegeInput.getText().toString().trim());
		}else {
			params.put("graduateCollege", "");
		}
		if(!TextUtils.isEmpty(hobbyInput.getText().toString().trim())) {
			params.put("personalHobby", hobbyInput.getText().toString().trim());
		}else {
			params.put("personalHobby", "");
		}
		// Whether visitTime is empty decides if the field is sent, but the value sent is the text
		// in visitTimeView; onActivityResult sets both to the same formatted string.
		if(!TextUtils.isEmpty(visitTime)) {
			params.put("visitTime", visitTimeView.getText().toString().trim());
		}else {
			params.put("visitTime", "");
		}
		if(!TextUtils.isEmpty(personalNeedInput.getText().toString().trim())) {
			params.put("personalNeed", personalNeedInput.getText().toString().trim());
		}else {
			params.put("personalNeed", "");
		}
		if(!TextUtils.isEmpty(familyRelationInput.getText().toString().trim())) {
			params.put("familyRelation", familyRelationInput.getText().toString().trim());
		}else {
			params.put("familyRelation", "");
		}
		if(!TextUtils.isEmpty(explainRemarkInput.getText().toString().trim())) {
			params.put("explainRemark", explainRemarkInput.getText().toString().trim());
		}else {
			params.put("explainRemark", "");
		}
		
		
		LogUtil.logError("params="+params.toString());
		
		volleyActivity.sendRequest(url, params, new VolleyResponse() {
			
			@Override
			public void onSuccess(String response) {
				try {
					LogUtil.logError("response="+response);
					MyUtils.dismissProgressDialog();
					Gson gson = new Gson();
					// The server reply is parsed as a SuccessMessage; a result of "1" means
					// success and "0" means failure.
					SuccessMessage msg = gson.fromJson(response, SuccessMessage.class);
					if(msg == null || msg.getResult() == null) {
						Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
						return;
					}
					String result = msg.getResult();
					if(result.equals("0")) {
						Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
					}else if (result.equals("1")) {
						//保存或发布成功
						if(2 == requestCode) {
							Toast.makeText(getActivity(), R.string.saveSuccess, Toast.LENGTH_SHORT).show();
							// RESULT_OK tells the calling activity that a record was added.
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}else if (3 == requestCode) {
							MyUtils.showProgressDialog(getActivity());
							// The publish step starts only after the save has succeeded, so the
							// record with staffId already exists on the server.
							String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/changeDataStatus.ht");
							HashMap<String, String> params = new HashMap<String, String>();
							// The id is wrapped in single quotes; for example, an id abc is sent
							// as 'abc'.
							params.put("ids", "'"+staffId+"'");
							params.put("dataStatus", "publish");
							volleyActivity.sendRequest(url, params , new VolleyResponse() {
								
								@Override
								public void onSuccess(String response) {
									try {
										MyUtils.dismissProgressDialog();
										Gson gson = new Gson();
										SuccessMessage msg = gson.fromJson(response, SuccessMessage.class);
										if(msg == null || msg.getResult() == null) {
											Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
											return;
										}
										String result = msg.getResult();
										if(result.equals("0")) {
											Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
										}else if(result.equals("1")) {
											Toast.makeText(getActivity(), R.string.saveSuccess, Toast.LENGTH_SHORT).show();
											// This path also reports RESULT_OK and finishes, so
											// the caller sees the same result for save and for
											// publish.
											getActivity().setResult(Activity.RESULT_OK);
											getActivity().finish();
										}
										
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
									}
										
								}
								
								@Override
								public void onFailure(VolleyError error) {
									MyUtils.dismissProgressDialog();
									Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
									
								}
							});
						}
					}
					
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
				}
					
			}
			
			@Override
			public void onFailure(VolleyError error) {
				MyUtils.dismissProgressDialog();
				Toast.makeText(getActivity(), R.string.saveOrSubmitFailed, Toast.LENGTH_SHORT).show();
				
			}
		});
		
	}
	
	/**
	 * Argument keys that newInstance writes and onCreate reads back.
	 */
	public static final String EXTRA_ORDCODE = "com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_ORDCODE";
	public static final String EXTRA_CUSTOMER_CODE = "com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_CUSTOMER_CODE";
	/**
	 * Stores the organization and customer codes in the arguments so that onCreate can read them
	 * after the fragment is created.
	 */
	public static Fragment newInstance(String orderCode, String customerCode) {//将机构代码传递过来
		Bundle args = new Bundle();
		args.putString(EXTRA_ORDCODE, orderCode);
		args.putString(EXTRA_CUSTOMER_CODE, customerCode);
		CustomerRelationAddStaffFragment fragment = new CustomerRelationAddStaffFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.birthDate://具体出生日期
			// Request code 0 opens the year-month-day picker; showPicker does not use the date
			// argument for this case.
			showPicker(0, new Date());
			break;
		case R.id.visitTime://客户来访时间
			// Request code 1 opens the time dialog with the current moment as its start value.
			showPicker(1,new Date());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Creates the dialog for the request code and makes this fragment its target, so the dialog's
	 * result returns to onActivityResult with the same code. Only codes 0, 1 and 3 create a
	 * dialog.
	 */
	private void showPicker(int requestCode, Date dateTime) {
		DialogFragment dialog = null;
		FragmentManager fm = getActivity().getSupportFragmentManager();
		
		switch(requestCode) {
		case 0:
			dialog = new BaseYMDTimeDialogFragment();
			break;
		case 1:
			dialog = WorkProgressTimeDialogFragment.createInstance(dateTime, R.string.vecationTimeStart);
			break;
		case 3:
			dialog = BaseConfirmDialogFragment.ofHint(R.string.checkPublishBePermitted);
			break;
		default:
			break;
		}
		dialog.setTargetFragment(this, requestCode);
		dialog.show(fm,"");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled dialog changes nothing.
		if(Activity.RESULT_OK == resultCode) {
			if(requestCode == 0 && data != null) {
				// Both pickers return a Date under this extra key.
				Date date = (Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				// For example, a picked date of 5 March 1990 is stored and shown as 1990-03-05.
				birthDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
				birthDateView.setText(birthDate);//具体出生日期的Date
			}else if(requestCode == 1 && data != null) {
				Date date = (Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				visitTime = MyDateUtil.formatDate(date,"yyyy-MM-dd HH:mm:ss");
				visitTimeView.setText(visitTime);//客户来访时间的Date
			}else if(requestCode == 3) {
				// Confirmed publish: saveStaff first saves the record and then sends the publish
				// request from its success callback.
				saveStaff(3);//发布
			}
		}
	}
}
