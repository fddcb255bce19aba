/*
 * Screen for ending a workflow task: the user types a reason, which is sent together with the
 * record's runId and id to the task-ending endpoint. The record arrives as a fragment argument, so
 * the fragment must be built through newInstance. Requests go through the host BaseVolleyActivity.
 * A reply whose first element has result "1" sets RESULT_OK and finishes the activity; result "0"
 * shows the server's cause text.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class StopTaskFragment extends Fragment
{
    /**
     * Must carry non-null runId and id, because both are converted to strings when the request is
     * built.
     */
    private EmployeeLoanContent loanContent;
    private EditText memoEdit;
    private BaseVolleyActivity activity;
    private CurrentUser currentUser;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle("终止原因");
        activity=(BaseVolleyActivity)getActivity();
        currentUser=CurrentUser.newInstance(getActivity());
        // The Up arrow is shown only when a parent activity intent can be resolved.
        if(NavUtils.getParentActivityIntent(getActivity())!=null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loanContent=(EmployeeLoanContent)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_RUNID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_agree, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if(NavUtils.getParentActivityIntent(getActivity())!=null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_agree:
                // An empty reason stops the request with a prompt; the break leaves the switch
                // before any network call is made.
                if(TextUtils.isEmpty(memoEdit.getText().toString()))
                {
                    Toast.makeText(getActivity(), R.string.pleaseInputStopReason, Toast.LENGTH_SHORT).show();
                    break;
                }
                String url= ApiConst.buildUrl("/platform/bpm/task/mobileEndTask.ht");
                HashMap<String,String>map=new HashMap<>();
                // runId and id are sent as strings, so both must be non-null on the passed record.
                map.put("runId",loanContent.getRunId().toString());
                map.put("id",loanContent.getId().toString());
                map.put("memo",memoEdit.getText().toString());
                MyUtils.showProgressDialog(getActivity());
                activity.sendRequest(url, map, new VolleyResponse()
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        MyUtils.dismissProgressDialog();
                        try
                        {
                            // The reply is parsed as a JSON array and only its first element is
                            // read. An empty array throws an index exception, which the catch
                            // below turns into the failure toast.
                            SuccessMessage[] messageList=new Gson().fromJson(response,SuccessMessage[].class);
                            SuccessMessage message=messageList[0];
                            if (message == null || message.getResult() == null)
                            {
                                Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                String result=message.getResult();
                                if (result.equals("0"))
                                {
                                    // Result "0" shows the server-supplied cause instead of a
                                    // generic message.
                                    Toast.makeText(getActivity(), message.getCause().toString(), Toast.LENGTH_SHORT).show();
                                }
                                else if (result.equals("1"))
                                {
                                    Toast.makeText(getActivity(), R.string.dataOperationSuccess, Toast
                                            .LENGTH_SHORT).show();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            // Any exception, whether a parse error, an empty array or a null
                            // cause, ends in the generic failure toast.
                            e.printStackTrace();
                            LogUtil.logWarn("error");
                            Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast
                                    .LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError e)
                    {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast
                                .LENGTH_SHORT).show();
                    }
                });
                break;
            default:
            break;
        }
        // The base result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v=inflater.inflate(R.layout.fragment_stop_task,container,false);
        memoEdit=(EditText) v.findViewById(R.id.et_memo);
        return v;
    }


    /**
     * The record is stored under the same key StopTaskActivity reads from its intent.
     */
    protected static Fragment newInstance(EmployeeLoanContent content)
    {
        Bundle bundle=new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_RUNID", content);
        StopTaskFragment fragment=new StopTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
