/*
 * Collects a typed opinion for recalling a process run and posts it to the recover endpoint.
 * initViews reads the run id from the host activity's intent. It also hides the second checkbox
 * and attaches RecoverTaskCheckedListener to the first one, which writes the shared statusFilter
 * field. On the submit item the opinion must be non-empty. The fragment then sends statusFilter,
 * the opinion and the run id through the host's volley activity, and RecoverTaskResponse handles
 * the reply.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseRecoverTaskFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class RecoverTaskFragment extends BaseRecoverTaskFragment
{
    /**
     * Key for the run id; newInstance writes it into the arguments bundle, while initViews reads
     * the same key from the host activity's intent.
     */
    public static String EXTRA_TASK_ID = "com.velvenor.managesystem.ui.RecoverTaskFragment.EXTRA_TASK_ID";
    private String taskId2;

    @Override
    protected final void initData()
    {
        getActivity().getActionBar().setTitle("追回原因");
    }

    @Override
    protected final void initViews()
    {
        // Must be read before submit, since taskId2 is sent as runId; getStringExtra gives null
        // when the intent lacks the extra.
        taskId2 = getActivity().getIntent().getStringExtra(EXTRA_TASK_ID);
        secondCheckBox.setVisibility(View.GONE);
        firstCheckBox.setOnCheckedChangeListener(new RecoverTaskCheckedListener(this));
        super.initViews();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.action_submit:
                // With an empty opinion only a string-resource toast is shown and no request is
                // made.
                if (TextUtils.isEmpty(inputEdit.getText().toString()))
                {
                    Toast.makeText(getActivity(), R.string.toast_content_not_empty, Toast.LENGTH_SHORT).show();

                } else
                {
                    String url = ApiConst.buildUrl("/platform/bpm/processRun/recover.ht");
                    HashMap<String, String> map = new HashMap<String, String>();
                    // statusFilter is "3" while the first checkbox is ticked and empty otherwise,
                    // so informType is only sent when it is ticked.
                    if (!"".equals(statusFilter))
                    {
                        map.put("informType", statusFilter);
                    }
                    map.put("opinion", inputEdit.getText().toString());
                    map.put("runId", taskId2);
                    map.put("backToStart", "1");
                    LogUtil.e("追回params===" + map.toString());
                    // The loading indicator shown here is dismissed in
                    // RecoverTaskResponse.onSuccess.
                    MyUtils.showLoading(this.getActivity());
                    volleyActivity.sendRequest(url, map, new RecoverTaskResponse(this));
                }
                break;
        }
        // Both handled items still fall through to the superclass handler, and its return value is
        // what the menu system receives.
        return super.onOptionsItemSelected(item);
    }

    public static RecoverTaskFragment newInstance(final String taskId)
    {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TASK_ID, taskId);

        RecoverTaskFragment fragment = new RecoverTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
