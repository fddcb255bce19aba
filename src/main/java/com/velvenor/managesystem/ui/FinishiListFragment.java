/*
 * Lists the tasks the user has completed. The list is fetched as one large page, and the refresh
 * menu item fetches it again. Tapping a row opens that task in TaskPagerActivity, tagged with menu
 * id 3. Each reply replaces the whole list and installs a new adapter.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.TaskListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.entity.TaskList;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FinishiListFragment extends BaseListFragment
{
    private ArrayList<Task> tasks;
    private TaskListAdapter adapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The completed list reuses the task_todo_list menu resource, which provides the refresh
        // item handled below.
        inflater.inflate(R.menu.task_todo_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            case R.id.menu_item_refresh:
                // Refresh re-runs the request with the same parameters, and the reply arrives
                // again in onDataReceived.
                requestData();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    @Override
    public final String getApiName()
    {
        return "/platform/mobile/mobileTask/myCompleted.ht";
    }

    @Override
    public final void onDataReceived(String response)
    {
        ArrayList<Task> datas = new Gson().fromJson(response, TaskList.class).getDataList();
        if (tasks == null)
        {
            tasks = new ArrayList<>();
        }
        // Clearing before adding keeps the list equal to the latest reply only, so a refresh never
        // duplicates rows.
        tasks.clear();
        tasks.addAll(datas);
        // The adapter takes the value 3, the same value that is stored on a task through
        // setmMenuId when it is opened.
        adapter = new TaskListAdapter(getActivity(), tasks, 3);
        setListAdapter(adapter);
        ((TaskListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> map = new HashMap<>();
        // Only page 1 is requested, with up to 1000 rows, so any completed tasks beyond the first
        // 1000 are not fetched.
        map.put("curPage", "1");
        map.put("pageSize", "1000");
        return map;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // List positions run one ahead of adapter indices here, so tapping position 1 opens
        // adapter item 0.
        Task task = ((TaskListAdapter) getListAdapter()).getItem(position - 1);
        task.setmMenuId(3);
        Intent intent = new Intent(getActivity(), TaskPagerActivity.class);
        // The task object itself travels as the extra, with its menu id already set to 3.
        intent.putExtra("com.velvenor.managesystem.Activity.TASK_CONTENT", task);
        startActivity(intent);
        LogUtil.logError("createtime===" + task.getCreateTime());
    }
}
