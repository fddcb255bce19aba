/*
 * Lets the user enter a new customer department and send it to the server: its name, an optional
 * super department, a manager, a director and a duty description. The department id and orgId are
 * generated once in onCreate, so every save or publish from one fragment instance posts the same
 * record. Picker and confirmation dialogs are opened through showDialog with this fragment as
 * their target, and their answers come back to onActivityResult under the same request code.
 * Saving posts the form once; publishing first asks for confirmation, posts the form, and on
 * success posts a second request that changes the record's data status. The host activity must
 * both implement Callbacks and extend BaseVolleyActivity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.UUID;

public class CustomerRelationAddDepartmentFragment extends Fragment {
    protected static final String TAG = CustomerRelationAddDepartmentFragment.class
            .getName();
    /**
     * Used only to show the signed-in user's real name in the duty field.
     */
    private CurrentUser mCurrentUser;
    private EditText orgNameEdit;
    /**
     * Set when a super department is picked and reset to "" when the user clears it; publish
     * checks whether it is empty to choose the parent id it sends.
     */
    private String superDepartmentName;
    TextView managerText, directorText;
    private EditText dutyDescriptionEdit;
    TextView superDepartmentText;
    BaseVolleyActivity volleyActivity;
    /**
     * Both ids are fixed for the life of the fragment, so pressing save twice sends the same id
     * and orgId again.
     */
    String departmentId, orgId;
    private String superDepartmentId;
    /**
     * Read from shared preferences under CUSTOMER_ID and "" when absent; it doubles as the
     * fallback parent id in publish.
     */
    String customerId;
    /**
     * Holds the host activity between onAttach and onDetach; the success handlers call it after a
     * save.
     */
    Callbacks callbacks;

    /**
     * Lets the host learn which customer and org changed once the server confirms a save.
     */
    public interface Callbacks {
        void onSelectionChanged(String customerId, String orgId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement Callbacks, so
        // only such activities can host this fragment.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer holds the old activity.
        callbacks = null;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The Up arrow is shown only when a parent activity is declared; the home item applies the
        // same check before navigating.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Every request in publish goes through this activity's sendRequest, so the host must be a
        // BaseVolleyActivity.
        volleyActivity = (BaseVolleyActivity) getActivity();
        getActivity().getActionBar().setTitle(R.string.customer_relation_add_department);
        mCurrentUser = CurrentUser.newInstance(getActivity());
        customerId = SharedPreferencesUtil.getString2(getActivity(), "CUSTOMER_ID", "");
        // Integer division drops the milliseconds, so a clock reading of 12345678 ms gives the
        // orgId "12345".
        orgId = String.valueOf(System.currentTimeMillis() / 1000);
        departmentId = UUID.randomUUID().toString();
        LogUtil.logError("mCustomerId====" + customerId);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.customer_relation_add_department, menu);
        // Retitles the menu item at position 1, so this relies on the item order in the menu
        // resource.
        menu.getItem(1).setTitle(R.string.published_save);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        // The layout's member views serve as department fields: member_edit holds the org name and
        // member_job_duty shows the user's name.
        View view = inflater.inflate(R.layout.customer_relation_add_person_page,
                parent, false);
        orgNameEdit = (EditText) view.findViewById(R.id.member_edit);
        managerText = (TextView) view.findViewById(R.id.member_manager);
        ImageView managerImage = (ImageView) view
                .findViewById(R.id.member_manager_image);
        view.findViewById(R.id.member_customer_name);
        TextView customerDutyText = (TextView) view
                .findViewById(R.id.member_job_duty);
        dutyDescriptionEdit = (EditText) view.findViewById(R.id.member_edit_job_duty);
        superDepartmentText = (TextView) view.findViewById(R.id.customer_super_department);
        directorText = (TextView) view.findViewById(R.id.member_manager_director);
        ImageView managerImageDirector = (ImageView) view
                .findViewById(R.id.member_manager_image_director);

        // With no super department yet, a tap opens the picker (code 0); with one already set, it
        // opens a confirmation (code 3) that either reopens the picker or clears the choice.
        superDepartmentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(superDepartmentText.getText().toString().trim())) {
                    showDialog(0);
                } else {
                    showDialog(3);
                }
            }
        });

        // The manager and director icons follow the same rule: an empty field opens the member
        // picker (1 or 2), and a filled one opens a confirmation (5 or 4).
        managerImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(managerText.getText().toString().trim())) {
                    showDialog(1);
                } else {
                    showDialog(5);
                }
            }
        });
        managerImageDirector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (TextUtils.isEmpty(directorText.getText().toString().trim())) {
                    showDialog(2);
                } else {
                    showDialog(4);
                }
            }
        });
        customerDutyText.setText(mCurrentUser.getRealName());
        // Titles and visibility come from the dynamic configuration for this page's code and are
        // applied to the finished view.
        DynamicConfigLab dynamicConfigLab = DynamicConfigLab.getInstance(volleyActivity,
                getString(R.string.customer_relation_add_department_code));
        dynamicConfigLab.applyTitles(view);
        dynamicConfigLab.applyVisibility(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }

            break;
        case R.id.action_submit:
            // Saving needs a non-blank org name; spaces alone count as blank because of trim, and
            // a valid name goes straight to publish(6).
            if (TextUtils.isEmpty(orgNameEdit.getText().toString().trim())) {
                Toast.makeText(getActivity(), R.string.customer_relation_add_input_org_name, Toast.LENGTH_SHORT).show();
            } else {
                publish(6);
            }
            break;
        case R.id.action_publish:
            // Publishing needs the same non-blank name, but it first shows a confirmation (code 7)
            // whose OK result calls publish(7) in onActivityResult.
            if (TextUtils.isEmpty(orgNameEdit.getText().toString().trim())) {
                Toast.makeText(getActivity(), R.string.customer_relation_add_input_org_name, Toast.LENGTH_SHORT).show();
            } else {
                showDialog(7);
            }
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the save parameters from the form and posts them; action 6 only saves, while action 7
     * saves and then changes the data status to publish.
     */
    private void publish(final int action) {
        String url = ApiConst
                .buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/save_andriod.ht");
        HashMap<String, String> map = new HashMap<String, String>();
        String orgName = orgNameEdit.getText().toString();
        String dutyDescription = dutyDescriptionEdit.getText().toString();
        String customerName = SharedPreferencesUtil.getString2(getActivity(),
                "CUSTOMER_NAME", "");
        String managerName = managerText.getText().toString();
        String directorName = directorText.getText().toString();

        map.put("id", departmentId);
        map.put("orgId", orgId);
        map.put("orgName", orgName);
        // When a super department is chosen its id becomes pid; otherwise pid is the customer id.
        // For example, after the user clears the super department, superDepartmentName is "" and
        // pid becomes customerId.
        if (!TextUtils.isEmpty(superDepartmentName)) {
            map.put("pid", superDepartmentId);
        } else {
            map.put("pid", customerId);
        }
        // Each optional field is sent as "" rather than left out, so the server always receives
        // every key.
        if (!TextUtils.isEmpty(dutyDescription)) {
            map.put("dutyDescript", dutyDescription);
        } else {
            map.put("dutyDescript", "");
        }
        if (!TextUtils.isEmpty(customerName)) {
            map.put("customerName", customerName);
        } else {
            map.put("customerName", "");
        }
        if (!TextUtils.isEmpty(customerId)) {
            map.put("customerId", customerId);
        } else {
            map.put("customerId", "");
        }
        if (!TextUtils.isEmpty(managerName)) {
            map.put("managerName", managerName);
        } else {
            map.put("managerName", "");
        }
        if (!TextUtils.isEmpty(directorName)) {
            map.put("directorName", directorName);
        } else {
            map.put("directorName", "");
        }
        new StringBuilder("params==============").append(map.toString());

        // Each response is parsed as a SuccessMessage: result "1" is success, "0" or a missing
        // message or result shows a failure toast, and a malformed body is only printed.
        volleyActivity.sendRequest(url, map, new VolleyResponse() {
            // Stores the action so onSuccess can tell a plain save from a save that must be
            // followed by publishing.
            private final int requestCode = action;

            @Override
            public void onSuccess(String response) {
                try {
                    // The progress dialog is cancelled before parsing, so it closes even when the
                    // body is malformed.
                    MyUtils.cancelMyProgressDialog();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response,
                            SuccessMessage.class);
                    if (message != null && message.getResult() != null) {
                        String result = message.getResult();
                        if (result.equals("1")) {
                            // A plain save shows a toast, marks the activity result OK and reports
                            // customerId and the department's record id to the host.
                            if (6 == requestCode) {
                                Toast.makeText(getActivity(), R.string.published_save_success, Toast.LENGTH_SHORT)
                                        .show();
                                getActivity().setResult(Activity.RESULT_OK);
                                callbacks.onSelectionChanged(customerId, departmentId);
                            } else if (7 == requestCode) {
                                // Saved; now switch the department's data status to published
                                MyUtils.showMyProgressDialog(getActivity());
                                // The status change is only sent after the save itself has
                                // succeeded, so it always targets a record the server already
                                // holds.
                                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/changeDataStatus.ht");
                                HashMap<String, String> paramsPublished = new HashMap<String, String>();
                                // The id is wrapped in single quotes, so a departmentId of abc is
                                // sent as 'abc'.
                                String idsss = "'" + departmentId + "'";
                                paramsPublished.put("ids", idsss);
                                paramsPublished.put("newDataStatus", "publish");
                                volleyActivity.sendRequest(url, paramsPublished, new VolleyResponse() {
                                    // This request only follows a publish, so its code is fixed at
                                    // 7 and does not depend on the outer action.
                                    private final int requestCode = 7;

                                    @Override
                                    public void onSuccess(String response) {
                                        try {
                                            MyUtils.cancelMyProgressDialog();
                                            Gson gson = new Gson();
                                            SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                                            if (message != null && message.getResult() != null) {
                                                String result = message.getResult();
                                                // Result "0" means the status change failed; result
                                                // "1" falls through to the success handling below.
                                                if (result.equals("0")) {
                                                    Toast.makeText(getActivity(),
                                                            R.string.operate_fail_click_to_go_back, Toast.LENGTH_SHORT)
                                                            .show();
                                                } else if (result.equals("1")) {
                                                    if (6 == requestCode) {
                                                        Toast.makeText(
                                                                getActivity(), R.string.published_save_success, Toast.LENGTH_SHORT)
                                                                .show();
                                                        getActivity().setResult(
                                                                Activity.RESULT_OK);
                                                        getActivity().finish();
                                                    } else if (7 == requestCode) {
                                                        Toast.makeText(
                                                                getActivity(), R.string.published_save_success,
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                    // After either success branch the activity result is
                                                    // set to OK and the host is told which customer and
                                                    // org changed.
                                                    getActivity().setResult(
                                                            Activity.RESULT_OK);
                                                    callbacks.onSelectionChanged(customerId, departmentId);
                                                }
                                            } else {
                                                // A missing message or result counts as failure, the
                                                // same as result "0".
                                                Toast.makeText(
                                                        getActivity(), R.string.operate_fail_click_to_go_back,
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(VolleyError error) {
                                        MyUtils.cancelMyProgressDialog();
                                    }
                                });
                            }
                        } else if (result.equals("0")) {
                            Toast.makeText(getActivity(),
                                    R.string.operate_fail_click_to_go_back, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.operate_fail_click_to_go_back,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(VolleyError error) {

            }
        });

    }


    /**
     * Packs the given department into the fragment's arguments under the extra_department key.
     */
    public static Fragment newInstance(CustomerRelationKeyDepartment.DepartMentList departMentList) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.extra_department", departMentList);
        Fragment fragment = new CustomerRelationAddDepartmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Request codes: 0 super department, 1 manager, 2 director,
    // 3/4/5 confirm clearing super department/director/manager, 7 confirm publish
    final void showDialog(int requestCode) {

        // Both member pickers use the same dialog class; only the request code tells
        // onActivityResult whether the pick was the manager (1) or the director (2).
        DialogFragment dialogFragment = null;
        switch (requestCode) {
        case 0:
            dialogFragment = new CustomerRelationSuperDepartmentDialogFragment();
            break;
        case 1:
            dialogFragment = new CustomerMemberDialogFragment();
            break;
        case 2:
            dialogFragment = new CustomerMemberDialogFragment();
            break;
        case 3:
            // The three clear-confirmations are built the same way, and each user's choice comes
            // back as EXTRA_CHOICE under that dialog's own request code.
            dialogFragment = BaseDialogFragment.newInstance(R.string.prompt,
                    R.string.button_reselect, R.string.button_clear_choice);
            break;
        case 4:
            dialogFragment = BaseDialogFragment.newInstance(R.string.prompt,
                    R.string.button_reselect, R.string.button_clear_choice);
            break;
        case 5:
            dialogFragment = BaseDialogFragment.newInstance(R.string.prompt,
                    R.string.button_reselect, R.string.button_clear_choice);
            break;
        case 7:
            dialogFragment = BaseConfirmDialogFragment.ofHint(R.string.customer_relatohship_publish_tips);
            break;
        }
        FragmentManager fm = getActivity()
                .getSupportFragmentManager();
        // Setting this fragment as target makes the dialog's answer arrive in onActivityResult
        // with the same request code used here.
        if (dialogFragment != null) {
            dialogFragment.setTargetFragment(CustomerRelationAddDepartmentFragment.this,
                    requestCode);
        }
        dialogFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK is ignored, so data is read only from accepted dialogs.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
        case 0:
            // Pickers return a CustomerDialog under extra_value; for the super department both its
            // name and id are kept, because publish needs the id for pid.
            CustomerDialog sDepartMentObj = (CustomerDialog) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            superDepartmentName = sDepartMentObj.getName();
            superDepartmentId = sDepartMentObj.getId();
            LogUtil.logNotice("superDepartMentName++++++=====" + superDepartmentName);
            LogUtil.logNotice("superDepartmentId++++++" + superDepartmentId);
            superDepartmentText.setText(superDepartmentName);
            break;
        case 1:
            CustomerDialog managerObj = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // Only the manager's name is kept in the text view, and publish sends it as
            // managerName.
            managerText.setText(managerObj.getName());
            LogUtil.logNotice("mManagerId__++++++" + managerObj.getId());
            break;
        case 2:
            CustomerDialog directorObj = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // Likewise only the director's name is kept, and it is sent as directorName.
            directorText.setText(directorObj.getName());
            LogUtil.logNotice("mDirictManagerId++++++" + directorObj.getId());
            break;
        case 3:
            // A choice of 1, which is also the default when the extra is missing, reopens the
            // picker to replace the value; any other choice clears it.
            int mResultSuperDepartmentCode = data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE",
                    1);

            if (mResultSuperDepartmentCode == 1) {
                showDialog(0);
            } else {
                // The name and id are reset together, so a later publish falls back to customerId
                // as the parent.
                superDepartmentText.setText("");
                superDepartmentName = "";
                superDepartmentId = "";
            }
            break;
        case 4:
            int mResultComfirmToClearDirectorCode = data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE",
                    1);

            if (mResultComfirmToClearDirectorCode == 1) {
                showDialog(2);
            } else {
                directorText.setText("");
            }
            break;
        case 5:
            int mResultComfirmToClearManagerCode = data.getIntExtra("com.velvenor.managesystem.EXTRA_CHOICE",
                    1);

            if (mResultComfirmToClearManagerCode == 1) {
                showDialog(1);
            } else {
                managerText.setText("");
            }
            break;
        case 7:
            // A confirmed publish arrives here with code 7, so publish runs in its
            // save-then-change-status mode.
            publish(requestCode);
            break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }
}
