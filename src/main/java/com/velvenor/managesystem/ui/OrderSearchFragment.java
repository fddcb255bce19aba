/*
 * Edits the date range and order status for an order search and returns them to the calling
 * activity. The initial values arrive as arguments from newInstance, are kept in fields and are
 * shown in the text views. Each button opens a dialog whose request code equals its picker id (0
 * start date, 1 end date, 2 status), and onActivityResult writes the chosen value into the field
 * and its view. The confirm menu item puts startDate, endDate and dataStatus into the activity
 * result and finishes the activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class OrderSearchFragment extends Fragment implements View.OnClickListener{
    private BaseVolleyActivity activity;
    private String dataStatus = "";//状态
    private TextView startDateView;//开始时间显示
    private TextView endDateView;//结束时间显示
    private TextView statusView;//状态显示
    private ImageView  startDateButton;//开始时间选择按钮
    private ImageView  endDateButton;//结束时间选择按钮
    private ImageView  statusButton;//状态按钮
    private String customerId = "";//状态编码
    private String startDate="";
    private String endDate="";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_progress_search);
        activity = (BaseVolleyActivity) getActivity();
        // These keys must match the ones written by newInstance; a missing value comes back null.
        dataStatus=getArguments().getString("com.velvenor.managesystem.entity.EXTRA_STATUS");
        startDate=getArguments().getString("com.velvenor.managesystem.entity.EXTRA_BEGAIN");
        endDate=getArguments().getString("com.velvenor.managesystem.entity.EXTRA_END");
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_create_common, menu);	
        super.onCreateOptionsMenu(menu, inflater);	
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order_search, parent, false);
        startDateView=(TextView) view.findViewById(R.id.text_strat_date);
        endDateView=(TextView) view.findViewById(R.id.text_end_date);
        statusView=(TextView) view.findViewById(R.id.text_status);
        startDateButton=(ImageView) view.findViewById(R.id.date_button_start);
        endDateButton=(ImageView) view.findViewById(R.id.date_button_end);
        statusButton= (ImageView) view.findViewById(R.id.status_button);
        startDateButton.setOnClickListener(this);
        endDateButton.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        startDateView.setText(startDate);
        endDateView.setText(endDate);
        // A null or unknown status falls through to the all label, since equals is called on the
        // literal. The same mapping is repeated in onActivityResult and must match the names
        // OrderSearchDialogFragment sends.
        if ("new".equals(dataStatus)) {
            statusView.setText(R.string.task_new);
        } else if ("checkPass".equals(dataStatus)) {
            statusView.setText(R.string.miNgePassed);
        } else if ("outStock".equals(dataStatus)) {
            statusView.setText(R.string.hint_yiRuKu);
        } else {
            statusView.setText(R.string.asset_all);
        }
        return view;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_confirm:
            Intent intent=new Intent();
            // The caller reads these three extras by plain key names. Dates picked here are
            // yyyy-MM-dd strings; otherwise they are whatever was passed in.
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);	
            intent.putExtra("dataStatus", dataStatus);
            // The result must be set before finish so the calling activity receives RESULT_OK with
            // this intent.
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override	
    public void onClick(View v) {
        // The picker id passed on doubles as the dialog's request code, so it must match the
        // branches in onActivityResult.
        switch (v.getId()){
        case R.id.date_button_start:
            showPicker(0);
            break;
        
        case R.id.date_button_end:
            showPicker(1);
            break;
            
        case R.id.status_button:
            showPicker(2);
            break;
            
        default:break;
        }	
        
    }
    private void showPicker(int id){
        
        // Only onClick calls this, with 0, 1 or 2; any other id would leave mFragment null at
        // setTargetFragment.
        DialogFragment mFragment=null;
        switch(id){
        case 0:mFragment=new BaseYMDTimeDialogFragment();break;
        case 1:mFragment=new BaseYMDTimeDialogFragment();break;
        case 2:mFragment=new OrderSearchDialogFragment();break;
        
        }
        FragmentManager fm=getActivity().getSupportFragmentManager();
       
        // OrderSearchDialogFragment reports back by calling this fragment's onActivityResult
        // directly with this request code.
        mFragment.setTargetFragment(this, id);
        mFragment.show(fm, "");
    }
    
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0){
                // The picked date arrives under the shared extra_date key and is stored as
                // yyyy-MM-dd text, which is the form the result intent returns.
                startDate = MyDateUtil.formatDate((Date)data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_date"),"yyyy-MM-dd");
                startDateView.setText(startDate);
            }else if(requestCode==1){
                endDate = MyDateUtil.formatDate((Date)data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_date"),"yyyy-MM-dd");
                endDateView.setText(endDate);
                
            }else if (requestCode == 2) {
                 // The dialog's CustomerDialog carries the status name as its name and the status
                 // code as its id; the extra key must match the one the dialog writes.
                 CustomerDialog customerDialog = (CustomerDialog) data.
                         getSerializableExtra("com.velvenor.palmstudysystem.ui.extra_value");
                 dataStatus =customerDialog.getName();
                 customerId = customerDialog.getId();
                 if ("new".equals(dataStatus)) {
                     statusView.setText(R.string.task_new);
                 } else if ("checkPass".equals(dataStatus)) {
                     statusView.setText(R.string.miNgePassed);
                 } else if ("outStock".equals(dataStatus)) {
                     statusView.setText(R.string.hint_yiRuKu);
                 } else {
                     statusView.setText(R.string.asset_all);
                 }
            } else {
                 // Only request codes other than 0, 1 and 2 reach super.
                 super.onActivityResult(requestCode, resultCode, data);	  
            }
                     
        }
      
    }
    /**
     * The strings are stored with putSerializable but read in onCreate with getString, which works
     * because the stored values are Strings.
     */
    public static OrderSearchFragment newInstance (String startDate,String endDate,String status){
        Bundle extras=new Bundle();
        extras.putSerializable("com.velvenor.managesystem.entity.EXTRA_BEGAIN", startDate);
        extras.putSerializable("com.velvenor.managesystem.entity.EXTRA_END",endDate);
        extras.putSerializable("com.velvenor.managesystem.entity.EXTRA_STATUS",status);
        
        OrderSearchFragment fragment=new OrderSearchFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
