package com.velvenor.managesystem.ui;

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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

/**
 * 问题反馈：填写遇到的问题，提交到服务器。
 */
public class ProblemBackFragment extends Fragment {
    private EditText contentEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.setting_problem_feedback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_problem_back, container, false);
        contentEdit = (EditText) view.findViewById(R.id.problem_back_content);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_problem_back, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.problem_back_send:
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToastById(R.string.problem_feedback_empty);
                    return true;
                }
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("content", content);
                ((BaseVolleyActivity) getActivity()).sendRequest(
                        ApiConst.buildUrl("/platform/mobile/mobileFeedback/save.ht"), params, new VolleyResponse() {
                            @Override
                            public void onSuccess(String response) {
                                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                                if ("1".equals(message.getResult())) {
                                    ToastUtil.showToastById(R.string.problem_feedback_sent);
                                    getActivity().finish();
                                } else {
                                    ToastUtil.showToast(message.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                ToastUtil.showToastById(R.string.error_common);
                            }
                        });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
