/*
 * Offers a single-choice list of four order statuses and sends the picked one straight back to its
 * target fragment. Each choice maps to a status name and code, which are wrapped in a
 * CustomerDialog and delivered through the target's onActivityResult with the target request code.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;

public class OrderSearchDialogFragment extends DialogFragment{
	/**
	 * Order matters: index i here labels choice i in onClick's switch, so the label order must
	 * match the name and code order there.
	 */
	private int[] optionIds={R.string.task_new,R.string.miNgePassed,
	        R.string.hint_yiRuKu,R.string.asset_all};
	private String[] optionLabels=new String[optionIds.length];
	String dataStatus="";
	String statusCode="";
	private CurrentUser currentUser;//当前用户实体类

	@Override
	public void onCreate(Bundle savedInstanceState) {
		currentUser = CurrentUser.newInstance(getActivity());
		super.onCreate(savedInstanceState);
	}
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        return new AlertDialog.Builder(getActivity())
        .setSingleChoiceItems(getOptionLabels(), 0, new DialogInterface.OnClickListener() {	
			   @Override
	        public void onClick(DialogInterface dialog, int which) {
                   //根据选项设置状态
			        Intent intent=new Intent();
			        switch(which){
			        case 0:dataStatus="new";statusCode="01";break;
			        case 1:dataStatus="checkPass";statusCode="02";break;
			        case 2:dataStatus="outStock";statusCode="03";break;
			        // The all choice sends an empty name and code, which the receiving fragment
			        // shows as its all label.
			        case 3:dataStatus="";statusCode="";break;
			        default:break;
			        }
			        CustomerDialog mCustomerDialog=new CustomerDialog(dataStatus,statusCode);
		            intent.putExtra("com.velvenor.palmstudysystem.ui.extra_value",
		                    mCustomerDialog);
		            // Without a target fragment nothing is sent and the dialog stays open.
		            if(getTargetFragment()!=null){
		                getTargetFragment().onActivityResult(getTargetRequestCode(),
		                        Activity.RESULT_OK, intent);
		                dialog.dismiss();	               
		            }	            
		        }		        
		})
	    .create();
    }
	
    /**
     * Resolves the labels each time the dialog is built; getResources needs the fragment to be
     * attached.
     */
    private String[] getOptionLabels(){
        for(int i=0;i<optionIds.length;i++){
            optionLabels[i]=getResources().getString(optionIds[i]);
            
        }
        return optionLabels;
    }
}
