/*
 * Shows a message dialog with up to three buttons, whose labels are resource ids passed to
 * newInstance, and reports the pressed button to the target fragment. newInstance stores the ids
 * in the arguments bundle, onCreate reads them back, and onCreateDialog adds a button only for
 * each non-zero id. Each button calls returnChoice with its own code, 1, 2 or 3. That code reaches
 * the target's onActivityResult as the EXTRA_CHOICE extra.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    private int hintId;
    private int positiveId;
    private int navigateId;
    private int neutralId;
    public static BaseDialogFragment newInstance(int hintId, int positiveId, int navigateId) {
        Bundle args = new Bundle();
        args.putInt("com.velvenor.managesystem.extra_hint_id", hintId);
        args.putInt("com.velvenor.managesystem.EXTRA_POSITIVE_ID", positiveId);
        args.putInt("com.velvenor.managesystem.EXTRA_NAVIGATE_ID",navigateId);
        // The neutral id is stored as 0, so a dialog made through newInstance never gets a neutral
        // button.
        args.putInt("com.velvenor.managesystem.EXTRA_NEUTRAL_ID",0);
        BaseDialogFragment fragment = new BaseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hintId = getArguments().getInt("com.velvenor.managesystem.extra_hint_id");
        positiveId=getArguments().getInt("com.velvenor.managesystem.EXTRA_POSITIVE_ID");
        navigateId=getArguments().getInt("com.velvenor.managesystem.EXTRA_NAVIGATE_ID");
        neutralId=getArguments().getInt("com.velvenor.managesystem.EXTRA_NEUTRAL_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is set with no zero check, unlike the buttons, so hintId has to name a
        // string resource.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(hintId);
        if (positiveId!=0) {
            builder.setPositiveButton(positiveId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnChoice(1);
                    }
             });
        }
        if (navigateId!=0) {
            builder.setNegativeButton(navigateId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    returnChoice(2);
                }
            });
        }
        if(neutralId!=0){
            builder.setNeutralButton(neutralId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    returnChoice(3);
                }
            });
        }
        return builder.create();
    }

    /***
     * 把所选按钮的编号返回给目标Fragment
     */
    public final void returnChoice(int choice) {
        // 调用目标对象的onActivityResult方法
        if (getTargetFragment() != null) {
            // With no target fragment set, nothing is sent. For example, pressing the negative
            // button delivers RESULT_OK with EXTRA_CHOICE 2.
            Intent i = new Intent();
            i.putExtra("com.velvenor.managesystem.EXTRA_CHOICE", choice);
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(), Activity.RESULT_OK, i);
        }
    }




}
