/*
 * Shows a progress dialog while it fetches a list from an API endpoint. It then opens a second,
 * plain AlertDialog listing the parsed items and returns the tapped item to the target fragment
 * through onActivityResult. The request is sent in onCreate through the host activity, before
 * onCreateDialog builds the loading dialog that the callbacks later dismiss. Subclasses supply the
 * endpoint name, optional parameters and parseCustomers, which turns the raw response into
 * CustomerDialog items. A null or empty parse result shows a toast instead of the list.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseNetworkDialogFragment extends DialogFragment {

    public static final String TAG = BaseNetworkDialogFragment.class.getSimpleName();
    private BaseVolleyActivity activity;
    /**
     * Built on the first successful response and reused after that, being cleared and refilled
     * with each new list.
     */
    ArrayAdapter<CustomerDialog> adapter;
    /**
     * Created in onCreateDialog and dismissed in every callback branch.
     */
    AlertDialog loadingDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customerView = getActivity().getLayoutInflater().inflate(R.layout
                .progress_layout, null);
        builder.setView(customerView);
        loadingDialog = builder.create();
        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires a BaseVolleyActivity host.
        activity = (BaseVolleyActivity) getActivity();
        String apiUrl = ApiConst.buildUrl(getApiName());
        HashMap<String, String> pParamsMap = getRequestParams();

        // The callbacks rely on the response arriving after onCreateDialog has assigned
        // loadingDialog.
        activity.sendRequest(apiUrl, pParamsMap, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logNotice("response=" + response);
                ArrayList<CustomerDialog> list = parseCustomers(response);
                if (list == null || list.size() == 0) {
                    // The toast needs an attached activity; the loading dialog is dismissed either
                    // way.
                    if (getActivity() != null)
                        showEmptyMessage();
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    if (adapter == null) {
                        // Returns if the fragment is detached, so no list is shown.
                        if (getActivity() == null)
                            return;
                        adapter = new ArrayAdapter<CustomerDialog>(getActivity(),
                                android.R.layout.select_dialog_singlechoice, list) {

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                CustomerDialog customer = getItem(position);
                                if (convertView == null) {
                                    LayoutInflater inflater = LayoutInflater.from(getContext());
                                    convertView = inflater.inflate(android.R.layout
                                            .simple_list_item_1, parent, false);
                                }
                                TextView textView = (TextView) convertView.findViewById(android
                                        .R.id.text1);
                                textView.setText(customer.getName());
                                return convertView;
                            }
                        };
                    } else {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                    // The list appears in a separate AlertDialog, not in this fragment's own
                    // dialog, which has just been dismissed.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CustomerDialog c = adapter.getItem(which);
                            if (getTargetFragment() != null) {
                                Intent i = new Intent();
                                i.putExtra("com.velvenor.managesystem.ui.extra_value", c);
                                LogUtil.logError("customerDialog===" + c);
                                getTargetFragment().onActivityResult(getTargetRequestCode(),
                                        Activity.RESULT_OK, i);
                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                // A failure only logs and closes the loading dialog, and no message is shown to
                // the user.
                LogUtil.logError("list request failed: " + volleyError);
                loadingDialog.dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }

    public abstract String getApiName();

    /**
     * By default no parameters are sent.
     */
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> pParamsMap = new HashMap<>();
        return pParamsMap;
    }

    public abstract ArrayList<CustomerDialog> parseCustomers(String response);

    protected void showEmptyMessage() {
        Toast.makeText(getActivity(), R.string.toast_no_data_to_choose, Toast.LENGTH_SHORT)
                .show();
    }
}
