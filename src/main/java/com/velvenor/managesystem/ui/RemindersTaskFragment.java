/*
 * Collects a typed opinion for urging a process and posts it to the urge endpoint. initViews reads
 * actId and subject from the host activity's intent and attaches one listener to each checkbox.
 * The listeners write "3" or "2" into the shared statusFilter and reason fields. On submit those
 * flags are merged into one messgeType value and sent with the opinion, actId and subject, and
 * RemindersTaskResponse handles the reply.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseRecoverTaskFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class RemindersTaskFragment extends BaseRecoverTaskFragment
{
    private String actId;
    private String subject;

    @Override
    protected final void initData()
    {
        getActivity().getActionBar().setTitle("催办原因");
    }

    /**
     * newInstance puts these keys in the arguments, while initViews reads the same keys from the
     * host activity's intent.
     */
    public static final String EXTRA_ACT_ID = "com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID";
    public static final String EXTRA_SUBJECT = "com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT";

    @Override
    protected final void initViews()
    {
        // Neither value is checked before submit, so a missing extra leaves a null in the request
        // map.
        actId = getActivity().getIntent().getStringExtra(EXTRA_ACT_ID);
        subject = getActivity().getIntent().getStringExtra(EXTRA_SUBJECT);
        firstCheckBox.setOnCheckedChangeListener(new RemindersInformListener(this));
        secondCheckBox.setOnCheckedChangeListener(new RemindersUrgeListener(this));
        super.initViews();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.action_submit:
                // An empty opinion stops submission with a string-resource toast and no request.
                if (TextUtils.isEmpty(inputEdit.getText().toString()))
                {
                    Toast.makeText(getActivity(), R.string.toast_content_not_empty, Toast.LENGTH_SHORT).show();
                } else {
                    String url = ApiConst.buildUrl("/platform/bpm/processRun/urgeSubmit.ht");
                    HashMap<String, String> map = new HashMap<>();
                    // The three branches merge the flags. Only the first box ticked gives "3",
                    // only the second gives "2", and both give "2,3" with reason first. With
                    // neither ticked, messgeType is left out.
                    if (!"".equals(statusFilter) && "".equals(reason)) {
                        map.put("messgeType", statusFilter);
                    }
                    if (!"".equals(reason) && "".equals(statusFilter)) {
                        map.put("messgeType", reason);
                    }
                    if (!"".equals(statusFilter) && !"".equals(reason)) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(reason).append(",").append(statusFilter);
                        map.put("messgeType", stringBuffer.toString());
                    }
                    map.put("opinion", inputEdit.getText().toString());
                    map.put("actInstId", actId);
                    map.put("processSubject", subject);
                    // The loading indicator shown here is dismissed by
                    // RemindersTaskResponse on success and on failure.
                    MyUtils.showLoading(getActivity());
                    volleyActivity.sendRequest(url, map, new RemindersTaskResponse(this));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static RemindersTaskFragment newInstance(final String act_id, final String subject)
    {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ACT_ID, act_id);
        bundle.putString(EXTRA_SUBJECT, subject);

        RemindersTaskFragment fragment = new RemindersTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
