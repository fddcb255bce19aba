/*
 * Search screen for requisitions: it shows the current vacation-type and data-status filters as
 * tappable text, lets the user change each one through a chooser dialog, and returns the chosen
 * codes to the calling activity. Starting codes come from the arguments that newInstance sets, and
 * onCreateView turns them into labels. The dialogs report back through onActivityResult with
 * request code 0 for type and 1 for status. The search menu item reads the visible labels, not the
 * fields, and maps them back to codes, so the label-to-code pairs must match in all three places.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.Date;

public class RequisitionListSearchFragment extends Fragment implements
        OnClickListener {
    /**
     * Its visible text is what the search action converts back into a type code.
     */
    private TextView vacationTypeView;

    private TextView dataStatusView;

    /**
     * Type code from the arguments, later replaced by dialog results; null or empty means all
     * types.
     */
    private String vacationType;

    /**
     * Status code; empty means all, and a dialog pick of "all" is stored as empty.
     */
    private String dataStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so the search item from onCreateOptionsMenu appears in the action bar.
        setHasOptionsMenu(true);
        // The up arrow is shown only when the manifest declares a parent activity, the same check
        // onOptionsItemSelected makes before navigating up.
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.term_search);
        // Relies on the arguments set by newInstance, under the same keys.
        dataStatus = getArguments().getString(
                "com.velvenor.managesystem.ui.REQUEST_DATA_STATUS");
        vacationType = getArguments().getString(
                "com.velvenor.managesystem.ui.REQUEST_VACATIO_TYPE");
        if (savedInstanceState != null)
        {
            dataStatus = savedInstanceState.getString(
                    "com.velvenor.managesystem.ui.REQUEST_DATA_STATUS");
            vacationType = savedInstanceState.getString(
                    "com.velvenor.managesystem.ui.REQUEST_VACATIO_TYPE");
        }

        LogUtil.e("mDataStatus==" + dataStatus + ",,mVacatioType=="
                + vacationType);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS", dataStatus);
        outState.putString("com.velvenor.managesystem.ui.REQUEST_VACATIO_TYPE", vacationType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_requisition_sarch_list,
                parent, false);
        vacationTypeView = (TextView) v.findViewById(R.id.vacationType);
        dataStatusView = (TextView) v.findViewById(R.id.dataStatus);

        // Null or empty shows the all label; a code matching none of the branches leaves the
        // layout's default text in place.
        if (TextUtils.isEmpty(vacationType))
        {
            vacationTypeView.setText(getString(R.string.all_apply_forms));
        } else if ("holy".equalsIgnoreCase(vacationType))
        {
            vacationTypeView.setText(R.string.vacation);
        } else if ("out".equalsIgnoreCase(vacationType))
        {
            vacationTypeView.setText(R.string.out);
        } else if ("unPunch".equalsIgnoreCase(vacationType))
        {
            vacationTypeView.setText(R.string.forget_clock);
        } else if ("trip".equalsIgnoreCase(vacationType))
        {
            vacationTypeView.setText(R.string.trip);
        } else if ("overTime".equalsIgnoreCase(vacationType))
        {
            vacationTypeView.setText(R.string.overtime);
        } else if ("usableExchange".equalsIgnoreCase(vacationType))
        {
            vacationTypeView.setText(R.string.out_usable_data);
        }
        // Same pattern for status: empty shows all, and an unknown code keeps the layout's text.
        if (TextUtils.isEmpty(dataStatus))
        {
            dataStatusView.setText(R.string.all_apply_forms);
        } else if ("new".equalsIgnoreCase(dataStatus))
        {
            dataStatusView.setText(R.string.draft);
        } else if ("waitCheck".equalsIgnoreCase(dataStatus))
        {
            dataStatusView.setText(R.string.submitted);
        } else if ("checkPass".equalsIgnoreCase(dataStatus))
        {
            dataStatusView.setText(R.string.approved);
        } else if ("abort".equalsIgnoreCase(dataStatus))
        {
            dataStatusView.setText(R.string.cancelled);
        }

        // Both views route to onClick, which picks the dialog by view id.
        vacationTypeView.setOnClickListener(this);
        dataStatusView.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // The view id picks the dialog: vacationType opens flag 0 and dataStatus opens flag 1.
        switch (v.getId()) {
        case R.id.vacationType:
        	new Date();
            showChooserDialog(0);
            break;
        case R.id.dataStatus:
        	new Date();
            showChooserDialog(1);
            break;
        default:
            break;
        }
    }

    /**
     * 
     * @param flag
     *            0:代表请假类型对话框 1：数据状态对话框
     */
    private void showChooserDialog(int flag) {
        // The flag also becomes the target request code, which is how onActivityResult tells the
        // two dialogs' replies apart.
        DialogFragment dialog = null;

        switch (flag) {
        case 0:
            dialog = new RequisitionChooseDialogFragment();
            break;
        case 1:
            dialog = new RequisitionDataStatusDialogFragment();
            break;
        default:
            break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Making this fragment the target lets the dialog call onActivityResult on it directly
        // rather than going through the activity.
        dialog.setTargetFragment(this, flag);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Type chooser reply. A returned "over" is stored as "overTime", the code that
            // onCreateView and the search action use; the other codes are stored as sent.
            if (requestCode == 0) {
                if (data != null) {
                    vacationType = data
                            .getStringExtra("com.velvenor.managesystem.ui.RequisitionChooseDialogFragment");
                    if ("holy".equalsIgnoreCase(vacationType))
                    {
                        vacationTypeView.setText(R.string.vacation);
                    } else if ("out".equalsIgnoreCase(vacationType))
                    {
                        vacationTypeView.setText(R.string.out);
                    } else if ("unPunch".equalsIgnoreCase(vacationType))
                    {
                        vacationTypeView.setText(R.string.forget_clock);
                    } else if ("trip".equalsIgnoreCase(vacationType))
                    {
                        vacationTypeView.setText(R.string.trip);
                    } else if ("over".equalsIgnoreCase(vacationType))
                    {
                        vacationTypeView.setText(R.string.overtime);
                        vacationType = "overTime";
                    } else if ("usableExchange".equalsIgnoreCase(vacationType))
                    {
                        vacationTypeView.setText(R.string.out_usable_data);
                    }
                }
            }
            // Status chooser reply. For example, tapping the first item sends "all", which shows
            // the all label and leaves dataStatus empty.
            if (requestCode == 1) {
                if (data != null) {
                    dataStatus = data
                            .getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
                    if ("new".equalsIgnoreCase(dataStatus))
                    {
                        dataStatusView.setText(R.string.draft);
                    } else if ("waitCheck".equalsIgnoreCase(dataStatus))
                    {
                        dataStatusView.setText(R.string.submitted);
                    } else if ("checkPass".equalsIgnoreCase(dataStatus))
                    {
                        dataStatusView.setText(R.string.approved);
                    } else if ("abort".equalsIgnoreCase(dataStatus))
                    {
                        dataStatusView.setText(R.string.cancelled);
                    } else if ("all".equalsIgnoreCase(dataStatus))
                    {
                        dataStatusView.setText(R.string.all_apply_forms);
                        dataStatus = "";
                    }
                }
            }
            // Reached only for RESULT_OK; other results skip super too.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_view, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Up navigation runs only when a parent activity is declared; otherwise the tap falls
        // through to super.
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null)
            {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        // Builds the result from the visible labels: each one is compared case-insensitively with
        // the string resources and mapped to its code. A label that matches nothing leaves the
        // code empty; for example, the all label shown for type yields an empty type code.
        case R.id.menu_item_search:
            Intent i = new Intent();
            String vacationTypeContent = vacationTypeView.getText().toString()
                    .trim();
            String dataStatusStr = dataStatusView.getText().toString().trim();

            String vacationTypeCode = "";
            // This local shadows the field of the same name; the search action never updates the
            // field.
            String dataStatus = "";
            if (getString(R.string.vacation).equalsIgnoreCase(
                    vacationTypeContent))
            {
                vacationTypeCode = "holy";
            } else if (getString(R.string.out).equalsIgnoreCase(
                    vacationTypeContent))
            {
                vacationTypeCode = "out";
            } else if (getString(R.string.forget_clock).equalsIgnoreCase(
                    vacationTypeContent))
            {
                vacationTypeCode = "unPunch";
            } else if (getString(R.string.trip).equalsIgnoreCase(
                    vacationTypeContent))
            {
                vacationTypeCode = "trip";
            } else if (getString(R.string.overtime).equalsIgnoreCase(
                    vacationTypeContent))
            {
                vacationTypeCode = "overTime";
            } else if (getString(R.string.out_usable_data).equalsIgnoreCase(
                    vacationTypeContent))
            {
                vacationTypeCode = "usableExchange";
            }

            if (getString(R.string.draft).equalsIgnoreCase(dataStatusStr))
            {
                dataStatus = "new";
            } else if (getString(R.string.submitted).equalsIgnoreCase(
                    dataStatusStr))
            {
                dataStatus = "waitCheck";
            } else if (getString(R.string.approved).equalsIgnoreCase(
                    dataStatusStr))
            {
                dataStatus = "checkPass";
            } else if (getString(R.string.cancelled).equalsIgnoreCase(
                    dataStatusStr))
            {
                dataStatus = "abort";
            } else if (getString(R.string.all_apply_forms).equalsIgnoreCase(
                    dataStatusStr))
            {
                dataStatus = "";
            }

            // The caller must read these exact keys, which differ from the argument keys used by
            // newInstance.
            i.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS", dataStatus);
            i.putExtra("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE", vacationTypeCode);
            getActivity().setResult(Activity.RESULT_OK, i);

            // Finishing delivers the RESULT_OK Intent to the activity that started this one for a
            // result.
            getActivity().finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores both codes under the keys onCreate reads; nulls pass through and later show as all
     * through the TextUtils.isEmpty checks.
     */
    public static Fragment newInstance(String dataStatus, String vacateionType) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS", dataStatus);
        args.putString("com.velvenor.managesystem.ui.REQUEST_VACATIO_TYPE", vacateionType);
        RequisitionListSearchFragment f = new RequisitionListSearchFragment();
        f.setArguments(args);
        return f;
    }

}
