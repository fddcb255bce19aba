/*
 * Multi-choice dialog that lists the ExcManContent people passed in its arguments. On OK, it joins
 * the job numbers and the names of the checked rows into comma-separated strings. It sends them
 * straight to the target fragment's onActivityResult with the target request code. The list view
 * is taken from the built AlertDialog so that the OK handler can read which positions are checked.
 */
package com.velvenor.managesystem.ui;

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
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ExcManContent;

import java.util.ArrayList;
import java.util.List;

public class DelegateTaskDialogFragment extends DialogFragment {
    ArrayAdapter<ExcManContent> adapter;
    private AlertDialog dialog;
    private List<ExcManContent> items;
    ListView listView;
    private static final String TAG = DelegateTaskDialogFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The caller must store the people as a serializable List under "mexcManList"; the cast is
        // unchecked.
        items = (List<ExcManContent>) getArguments().getSerializable("mexcManList");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<ExcManContent> items = this.items;

        // The adapter is kept on the fragment, so a later onCreateDialog call refills it with the
        // current items instead of building a new one.
        if (adapter == null) {
            adapter = new ArrayAdapter<ExcManContent>(getActivity(), android.R.layout.select_dialog_singlechoice, new ArrayList<ExcManContent>(items)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final ExcManContent item = getItem(position);
                    // Layout inflater
                    if (convertView == null) {
                        // Rows use the multichoice layout so each row has a checkbox, which
                        // matches the CHOICE_MODE_MULTIPLE set below.
                        convertView = LayoutInflater.from(getContext()).inflate(
                                android.R.layout.select_dialog_multichoice, parent, false);
                    }
                    // Text view
                    TextView text = (TextView) convertView.findViewById(android.R.id.text1);
                    text.setText(item.getExcManName());

                    return convertView;
                }
            };
        } else {
            adapter.clear();
            adapter.addAll(items);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, null);

        // set button
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder id = new StringBuilder();
                StringBuilder name = new StringBuilder();
                int count = adapter.getCount();
                // The loop runs from the last row to the first, so the strings list checked people
                // in reverse order. For example, with rows 0 and 2 checked, the id string holds
                // row 2's job number, a comma, then row 0's.
                for (int i = count - 1; i >= 0; i--) {
                    if (listView.isItemChecked(i)) {
                        // Ids and names are appended in the same step, so the nth id always
                        // matches the nth name. If no row is checked, both strings are empty.
                        if (id.length() > 0) {
                            id.append(",").append(adapter.getItem(i).getJobno());
                        } else {
                            id.append(adapter.getItem(i).getJobno());
                        }
                        if (name.length() > 0) {
                            name.append(",").append(adapter.getItem(i).getExcManName());
                        } else {
                            name.append(adapter.getItem(i).getExcManName());
                        }
                    }
                }
                // The result is delivered by calling onActivityResult directly, and without a
                // target fragment the picks are dropped.
                if (getTargetFragment() != null) {
                    Intent i = new Intent();
                    i.putExtra("com.velvenor.managesystem.ui.extra_id", id.toString());
                    i.putExtra("com.velvenor.managesystem.ui.extra_name", name.toString());
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                }
            }
        });

        AlertDialog dialog = builder.create();
        // The OK handler reads the checks from this field, so it has to point at the list of the
        // dialog being returned.
        listView = dialog.getListView();
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setDivider(null);
        // The null divider together with a height of -1 removes the separators between rows.
        listView.setDividerHeight(-1);// 去掉分割线

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        dialog.show();
        this.dialog = dialog;

        return this.dialog;
    }
}
