/*
 * Base fragment for a task recovery form made of a radio group, two check boxes and a text input,
 * built from one layout plus the detail menu. onCreate sets the host activity and currentUser
 * before calling the subclass's initData. onCreateView binds the views and then calls initViews.
 */
package com.velvenor.managesystem.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;

public abstract class BaseRecoverTaskFragment extends Fragment {
    protected RadioGroup choiceGroup;
    public EditText inputEdit;
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    protected String taskId = "";
    protected String taskTitle = "";
    public String statusFilter = "3";
    protected CurrentUser currentUser;
    public String reason = "";
    protected String handlerName = "";

    public BaseVolleyActivity volleyActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The host must be a BaseVolleyActivity or this cast throws; initData runs after
        // currentUser is set but before any view exists.
        volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        initData();
        super.onCreate(savedInstanceState);
    }

    protected abstract void initData();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the detail menu to the host's options menu; the setHasOptionsMenu call in onCreate
        // is what makes this method run.
        inflater.inflate(R.menu.menu_fragment_base_thing_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_recover_task, parent, false);
        choiceGroup = (RadioGroup) v.findViewById(R.id.choiceGroup);
        firstCheckBox = (CheckBox) v.findViewById(R.id.firstCheckBox);
        secondCheckBox = (CheckBox) v.findViewById(R.id.secondCheckBox);
        inputEdit = (EditText) v.findViewById(R.id.inputEdit);
        initViews();
        return v;
    }

    /**
     * Empty hook called right after the views are bound; subclasses override it to fill them.
     */
    protected void initViews() {

    }
}
