/*
 * Edits project search criteria and returns them to the caller. The starting criteria come in a
 * CustomerDialog argument. Two date pickers fill name and id with yyyy-MM-dd text, a dictionary
 * picker fills jobNo with the chosen label and memberCode with its value, and dept is typed into
 * an edit field. Each picker is opened with its request code as the target request code, and
 * onActivityResult uses that same code to decide which field the result belongs to. The save menu
 * item packs all five fields into a CustomerDialog, sets RESULT_OK and finishes.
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
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class ProjectSearchFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the date text chosen with the first date picker (request code 0).
     */
    private String name = "";
    /**
     * Holds the date text chosen with the second date picker (request code 1).
     */
    private String id = "";
    /**
     * Label of the chosen dictionary entry; memberCode holds that entry's value and is only passed
     * back, never shown.
     */
    private String jobNo = "";
    private String memberCode = "";
    /**
     * Refreshed from the edit field only when saving, so typed text lives in the view until then.
     */
    private String dept="";
    private EditText deptEdit;
    private TextView jobNoView;
    private ImageView jobNoButton;
    private TextView idView;
    private ImageView idButton;
    private TextView nameView;
    private ImageView nameButton;

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when the activity declares a parent, which matches the check
        // in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.search);
        Bundle bundle = getArguments();
        // The argument must be present, because its fields seed the values that onCreateView
        // shows.
        CustomerDialog searchContent =
                (CustomerDialog) bundle.getSerializable("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT");
        name = searchContent.getName();
        id = searchContent.getId();
        jobNo = searchContent.getJobNo();
        memberCode = searchContent.getMemberCode();
        dept=searchContent.getDept();
        if (savedInstanceState != null) {
            name = savedInstanceState.getString("ProjectSearchFragment.name");
            id = savedInstanceState.getString("ProjectSearchFragment.id");
            jobNo = savedInstanceState.getString("ProjectSearchFragment.jobNo");
            memberCode = savedInstanceState.getString("ProjectSearchFragment.memberCode");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ProjectSearchFragment.name", name);
        outState.putString("ProjectSearchFragment.id", id);
        outState.putString("ProjectSearchFragment.jobNo", jobNo);
        outState.putString("ProjectSearchFragment.memberCode", memberCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_project, container, false);
        nameView = (TextView) v.findViewById(R.id.search_name_value);
        nameButton = (ImageView) v.findViewById(R.id.search_name_choose);
        idView = (TextView) v.findViewById(R.id.search_id_value);
        idButton = (ImageView) v.findViewById(R.id.search_id_choose);
        jobNoView = (TextView) v.findViewById(R.id.search_job_no_value);
        jobNoButton = (ImageView) v.findViewById(R.id.search_job_no_choose);
        deptEdit = (EditText) v.findViewById(R.id.search_dept_value);
        nameButton.setOnClickListener(this);
        idButton.setOnClickListener(this);
        jobNoButton.setOnClickListener(this);
        nameView.setText(name);
        idView.setText(id);
        jobNoView.setText(jobNo);
        deptEdit.setText(dept);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_search_save:
                // dept is read from the edit field at save time; the other fields already hold
                // picker results.
                dept=deptEdit.getText().toString();
                CustomerDialog content=new CustomerDialog(name,id,jobNo,memberCode,dept);
                Intent intent = new Intent();
                // The caller receives the criteria under the same key it used to send them.
                intent.putExtra("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT", content);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_name_choose:
                // The number passed to showPicker is both the picker kind and the request code
                // that onActivityResult checks.
                showPicker(0);
                break;
            case R.id.search_id_choose:
                showPicker(1);
                break;
            case R.id.search_job_no_choose:
                showPicker(2);
                break;
            default:
                break;

        }
    }

    private void showPicker(int requestCode) {
        DialogFragment dialogFragment = null;
        switch (requestCode) {
            case 0:
                // Codes 0 and 1 both open a year-month-day picker, and code 2 opens the dictionary
                // picker for projectKindCode.
                dialogFragment = new BaseYMDTimeDialogFragment();
                break;
            case 1:
                dialogFragment = new BaseYMDTimeDialogFragment();
                break;
            case 2:
                dialogFragment = ProjectPropertyDialogFrament.newInstance(ProjectPropertyDialogFrament.projectKindCodeKey);
                break;
            default:
                break;
        }
        FragmentManager fragmentManager = getFragmentManager();
        // Setting this fragment as the target makes the dialog report back through
        // onActivityResult with the given code.
        dialogFragment.setTargetFragment(this, requestCode);
        dialogFragment.show(fragmentManager, "");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the fields as they were.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            // The picked Date is stored as text in the yyyy-MM-dd pattern, so month and day are
            // zero-padded.
            name = MyDateUtil.format(date, "yyyy-MM-dd");
            nameView.setText(name);
        }
        if (requestCode == 1) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            id = MyDateUtil.format(date, "yyyy-MM-dd");
            idView.setText(id);
        }
        if (requestCode == 2) {
            // The dictionary dialog's choice supplies both the label shown here and the value kept
            // in memberCode.
            CustomerDialog projectPropertyContent = (CustomerDialog) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            jobNo = projectPropertyContent.getName();
            memberCode = projectPropertyContent.getId();
            jobNoView.setText(jobNo);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the criteria under the key that onCreate reads.
     */
    public static ProjectSearchFragment newInstance(CustomerDialog searchContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT", searchContent);
        ProjectSearchFragment fragment = new ProjectSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
