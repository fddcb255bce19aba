/*
 * Builds an OK/Cancel alert whose title and message come from arguments stored by one of three
 * factory methods. The factories write resource ids or a string into the fragment's arguments
 * bundle, onCreate copies them into fields, and onCreateDialog uses them to fill the dialog.
 * Pressing OK reports RESULT_OK to the target fragment through its onActivityResult. Cancel only
 * closes the dialog.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;

public class BaseConfirmDialogFragment extends DialogFragment {
    private int hintId;
    private int titleId;
    private String message;
    /**
     * Stores only the message id; with no title id stored, the dialog is shown without a title.
     */
    public static BaseConfirmDialogFragment ofHint(int hintId){
        Bundle args=new Bundle();
        args.putInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID", hintId);
        BaseConfirmDialogFragment frag=new BaseConfirmDialogFragment();
        frag.setArguments(args);
        return frag;
    }
    public static BaseConfirmDialogFragment ofHintAndTitle(int hintId,int titleId){
        Bundle args=new Bundle();
        args.putInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID", hintId);
        args.putInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID",titleId);
        BaseConfirmDialogFragment frag=new BaseConfirmDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * 单传字符串，使用默认的对话框标题
     */
    public static BaseConfirmDialogFragment ofMessage(String message){
        Bundle args=new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_STRING", message);
        args.putInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID",R.string.text_hint);
        BaseConfirmDialogFragment frag=new BaseConfirmDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A key that was never stored reads back as 0 or null, which onCreateDialog treats as not
        // set.
        hintId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID");
        titleId=getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID");
        message=getArguments().getString("com.velvenor.managesystem.ui.EXTRA_STRING");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(titleId!=0){
            builder.setTitle(titleId);
        }
        if (hintId!=0) {
            builder.setMessage(hintId);
        }
        // The string is applied after the id, so if both were stored the string would replace the
        // id's message.
        if (message!=null) {
            builder.setMessage(message);
        }


        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 调用目标对象的onActivityResult方法
                if (getTargetFragment() != null) {
                    // No Intent is sent, so the target tells this dialog apart only by the request
                    // code given when the target was set.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                }
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();
    }
}
