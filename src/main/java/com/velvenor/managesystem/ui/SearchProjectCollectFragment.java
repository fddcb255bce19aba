/*
 * Edits the filter for a project list: it reads a ProjectSearchContent from its arguments, copies
 * every field into the string fields below, shows them in the form and lets the user change them
 * through chooser activities and dialogs. Each picker is started with a request code that
 * onActivityResult maps back to one pair of name and id fields, so onClick, showSelectDialog and
 * onActivityResult must agree on those numbers. On submit the strings are packed into a new
 * ProjectSearchContent and handed back to the calling activity with RESULT_OK. onCreate must fill
 * the fields before onCreateView copies them into the views.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class SearchProjectCollectFragment extends Fragment implements View.OnClickListener{
	private ImageView customerChooseButton;//客户名称
	private TextView customerNameView;
	private ImageView projectStateChooseButton;//项目状态
	private TextView projectStateNameView;
	private ImageView startDateBeginButton;//立项日期
	private TextView startDateBeginView;
	private ImageView startDateEndButton;
	private TextView startDateEndView;
	private ImageView projectKindChooseButton;//项目种类
	private TextView projectKindNameView;
	private EditText projectNameInput;//项目名称
	private ImageView pmChooseButton;//项目经理
	private TextView pmNameView;
	
	/**
	 * Incoming criteria, read once in onCreate and never written back, because submit builds a
	 * fresh object from the string fields.
	 */
	private ProjectSearchContent searchContent;
	
	/**
	 * Each picked criterion is kept as a display name plus an id or code. The names fill the
	 * views, and both go into the result. All start empty and are overwritten in onCreate by the
	 * incoming object's values.
	 */
	private String customerId="";
	private String customerName="";
	private String projectState="";
	private String projectStateName="";
	private String startDateBegin="";
	private String startDateEnd="";
	private String projectName="";
	private String pmId="";
	private String pmName="";
	private String projectKindName="";
	private String projectKindCode="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {   
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}   		
		getActivity().getActionBar().setTitle(R.string.SearchCriteria);	
		// The key must match the one newInstance writes, so the fragment has to be built through
		// newInstance.
		searchContent=(ProjectSearchContent)getArguments().getSerializable("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT");
		customerId=searchContent.getCustomerId();
		customerName=searchContent.getCustomerName();
		projectState=searchContent.getProjectState();
		projectStateName=searchContent.getProjectStateName();
		startDateBegin=searchContent.getStartDateBegin();
		startDateEnd=searchContent.getStartDateEnd();
		projectName=searchContent.getProjectName();
		pmId=searchContent.getPmId();
		pmName=searchContent.getPmName();
		projectKindName=searchContent.getProjectKindName();
		projectKindCode=searchContent.getProjectKindCode();;
		super.onCreate(savedInstanceState);
	}


	
	/*
	 * 自定义菜单 *
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.submit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
	    switch (item.getItemId()) {
	    case android.R.id.home:            
	        if (NavUtils.getParentActivityName(getActivity()) != null) {
	            NavUtils.navigateUpFromSameTask(getActivity());
	        }
	        break;
	    case R.id.submit_make:
	    	// The project name is the only criterion that is typed rather than picked, so it is
	    	// read from the EditText here at submit time instead of in onActivityResult.
	    	projectName=projectNameInput.getText().toString();
	    	Intent intent=new Intent();
	    	// The result goes out under a different key from the one the criteria arrived with.
	    	// The constructor takes the eleven fields in this exact order.
	    	intent.putExtra("com.velvenor.managesystem.entity.ProjectCollectListFragment.EXTRA_CONTENT",new ProjectSearchContent(customerId,customerName,
	    			projectState,projectStateName,startDateBegin,startDateEnd,projectName,pmId,pmName,projectKindName,projectKindCode));
	    	getActivity().setResult(Activity.RESULT_OK,intent);
			// setResult comes before finish so that the caller receives RESULT_OK together with
			// this intent.
			getActivity().finish();
	    	break;
	    }
	    // Both handled items still fall through to the superclass, and its return value is passed
	    // on.
	    return super.onOptionsItemSelected(item);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_search_projectcollect, parent, false);
		customerNameView=(TextView)v.findViewById(R.id.project_customerNameText);
		customerChooseButton=(ImageView)v.findViewById(R.id.project_customerChooseButton);
		projectStateNameView=(TextView)v.findViewById(R.id.project_projectStateNameText);
		projectStateChooseButton=(ImageView)v.findViewById(R.id.project_projectStateChooseButton);
		startDateBeginView=(TextView)v.findViewById(R.id.project_startDateBeginText);
		startDateBeginButton=(ImageView)v.findViewById(R.id.project_startDateBeginButton);
		startDateEndView=(TextView)v.findViewById(R.id.project_startDateEndText);
		startDateEndButton=(ImageView)v.findViewById(R.id.project_startDateEndButton);
		projectNameInput=(EditText)v.findViewById(R.id.project_projectNameInput);
		pmNameView=(TextView)v.findViewById(R.id.project_pmNameText);
		pmChooseButton=(ImageView)v.findViewById(R.id.project_pmChooseButton);
		projectKindNameView=(TextView)v.findViewById(R.id.project_projectKindNameText);
		projectKindChooseButton=(ImageView)v.findViewById(R.id.project_projectKindChooseButton);
		
		customerChooseButton.setOnClickListener(this);
		projectStateChooseButton.setOnClickListener(this);
		startDateBeginButton.setOnClickListener(this);
		startDateEndButton.setOnClickListener(this);
		pmChooseButton.setOnClickListener(this);
		projectKindChooseButton.setOnClickListener(this);
		
		// The form shows the current field values as they are. Dates already hold yyyy-MM-dd text
		// when they were set by this screen.
		customerNameView.setText(customerName);
		projectStateNameView.setText(projectStateName);
		startDateBeginView.setText(startDateBegin);
		startDateEndView.setText(startDateEnd);
		projectNameInput.setText(projectName);
		pmNameView.setText(pmName);
		projectKindNameView.setText(projectKindName);
		return v;
	}

	// 请求码: 0 客户, 2 项目状态, 3 开始日期起, 4 开始日期止, 8 项目经理, 9 项目种类
	@Override
	public void onClick(View v) {
		// The customer and manager pickers open whole activities through startActivityForResult.
		// The date, kind and state pickers use dialogs from showSelectDialog, whose type number
		// becomes the request code.
		Intent intent=null;
		switch(v.getId()) {
		case R.id.project_customerChooseButton:	    	
	    	intent=new Intent(getActivity(),CustomerListChooseActivity.class);    	
	    	startActivityForResult(intent,0);
	    	break;
		case R.id.project_startDateBeginButton:
			showSelectDialog(3);
			break;
		case R.id.project_startDateEndButton:
			showSelectDialog(4);
			break;
		case R.id.project_pmChooseButton:
			intent=new Intent(getActivity(),AppointerListActivity.class);
			startActivityForResult(intent,8);
			break;
		case R.id.project_projectKindChooseButton:
			showSelectDialog(9);
			break;
		case R.id.project_projectStateChooseButton:
			showSelectDialog(2);
			break;
		}
	}
	/**
	 * Chooses the dialog for a picker type. Types 3, 4, 6 and 7 share the year-month-day dialog.
	 * The three dictionary-backed types differ only in the dictionary code passed to newInstance.
	 * The type is then set as the target request code, which is the number onActivityResult
	 * switches on.
	 */
	private void showSelectDialog(int type){
		DialogFragment dialog=null;
		FragmentManager fm=getActivity().getSupportFragmentManager();
		switch(type){
		case 3:
		case 4:
		case 6:
		case 7:
			dialog=new BaseYMDTimeDialogFragment();
			break;
		case 12:
			dialog=new ProjectSateDialogFragment();
			break;
		case 9:
			dialog=ProjectPropertyDialogFrament.newInstance(ProjectPropertyDialogFrament.projectKindCodeKey);
			break;
		case 1:
			dialog=ProjectPropertyDialogFrament.newInstance(ProjectPropertyDialogFrament.projectPropertyValue);
			break;
		case 10:
			dialog=ProjectPropertyDialogFrament.newInstance(ProjectPropertyDialogFrament.dictFlagValue);
			break;
		case 2:
			dialog=new ProjectStagesDialogFragment();
			break;
		}
		
		dialog.setTargetFragment(this, type);
		// The dialog is shown through the activity's support FragmentManager with an empty tag.
		dialog.show(fm, "");
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// A cancelled picker leaves every field and view as it was.
		if(resultCode!=Activity.RESULT_OK)return;
		// The customer chooser returns its name and id as plain string extras, unlike the dialogs,
		// which return a CustomerDialog.
		if(requestCode==0){			
			customerName=data.getStringExtra("customerName");
			customerId=data.getStringExtra("customerId");
			customerNameView.setText(customerName);
		}
		if(requestCode==2){
			// The state dialog uses its own extra key. The manager and kind pickers share the
			// common extra_value key.
			CustomerDialog c=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectStagesDialogFragment.extra_value");
			projectStateName=c.getName();
			projectState= c.getId();
			projectStateNameView.setText(projectStateName);
		}
		if(requestCode==3){
			// The chosen Date is stored as text: a four-digit year, then a two-digit month and
			// day, separated by dashes. This string is what goes into the result. Codes 3 and 4
			// each write only their own end of the range.
			startDateBegin=MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");	
			startDateBeginView.setText(startDateBegin);
		}else if(requestCode==4){
			startDateEnd=MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");	
			startDateEndView.setText(startDateEnd);
		}else{
			if(requestCode==8){
				CustomerDialog c=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				pmName=c.getName();
				pmId= c.getId();
				pmNameView.setText(pmName);
			}
			if(requestCode==9){
				CustomerDialog c=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				projectKindName=c.getName();
				// The dictionary entry's id is kept as the kind code and is returned alongside the
				// name.
				projectKindCode= c.getId();
				projectKindNameView.setText(projectKindName);
				
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Stores the criteria under the argument key that onCreate reads. This is the way to build the
	 * fragment with the data it expects.
	 */
	public static SearchProjectCollectFragment newInstance(ProjectSearchContent c) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT",c);
		SearchProjectCollectFragment fragment = new SearchProjectCollectFragment();        
		fragment.setArguments(args);
	    return fragment;
	}
}
