/*
 * Shows a searchable staff list in which several people can be checked, then returns their job
 * numbers, names and department codes to the calling activity. The form argument picks one of
 * three endpoints together with matching request parameters. For the COMMON form, onDataReceived
 * parses a contact array and converts it to staff entries before keeping the full list in
 * staffList. The header search box refilters staffList into a new adapter on every edit. The
 * confirm menu item collects the checked rows and sets them as the OK result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.SearchPersonMultipleListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog.SummaryStaff;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MessageContact;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SearchPersonMultipleFragment extends BaseListFragment
{
    EditText searchEdit;
    private String form;

    /**
     * Holds the full, unfiltered result of the last load. The watcher always filters from here, so
     * each query searches all staff.
     */
    ArrayList<AttendanceSummaryStaffDialog.SummaryStaff> staffList;
    private SearchPersonMultipleListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_choose_staff);

        // The form stored by newInstance is read once here and decides the endpoint, the
        // parameters and how the reply is parsed.
        form = getArguments().getString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(null);
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_person, null, false);
        searchEdit = (EditText) headerView.findViewById(R.id.combox_dialog_searchEditText);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        TextView deptNameView = (TextView) headerView.findViewById(R.id.combox_dialog_deptNameTextView);
        deptNameView.setText(CurrentUser.newInstance(getActivity()).getDeptName());
        listView.addHeaderView(headerView);
    }

    @Override
    public final String getApiName()
    {

        // The task-collect form gets the org staff tree, COMMON gets the user organisation list,
        // and any other form, including null, gets the attendance user list.
        if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT"))
        {
            return "/ZTree/TreeNodeData/getOrgStaffChargedTree_mobile.ht";
        }
        else if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON"))
        {
            return "/platform/system/sysOrg/getUserOrg.ht";
        }
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/mobileAttendUserList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();

        if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT"))
        {
            params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
            params.put("ifContainDept", "false");
            params.put("ifContainStaff", "true");
            params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        }
        else if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON"))
        {
            // COMMON asks for the users of the organisation identified by the current user's
            // member code.
            params.put("type", "user");
            params.put("orgCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        }
        else
        {
            // Any other form replaces the empty map built above with the base class's parameters.
            params = super.getRequestParams();
        }

        return params;
    }

    @Override
    public final void onDataReceived(String json)
    {
        ArrayList<AttendanceSummaryStaffDialog.SummaryStaff> staffList;
        if (form != null && form.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON"))
        {
            // The TypeToken subclass keeps the generic type ArrayList<MessageContact>, so Gson can
            // build a typed list from a top-level JSON array.
            Type type = new ContactListTypeToken(this).getType();

            ArrayList<MessageContact> list = new Gson().fromJson(json, type);
            // turn converts the contacts into the same staff type the other endpoints return, so
            // showList and the filter handle every form alike.
            staffList = new AttendanceSummaryStaffDialog().turn(list);
        }
        else
        {
            staffList = new Gson().fromJson(json, AttendanceSummaryStaffDialog.class).getDataList();
        }
        this.staffList = staffList;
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
     * copy; staffList is replaced only when null.
     */
    final void showList(List<AttendanceSummaryStaffDialog.SummaryStaff> staffList)
    {
        if (this.staffList == null)
        {
            this.staffList = new ArrayList<AttendanceSummaryStaffDialog.SummaryStaff>();
        }
        adapter = new SearchPersonMultipleListAdapter(getActivity(), staffList);
        setListAdapter(adapter);
        ((SearchPersonMultipleListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.searchPersonMultiple_menu_sure:
                // adapter is set only by showList, so until a list has been shown, confirming just
                // falls through to the base handler.
                if (adapter == null)
                {
                    break;
                }

                StringBuffer nameBuffer = new StringBuffer();
                StringBuffer jobNoBuffer = new StringBuffer();
                HashSet<String> orgCodeSet = new HashSet<String>();
                StringBuffer orgCodeBuffer = new StringBuffer();

                AttendanceSummaryStaffDialog.SummaryStaff staff;
                // Only the rows of the adapter now shown are scanned, so a filtered list limits
                // the result to the checked people still visible. Walking down from the last index
                // puts the joined values in reverse list order: checking A and then B yields
                // "B,A".
                for (int i = adapter.getCount() - 1; i >= 0; i--)
                {
                    staff = adapter.getItem(i);

                    // Check state is looked up through a static method keyed by the entry's
                    // toString(), not held by this adapter instance.
                    if (SearchPersonMultipleListAdapter.isChecked(staff.toString()))
                    {
                        if (jobNoBuffer.length() > 0)
                        {
                            jobNoBuffer.append(",").append(staff.getJobNo());
                        }
                        else
                        {
                            jobNoBuffer.append(staff.getJobNo());
                        }
                        if (nameBuffer.length() > 0)
                        {
                            nameBuffer.append(",").append(staff.getName());
                        }
                        else
                        {
                            nameBuffer.append(staff.getName());
                        }
                        // On either branch the department code goes into the set, which drops
                        // duplicates, so each department is listed once.
                        if (orgCodeBuffer.length() > 0)
                        {
                            orgCodeSet.add(staff.getDeptCode());
                        }
                        else
                        {
                            orgCodeSet.add(staff.getDeptCode());
                        }
                    }
                }
                // With nothing checked, a toast is shown and no result is set. Passing this check
                // also means the set has an entry, so the buffer below is non-empty before its
                // last character is cut.
                if (nameBuffer.length() == 0)
                {
                    ToastUtil.showToastById(R.string.toast_choose_at_least_one_person);
                    return false;
                }

                // HashSet iteration order is not defined, so the department codes may come out in
                // any order.
                for (String eachOrgCode : orgCodeSet)
                {
                    orgCodeBuffer.append(eachOrgCode).append(",");
                }
                // Drops the trailing comma: codes D1 and D2 give "D1,D2," and then "D1,D2".
                String depCode = orgCodeBuffer.substring(0, orgCodeBuffer.length() - 1);
                Intent data = new Intent();
                data.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", jobNoBuffer.toString());
                data.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", nameBuffer.toString());
                data.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE", depCode);
                LogUtil.e("name===" + nameBuffer.toString() + ",id==" + jobNoBuffer.toString() + ",orgCode====" + depCode);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached after the confirm branch breaks, whether or not an adapter existed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_form_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Puts form into the arguments so that onCreate can read it back, including after recreation.
     */
    public static Fragment newInstance(String form)
    {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", form);
        SearchPersonMultipleFragment dialog = new SearchPersonMultipleFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /*
     * Refilters the multiple-choice staff list on each edit. A blank query restores the full
     * staffList; otherwise the entries whose name or department contains the trimmed text are shown.
     * Nothing happens while staffList is null or empty.
     */
    static class SearchTextWatcher implements TextWatcher
    {
        final SearchPersonMultipleFragment fragment;

        SearchTextWatcher(SearchPersonMultipleFragment searchpersonmultiplefragment)
        {
            fragment = searchpersonmultiplefragment;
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
                    SearchPersonMultipleFragment searchpersonmultiplefragment = fragment;
                    ArrayList arraylist = new ArrayList();
                    i = 0;
                    while (i < fragment.staffList.size())
                    {
                        String name = fragment.staffList.get(i).getName();
                        String deptName = fragment.staffList.get(i).getDeptName();
                        // This is a case-sensitive substring test; for example, "Sal" keeps everyone
                        // whose department is "Sales", whatever their name.
                        if (name.contains(s) || deptName.contains(s))
                        {
                            arraylist.add(fragment.staffList.get(i));
                        }
                        i++;
                    }
                    searchpersonmultiplefragment.showList(arraylist);
                }
                // Focus is requested back after the adapter is replaced so typing continues in the
                // search box.
                fragment.searchEdit.requestFocus();
                return;
            } else
            {
                return;
            }
        }
    }

    /*
     * Captures the generic type ArrayList<MessageContact> so that Gson can parse the COMMON form's
     * JSON array into typed contacts.
     */
    static class ContactListTypeToken extends TypeToken<ArrayList<MessageContact>>
    {
        final SearchPersonMultipleFragment fragment;

        ContactListTypeToken(SearchPersonMultipleFragment searchpersonmultiplefragment)
        {
            super();
            fragment = searchpersonmultiplefragment;
        }
    }
}
