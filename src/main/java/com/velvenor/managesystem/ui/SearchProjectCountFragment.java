/*
 * Lets the user choose which fields a project count groups on. Each checkbox writes a fixed token
 * into the matching field of the ProjectCountContent taken from the arguments, or clears that
 * field to an empty string. The form starts with a box ticked for every field that is not empty.
 * On submit, if at least one field is set, that same object goes back to the calling activity
 * under queryContent with RESULT_OK. Otherwise a toast asks for a condition and the screen stays
 * open.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.ToastUtil;

public class SearchProjectCountFragment extends Fragment implements CompoundButton.OnCheckedChangeListener{
	private CheckBox pmNameCheckBox;
	private CheckBox partANameCheckBox;
	private CheckBox projectKindNameCheckBox;
	private CheckBox stagesCheckBox;
	private CheckBox requireDateCheckBox;
	private CheckBox projectSignDateCheckBox;
	private CheckBox acceptanceCheckBox;
	
	/**
	 * Shared with the checkbox listener, which changes its public fields in place. The object read
	 * from the arguments is the one returned on submit.
	 */
	private ProjectCountContent countContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {   
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}   		
		getActivity().getActionBar().setTitle(R.string.SearchCriteria);	
		countContent=(ProjectCountContent)getArguments().getSerializable("com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT");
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
	    	// Seven empty fields means no box is ticked, because unticking stores an empty string.
	    	if(TextUtils.isEmpty(countContent.pmName) && TextUtils.isEmpty(countContent.projectKindName) 
	    			&& TextUtils.isEmpty(countContent.partaName) && TextUtils.isEmpty(countContent.stages)
	    			&& TextUtils.isEmpty(countContent.requireDate) && TextUtils.isEmpty(countContent.projectSignDate)
	    			&& TextUtils.isEmpty(countContent.ifAcceptance)){
	    		// The break skips setResult and finish, so nothing is returned and the user can
	    		// tick a box and submit again.
	    		ToastUtil.showToastById(R.string.selectCountCondition);
	    		break;
	    	}
	    	
	    	Intent intent=new Intent();
	    	// The result key here is the short literal queryContent, not a class-qualified name.
	    	intent.putExtra("queryContent", countContent);
	    	getActivity().setResult(Activity.RESULT_OK,intent);
			getActivity().finish();
	    	break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_search_projectcount, parent, false);
		pmNameCheckBox=(CheckBox)v.findViewById(R.id.project_pmName_CheckBox);
		partANameCheckBox=(CheckBox)v.findViewById(R.id.project_partAName_CheckBox);
		projectKindNameCheckBox=(CheckBox)v.findViewById(R.id.project_projectKindName_CheckBox);
		stagesCheckBox=(CheckBox)v.findViewById(R.id.project_stages_CheckBox);
		requireDateCheckBox=(CheckBox)v.findViewById(R.id.project_requireDate_CheckBox);
		projectSignDateCheckBox=(CheckBox)v.findViewById(R.id.project_signDate_CheckBox);
		acceptanceCheckBox=(CheckBox)v.findViewById(R.id.project_acceptance_CheckBox);
		
		// Listeners are attached before the boxes are set below. Any setChecked that changes a
		// box's state therefore also runs onCheckedChanged.
		pmNameCheckBox.setOnCheckedChangeListener(this);
		partANameCheckBox.setOnCheckedChangeListener(this);
		projectKindNameCheckBox.setOnCheckedChangeListener(this);
		stagesCheckBox.setOnCheckedChangeListener(this);
		requireDateCheckBox.setOnCheckedChangeListener(this);
		projectSignDateCheckBox.setOnCheckedChangeListener(this);
		acceptanceCheckBox.setOnCheckedChangeListener(this);
		
		// Example: an incoming pmName holding any non-empty text ticks the box. If the box started
		// unticked, the listener then replaces that text with the token pm_name, so the field ends
		// up holding the token rather than the original text.
		if(!TextUtils.isEmpty(countContent.pmName)){
			pmNameCheckBox.setChecked(true);
		}else{
			// An empty field leaves the box unticked. If the box was already unticked, no listener
			// runs and the field stays empty.
			pmNameCheckBox.setChecked(false);
		}
		
		if(!TextUtils.isEmpty(countContent.partaName)){
			partANameCheckBox.setChecked(true);
		}else{
			partANameCheckBox.setChecked(false);
		}
		
		if(!TextUtils.isEmpty(countContent.projectKindName)){
			projectKindNameCheckBox.setChecked(true);
		}else{
			projectKindNameCheckBox.setChecked(false);
		}
		
		if(!TextUtils.isEmpty(countContent.stages)){
			stagesCheckBox.setChecked(true);
		}else{
			stagesCheckBox.setChecked(false);
		}
		
		if(!TextUtils.isEmpty(countContent.requireDate)){
			requireDateCheckBox.setChecked(true);
		}else{
			requireDateCheckBox.setChecked(false);
		}
		
		if(!TextUtils.isEmpty(countContent.projectSignDate)){
			projectSignDateCheckBox.setChecked(true);
		}else{
			projectSignDateCheckBox.setChecked(false);
		}
		
		if(!TextUtils.isEmpty(countContent.ifAcceptance)){
			acceptanceCheckBox.setChecked(true);
		}else{
			acceptanceCheckBox.setChecked(false);
		}
		return v;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isCheck) {
		switch(button.getId()){
		case R.id.project_pmName_CheckBox:
			if(isCheck){
				countContent.pmName="pm_name";
			}else{
				countContent.pmName="";
			}
			break;
		case R.id.project_partAName_CheckBox:
			if(isCheck){
				countContent.partaName="PARTA_NAME";
			}else{
				countContent.partaName="";
			}
			break;
		case R.id.project_projectKindName_CheckBox:
			if(isCheck){
				countContent.projectKindName="PROJECT_KIND_NAME";
			}else{
				countContent.projectKindName="";
			}
			break;
		case R.id.project_stages_CheckBox:
			if(isCheck){
				countContent.stages="STAGES";
			}else{
				countContent.stages="";
			}
			break;
		case R.id.project_requireDate_CheckBox:
			if(isCheck){
				countContent.requireDate="require_date";
			}else{
				countContent.requireDate="";
			}
			break;
		case R.id.project_signDate_CheckBox:
			if(isCheck){
				countContent.projectSignDate="PROJECT_SIGN_DATE";
			}else{
				countContent.projectSignDate="";
			}
			break;
		case R.id.project_acceptance_CheckBox:
			if(isCheck){
				countContent.ifAcceptance="if_acceptance";
			}else{
				countContent.ifAcceptance="";
			}
			break;		
		}
	}


	/**
	 * Stores the criteria under the argument key that onCreate reads, so the fragment should be
	 * built through this method.
	 */
	public static SearchProjectCountFragment newInstance(ProjectCountContent c) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT", c);
		SearchProjectCountFragment fragment = new SearchProjectCountFragment();        
		fragment.setArguments(args);
	    return fragment;
	}
}
