/*
 * Shows the approval history of one task as a list. The task comes in through the fragment
 * arguments set by newInstance. The fragment supplies the endpoint path and a taskId parameter
 * taken from that task, and it turns the JSON reply into list rows. The toolbar's home button
 * closes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ExaminHistoryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ExamineHistory;
import com.velvenor.managesystem.entity.ExamineHistoryOriginal;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamineHistoryFragment extends BaseListFragment
{
    private ExaminHistoryAdapter adapter;

    private Task task;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Retaining the instance keeps this fragment object, with its task and adapter, across
        // configuration changes such as rotation.
        setRetainInstance(true);
        // The task is assigned before super.onCreate runs, so it is already set for any
        // getRequestParams call made during that call.
        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.ExamineHistoryFragment.EXTRA_TASK");
        super.onCreate(savedInstanceState);
    }

    public static ExamineHistoryFragment newInstance(Task task)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ExamineHistoryFragment.EXTRA_TASK", task);

        ExamineHistoryFragment fragment = new ExamineHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getApiName()
    {
        return "/platform/mobile/mobileTask/getMobileFlowOptionsByTaskId.ht";
    }

    @Override
    public final void onDataReceived(String response)
    {
        LogUtil.logNotice("response =" + response);
        ExamineHistoryOriginal original = new Gson().fromJson(response, ExamineHistoryOriginal.class);
        // A null parse result and an empty data list both take the else branch, which only marks
        // the list as shown and leaves any existing adapter untouched.
        if (original != null && original.getDataList().size() > 0)
        {
            ArrayList<ExamineHistory> list = (ArrayList<ExamineHistory>) original.getDataList();
            if (adapter == null)
            {
                // A fresh adapter wraps the parsed list, and notifyDataSetChanged below then
                // redraws the rows from it.
                setListAdapter(new ExaminHistoryAdapter(getActivity(), list));
            }
            ((ExaminHistoryAdapter) getListAdapter()).notifyDataSetChanged();

        } else
        {
            setListShown(true);
        }
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> map = new HashMap<>();
        // The task must be non-null here, which holds when the fragment was built through
        // newInstance.
        map.put("taskId", task.getMyTaksId());
        return map;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            // The home/up button finishes the whole hosting activity rather than popping back
            // within it, and it reports the event as handled.
            case android.R.id.home:
                getActivity().finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
