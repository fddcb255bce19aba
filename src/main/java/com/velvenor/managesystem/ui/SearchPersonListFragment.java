/*
 * Shows a searchable staff list for picking one person and returns the choice to the calling
 * activity. The form argument set by newInstance decides which endpoint getApiName returns and
 * which parameters getRequestParams sends. The JSON reply arrives in onDataReceived, is kept whole
 * in staffList and is shown through showList. A header with a search box sits above the rows, and
 * the box's watcher refilters staffList on every edit. Tapping a row returns that person as the OK
 * result and closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog.SummaryStaff;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPersonListFragment extends BaseListFragment
{
    EditText searchEdit;
    private String form;
    private TextView deptNameView;

    /**
     * Holds the full, unfiltered result of the last load. The watcher always filters from this
     * list, so each query searches all staff rather than the previous matches.
     */
    ArrayList<AttendanceSummaryStaffDialog.SummaryStaff> staffList;
    private SearchPersonAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // The Up arrow is shown only when the activity declares a parent activity.
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_choose_staff);

        // The form stored by newInstance is read once here and drives getApiName and
        // getRequestParams for the fragment's whole life.
        form = getArguments().getString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(null);
        // The header holds the search box and the current user's department and is added above the
        // adapter's rows, which shifts the positions passed to onListItemClick.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_person, null, false);
        searchEdit = (EditText) headerView.findViewById(R.id.combox_dialog_searchEditText);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        deptNameView = (TextView) headerView.findViewById(R.id.combox_dialog_deptNameTextView);
        deptNameView.setText(CurrentUser.newInstance(getActivity()).getDeptName());
        listView.addHeaderView(headerView);
    }

    @Override
    public final String getApiName()
    {
        // Only the task-collect form uses the org staff tree endpoint; any other form, including
        // null, gets the attendance user list.
        if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT"))
        {
            return "/ZTree/TreeNodeData/getOrgStaffChargedTree_mobile.ht";
        }
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/mobileAttendUserList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT"))
        {
            HashMap<String, String> params = new HashMap<String, String>();
            // The tree is requested for the current user's job number and member code, with
            // departments excluded and staff included, so only people come back.
            params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
            params.put("ifContainDept", "false");
            params.put("ifContainStaff", "true");
            params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
            return params;
        }
        else
        {
            return super.getRequestParams();
        }
    }

    @Override
    public final void onDataReceived(String json)
    {
        AttendanceSummaryStaffDialog dialog = new Gson().fromJson(json, AttendanceSummaryStaffDialog.class);
        ArrayList<AttendanceSummaryStaffDialog.SummaryStaff> staffList = dialog.getDataList();
        this.staffList = dialog.getDataList();
        // A non-null but empty result shows a toast and closes the picker; a null list skips this
        // check.
        if (this.staffList != null && this.staffList.size() == 0)
        {
            ToastUtil.showToastById(R.string.toast_no_staff_found);
            getActivity().finish();
        }

        showList(staffList);
    }

    /**
     * Installs a new adapter over the given list, which may be the full staffList or a filtered
     * copy; staffList itself is replaced only when it is null.
     */
    final void showList(List<AttendanceSummaryStaffDialog.SummaryStaff> staffList)
    {
        if (this.staffList == null)
        {
            this.staffList = new ArrayList<AttendanceSummaryStaffDialog.SummaryStaff>();
        }
        adapter = new SearchPersonAdapter(getActivity(), staffList != null ? staffList : this.staffList);
        setListAdapter(adapter);
        ((SearchPersonAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The list position counts the header rows ahead of the adapter's items, so subtracting
        // the header count turns it into an adapter index; a click on a header row selects nothing.
        position -= l.getHeaderViewsCount();
        if (position < 0)
        {
            return;
        }
        AttendanceSummaryStaffDialog.SummaryStaff staff = adapter.getItem(position);
        // The picked person is returned as a CustomerDialog built from name, id and job number,
        // under the extra_value key, with RESULT_OK.
        CustomerDialog dialog = new CustomerDialog(staff.getName(), staff.getId(), staff.getJobNo());
        Intent data = new Intent();
        data.putExtra("com.velvenor.managesystem.ui.extra_value", dialog);
        LogUtil.e("name===" + dialog.getName() + ",id==" + dialog.getId());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * Puts form into the arguments so that onCreate can read it back, including after the fragment
     * is recreated.
     */
    public static Fragment newInstance(String form)
    {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", form);
        SearchPersonListFragment dialog = new SearchPersonListFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /*
     * Refilters the single-choice staff list as the user types. A blank query shows the full staffList
     * again; otherwise the entries whose name or department contains the trimmed text are shown.
     * Nothing happens until staffList holds at least one entry.
     */
    static class SearchTextWatcher implements TextWatcher
    {
        final SearchPersonListFragment fragment;

        SearchTextWatcher(SearchPersonListFragment searchpersonlistfragment)
        {
            fragment = searchpersonlistfragment;
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }

        @Override
        public void onTextChanged(CharSequence charsequence, int i, int j, int k)
        {
            if (fragment.staffList != null && fragment.staffList.size() != 0)
            {
                String s = charsequence.toString().trim();
                if (s == null || s.equals(""))
                {
                    fragment.showList(fragment.staffList);
                } else
                {
                    SearchPersonListFragment searchpersonlistfragment = fragment;
                    ArrayList arraylist = new ArrayList();
                    i = 0;
                    while (i < fragment.staffList.size())
                    {
                        String name = fragment.staffList.get(i).getName();
                        String deptName = fragment.staffList.get(i).getDeptName();
                        // Matching is a case-sensitive substring test on either field; for example,
                        // the query "Li" keeps a person named "Wang Li" whatever the department.
                        if (name.contains(s) || deptName.contains(s))
                        {
                            arraylist.add(fragment.staffList.get(i));
                        }
                        i++;
                    }
                    searchpersonlistfragment.showList(arraylist);
                }
                // Focus is requested back after the adapter is swapped so typing can continue.
                fragment.searchEdit.requestFocus();
                return;
            } else
            {
                return;
            }
        }
    }
}
