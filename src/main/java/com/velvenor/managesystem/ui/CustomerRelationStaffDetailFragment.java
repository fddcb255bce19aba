/*
 * Shows one customer-relation staff record passed in as a serialized argument, and lets the
 * record's creator edit, delete, publish or revert it. newInstance stores the record, onCreate
 * reads it back, and fillViews copies its non-empty fields into the text views. Delete and publish
 * first open a confirmation dialog whose target request code (2 or 1) comes back through
 * onActivityResult. Editing starts an activity with request code 0, and its result replaces the
 * record and refills the views. Server calls go through the host, which must be a
 * BaseVolleyActivity; a successful status change or delete sets RESULT_OK and finishes the host.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson.DepartmentPerson;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class CustomerRelationStaffDetailFragment extends Fragment {
	protected static final String logTag=CustomerRelationStaffDetailFragment.class.getName();
	private BaseVolleyActivity volleyActivity;
	private CustomerRelationDepPerson.DepartmentPerson person;
	private TextView staffNoView;
	private TextView staffNameView;
	private TextView staffGenderView;
	private TextView contactNumView;
	private TextView contactMailView;
	private TextView dutyDescriptView;
	private TextView birthDateView;
	private TextView homeAreaView;
	private TextView homeAddressView;
	private TextView graduateCollegeView;
	private TextView personalHobbyView;
	private TextView visitTimeView;
	private TextView personalNeedView;
	private TextView familyRelationView;
	private TextView explainRemarkView;
	/**
	 * Used only by the delete request in onActivityResult; changeDataStatus builds its own local
	 * map of the same name.
	 */
	HashMap<String, String> params;
	/**
	 * Copied once from the record in onCreate; it picks the menu set in onCreateOptionsMenu and
	 * the target status that changeDataStatus sends.
	 */
	private String dataStatus;
	/**
	 * The record id wrapped in single quotes, as built in changeDataStatus: an id of 42 becomes
	 * '42'.
	 */
	private String quotedId;

	@Override
	public void onCreate(Bundle savedInstanceState){
	    setHasOptionsMenu(true);
		// Up navigation is enabled only when the manifest declares a parent activity; the home
		// case in onOptionsItemSelected repeats the same check.
		if(NavUtils.getParentActivityName(getActivity())!=null){
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// getArguments is only non-null when the fragment was built by newInstance, which stores
		// the record under this same key.
		person=(DepartmentPerson) getArguments().getSerializable("com.velvenor.managesystem.ui.extra_value");
		dataStatus=person.getDataStatus();
		getActivity().getActionBar().setTitle(R.string.managesystem_3_13);
		// Throws ClassCastException if the host activity is not a BaseVolleyActivity; every server
		// request below depends on this reference.
		volleyActivity=(BaseVolleyActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_customer_relation_dep_person_detail, container, false);
		staffNoView=(TextView) v.findViewById(R.id.staffNoView);
		staffNameView=(TextView) v.findViewById(R.id.staffNameView);
		staffGenderView=(TextView) v.findViewById(R.id.staffGenderView);
		contactNumView=(TextView) v.findViewById(R.id.contactNumView);
		contactMailView=(TextView)v.findViewById(R.id.contactMailView);
		dutyDescriptView=(TextView)v.findViewById(R.id.dutyDescriptView);
		birthDateView=(TextView)v.findViewById(R.id.birthDateView);
		homeAreaView=(TextView)v.findViewById(R.id.homeAreaView);
		homeAddressView=(TextView)v.findViewById(R.id.homeAddressView);
		graduateCollegeView=(TextView)v.findViewById(R.id.graduateCollegeView);
		personalHobbyView=(TextView)v.findViewById(R.id.personalHobbyView);
		visitTimeView=(TextView)v.findViewById(R.id.visitTimeView);
		explainRemarkView=(TextView)v.findViewById(R.id.explainRemarkView);
		personalNeedView=(TextView) v.findViewById(R.id.personalNeedView);
		familyRelationView=(TextView) v.findViewById(R.id.familyRelationView);
		// Fills the views first, then lets the customer page's dynamic configuration override
		// labels and hide fields on the inflated view.
		fillViews();
		DynamicConfigLab lab = DynamicConfigLab.getInstance(volleyActivity, getString(R.string.pageTag_customer));
		lab.applyTitles(v);
		lab.applyVisibility(v);
		return v;
	}

	/**
	 * Sets a view only when its field is non-empty, so a null or empty field leaves whatever text
	 * the view already has (the layout default, or an earlier value when called again after an
	 * edit).
	 */
	private void fillViews() {
		String staffNo= person.getStaffNo();
		String staffName=person.getStaffName();
		String staffGender=person.getStaffGender();
		String contactNum=person.getContactNum();
		String contactMail=person.getContactMail();
		String dutyDescript=person.getDutyDescript();
		String birthDate=person.getBirthDate();
		String homeArea=person.getHomeArea();
		String homeAddress=person.getHomeAddress();
		String graduateCollege=person.getGraduateCollege();
		String personalHobby=person.getPersonalHobby();
		String visitTime=person.getVisitTime();
		String personalNeed=person.getPersonalNeed();
		String familyRelation=person.getFamilyRelation();
		String explainRemark=person.getExplainRemark();
		if (!TextUtils.isEmpty(staffNo)) {
			staffNoView.setText(staffNo);
		}
		if (!TextUtils.isEmpty(staffName)) {
			staffNameView.setText(staffName);
		}
		if (!TextUtils.isEmpty(staffGender)) {
			staffGenderView.setText(staffGender);
		}
		if (!TextUtils.isEmpty(contactNum)) {
			contactNumView.setText(contactNum);
		}
		if (!TextUtils.isEmpty(contactMail)) {
			contactMailView.setText(contactMail);
		}
		if (!TextUtils.isEmpty(dutyDescript)) {
			dutyDescriptView.setText(dutyDescript);
		}
		if (!TextUtils.isEmpty(birthDate)) {
			birthDateView.setText(birthDate);
		}
		if (!TextUtils.isEmpty(homeArea)) {
			homeAreaView.setText(homeArea);
		}
		if (!TextUtils.isEmpty(homeAddress)) {
			homeAddressView.setText(homeAddress);
		}
		if (!TextUtils.isEmpty(graduateCollege)) {
			graduateCollegeView.setText(graduateCollege);
		}
		if (!TextUtils.isEmpty(personalHobby)) {
			personalHobbyView.setText(personalHobby);
		}
		if (!TextUtils.isEmpty(visitTime)) {
			visitTimeView.setText(visitTime);
		}
		if (!TextUtils.isEmpty(personalNeed)) {
			personalNeedView.setText(personalNeed);
		}
		if (!TextUtils.isEmpty(familyRelation)) {
			familyRelationView.setText(familyRelation);
		}
		if (!TextUtils.isEmpty(explainRemark)) {
			explainRemarkView.setText(explainRemark);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
	    // Any status other than "publish" (case-insensitive), including null, gets the edit menu;
	    // only a published record gets the other menu.
	    if (!"publish".equalsIgnoreCase(dataStatus)) {
			inflater.inflate(R.menu.fragment_depart_member_detail_edit, menu);
		}else{
			inflater.inflate(R.menu.fragment_department_member_detail, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
	    boolean result=true;
	    String regStaffId=person.getRegStaffId();
	    // Only the user whose id matches the record's regStaffId may use the delete, publish, edit
	    // and revert actions.
	    boolean isCreator=CurrentUser.newInstance(getActivity()).isCreater(regStaffId);
		switch(item.getItemId()){
	    	case android.R.id.home:
	    	   if(NavUtils.getParentActivityName(getActivity())!=null){
	    		   NavUtils.navigateUpFromSameTask(getActivity());
	    	   }
	    	   break;
	    	case R.id.action_delete_member:
	    		if(isCreator){
	    			// Request code 2 makes the confirmation dialog report back to onActivityResult
	    			// case 2, which performs the delete.
	    			showConfirmDialog(2);
				}else{
					Toast.makeText(getActivity(), R.string.managesystem_77_25, Toast.LENGTH_SHORT).show();
					// Non-creators see a toast, and true is returned at once, so the super call
					// below is skipped.
					return result;
				}
			   break;
	    	case R.id.actionPublish:
	    		if(isCreator){
	    			showConfirmDialog(1);
				}else{
					Toast.makeText(getActivity(), R.string.managesystem_77_25, Toast.LENGTH_SHORT).show();
					return result;
				}
	    	   break;
	    	case R.id.action_edit_member:
	    		if(isCreator){
	    			Intent i=new Intent(getActivity(), CustomerRelationStaffDetailEditActivity.class);
		    		i.putExtra("com.velvenor.managesystem.ui.extra_value", person);
		    		// Request code 0 routes the edited record back to onActivityResult case 0.
		    		startActivityForResult(i, 0);
				}else{
					Toast.makeText(getActivity(), R.string.managesystem_77_25, Toast.LENGTH_SHORT).show();
					return result;
				}
	    		break;
	    	case R.id.action_edit_member_revert:
	    		if(isCreator){
	    			// Revert runs changeDataStatus at once, with no confirmation dialog, unlike
	    			// publish.
	    			changeDataStatus();
				}else{
					Toast.makeText(getActivity(), R.string.managesystem_77_25, Toast.LENGTH_SHORT).show();
					return result;
				}
	    		break;
	    	default:
	    		break;
	    }
		// For every path that reaches here, the value returned is whatever the superclass returns,
		// not the initial true.
		result=super.onOptionsItemSelected(item);  
		return result;  
	}
	
	/**
	 * Toggles the record's status on the server. A published record is sent "newback" and any
	 * other status is sent "publish", so dataStatus "PUBLISH" gives newback and "new" gives
	 * publish.
	 */
	private void changeDataStatus() {
		MyUtils.showLoading(getActivity());
		String url=ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/changeDataStatus.ht");
		HashMap<String, String> params=new HashMap<String, String>();
		quotedId=(new StringBuilder("'"+person.getId())).append("'").toString();
		params.put("ids", quotedId);
		if ("publish".equalsIgnoreCase(dataStatus)) {//撤销发布
			params.put("dataStatus", "newback");
		} else {//发布
			params.put("dataStatus", "publish");
		}
		volleyActivity.sendRequest(url, params, new VolleyResponse(){
			      @Override
				public void onSuccess(String response) {
			    	  try{
						   LogUtil.logNotice("response="+response);  
						   // The loading indicator is dismissed before parsing, so it closes even
						   // when the JSON is malformed.
						   MyUtils.dismissLoading();
		                   Gson gson = new Gson();
		                   SuccessMessage message= gson.fromJson(response, SuccessMessage.class);
		                   if ((message != null) && (message.getResult() != null)) {
		             	      String result = message.getResult();
		             	      // Result "0" shows the failure toast, and "1" reports success and
		             	      // finishes the host. Any other value, or a null result, shows
		             	      // nothing or the failure toast respectively.
		             	      if (result.equals("0")) {
		             	    	  Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
			                   } else if (result.equals("1")) {
			                	  Toast.makeText(getActivity(),R.string.managesystem_77_17, Toast.LENGTH_SHORT).show();
			     				  // On RESULT_OK the staff list fragment requests its data again
			     				  // for request code 0.
			     				  getActivity().setResult(Activity.RESULT_OK);
			     				  getActivity().finish();
			                   }
			 			} else {
			 				Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
			 			}
					    	  }catch(JsonSyntaxException e){
								e.printStackTrace();
								Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
							}
					      }
					      
					      @Override
					      public void onFailure(VolleyError error) {
					    	  MyUtils.dismissLoading();
					    	  Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
					      }
					    });
	}

	/**
	 * The type becomes the dialog's target request code, so onActivityResult receives 1 for
	 * publish and 2 for delete. Any other type returns without showing a dialog.
	 */
	private void showConfirmDialog(int type){
	    FragmentManager fm=getActivity().getSupportFragmentManager();
	    DialogFragment fragment;
	    switch(type){
	    case 1:
	    	fragment=BaseConfirmDialogFragment.ofHint(R.string.managesystem_77_18);
	    	break;
	    case 2:
	    	fragment=BaseConfirmDialogFragment.ofHint(R.string.managesystem_47_6);
	    	break;
	    default:
	    	return;
	    }
	    fragment.setTargetFragment(this, type);
	    fragment.show(fm, "");
	    
	}
   public static Fragment newInstance(DepartmentPerson person){
	   Bundle args=new Bundle();
	   args.putSerializable("com.velvenor.managesystem.ui.extra_value", person);
	   Fragment f=new CustomerRelationStaffDetailFragment();
	   f.setArguments(args);
	   return f;
   }
   
   @Override
   public void onActivityResult(int requestCode,int resultCode,Intent data){
	   // Results other than RESULT_OK are ignored for every request code.
	   if(resultCode!=Activity.RESULT_OK){
		   return;
	   }else{
		   switch(requestCode){
		   case 0:
			   // The edited record comes back under a different key from the one used to send it,
			   // and data must be non-null here.
			   person=(DepartmentPerson)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_member");
			   fillViews();
			   // Marks the host's result OK without finishing, so the list reloads when the user
			   // leaves this screen.
			   getActivity().setResult(Activity.RESULT_OK);
			   break;
		   case 2:
			   MyUtils.showLoading(getActivity());
			   String url=ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/delStaffById_andriod.ht");
			   // The delete sends the raw id, whereas changeDataStatus sends it wrapped in quotes.
			   String ids=person.getId();
			   params=new HashMap<String, String>();
			   params.put("ids", ids);
			   volleyActivity.sendRequest(url, params, new VolleyResponse(){
				      @Override
		               public void onSuccess(String response) {
						   try{
							   LogUtil.logNotice("response="+response);  
							   MyUtils.dismissLoading();
			                   Gson gson = new Gson();
			                   SuccessMessage message= gson.fromJson(response, SuccessMessage.class);
			                   if ((message != null) && (message.getResult() != null)) {
			             	      String result = message.getResult();
			             	      if (result.equals("0")) {
			             	    	  Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
				                   } else if (result.equals("1")) {
				                	  Toast.makeText(getActivity(),R.string.managesystem_77_17, Toast.LENGTH_SHORT).show();
				     				  getActivity().setResult(Activity.RESULT_OK);
				     				  getActivity().finish();
				                   }
				 			} else {
				 				Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
				 			}
						    	  }catch(JsonSyntaxException e){
									e.printStackTrace();
									Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
								}
						      }
						      
						      @Override
						      public void onFailure(VolleyError error) {
						    	  MyUtils.dismissLoading();
						    	  Toast.makeText(getActivity(),R.string.managesystem_47_15, Toast.LENGTH_SHORT).show();
						      }
						    });
			   
			   break;
		   case 1:
			   // A confirmed publish arrives here with request code 1.
			   changeDataStatus();
			   break;
		   }
		   super.onActivityResult(requestCode, resultCode, data);
	   }
   }
}
