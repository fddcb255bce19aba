/*
 * Builds a form for adding a contact person to a customer and sends it to the server as one save
 * request. Date fields are filled through picker dialogs that report back through onActivityResult
 * under their picker code. Menu actions pass an action type to validateAndSubmit. Type 2 saves and
 * closes. Type 3 first asks for confirmation, then saves, and on success sends a second request
 * marking the same personId as published. The host activity must be a BaseVolleyActivity, because
 * every request goes through its sendRequest. The gender choice lives in a static field shared by
 * every instance of this fragment.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * Handles clicks on the two date text views through onClick; the gender radio group gets its own
 * listener.
 */
public class CustomerRelationAddPersonFragment extends Fragment implements
        View.OnClickListener {
    protected static final String TAG = CustomerRelationAddPersonFragment.class
            .getName();
    private EditText staffNoEdit;
    private EditText staffNameEdit;
    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private EditText contactNumEdit;
    private EditText contactMailEdit;
    private EditText dutyDescriptEdit;
    private TextView birthDateView;
    private EditText homeAreaEdit;
    private EditText homeAddressEdit;
    private EditText graduateCollegeEdit;
    private EditText personalHobbyEdit;
    private TextView visitTimeView;
    private EditText personalNeedEdit;
    private EditText familyRelationEdit;
    private EditText explainRemarkEdit;
    /**
     * Holds the formatted birth date from the picker; it stays null until a date is chosen, and
     * submitPerson then sends an empty string.
     */
    private String birthDate;
    /**
     * Holds the formatted visit time, or null until one is picked.
     */
    private String visitTime;
    /**
     * Static, but reset to "boy" in onCreate so each new form starts from the default selection.
     * It is "boy" even before any radio button is checked.
     */
    static String genderCode = "boy";
    /**
     * Rebuilt from scratch on every submitPerson call.
     */
    HashMap<String, String> params;
    BaseVolleyActivity activity;
    /**
     * Generated once per fragment creation. The save request sends it as the record id, and the
     * publish step uses it again to find that same record.
     */
    String personId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The Up arrow is only shown when the manifest declares a parent activity, matching the
        // check in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast throws if the fragment is hosted by any activity that isn't a
        // BaseVolleyActivity.
        activity = (BaseVolleyActivity) getActivity();
        getActivity().getActionBar().setTitle(R.string.addPerson);
        // Calling onCreate again, for example after re-creation, produces a new id. A record saved
        // earlier under the old id is then not the one a later publish targets.
        personId = UUID.randomUUID().toString();
        genderCode = "boy";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_addperson, container,
                false);
        staffNoEdit = (EditText) view.findViewById(R.id.et_staffNo);
        staffNameEdit = (EditText) view.findViewById(R.id.et_staffName);
        genderGroup = (RadioGroup) view.findViewById(R.id.radioGroup_gender);
        maleButton = (RadioButton) view.findViewById(R.id.radio_male);
        femaleButton = (RadioButton) view.findViewById(R.id.radio_female);
        contactNumEdit = (EditText) view.findViewById(R.id.et_contactNum);
        contactMailEdit = (EditText) view.findViewById(R.id.et_contactMail);
        dutyDescriptEdit = (EditText) view.findViewById(R.id.et_dutyDescript);
        birthDateView = (TextView) view.findViewById(R.id.tv_birthDate);
        homeAreaEdit = (EditText) view.findViewById(R.id.et_homeArea);
        homeAddressEdit = (EditText) view.findViewById(R.id.et_homeAddress);
        graduateCollegeEdit = (EditText) view
                .findViewById(R.id.et_graduateCollege);
        personalHobbyEdit = (EditText) view.findViewById(R.id.et_personalHobby);
        visitTimeView = (TextView) view.findViewById(R.id.tv_visitTime);
        personalNeedEdit = (EditText) view.findViewById(R.id.et_personalNeed);
        familyRelationEdit = (EditText) view
                .findViewById(R.id.et_familyRelation);
        explainRemarkEdit = (EditText) view.findViewById(R.id.et_explainRemark);

        birthDateView.setOnClickListener(this);
        visitTimeView.setOnClickListener(this);
        // Records the choice as a code rather than reading the buttons at submit time.
        // submitPerson turns the code into a localized label by comparing against these same
        // literals.
        genderGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                        case R.id.radio_male:
                            genderCode = "boy";
                            break;
                        case R.id.radio_female:
                            genderCode = "gril";
                            break;
                        default:
                            break;
                        }

                    }
                });
        // Lets per-screen configuration, keyed by the add-person title string, hide fields and
        // rename their labels after inflation.
        DynamicConfigLab lab = DynamicConfigLab.getInstance(activity,
                getString(R.string.titleCustomAddPerson));
        lab.applyVisibility(view);
        lab.applyTitles(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.add_person, menu);
        // Picks the item by position, not by id, so the add_person menu must contain at least two
        // items.
        MenuItem submit = menu.getItem(1);
        submit.setTitle(R.string.optionSubmitTask);
        super.onCreateOptionsMenu(menu, menuInflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        case R.id.menu_submit:
            // 2 means save only; 3 means confirm, save, then publish.
            validateAndSubmit(2);
            break;
        case R.id.menu_publish_task:
            validateAndSubmit(3);
            break;
        // After navigating up, control falls through to the default branch, and super still
        // receives the item.
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }

        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * 提交前检查
     */
    private void validateAndSubmit(int actionType) {
        // Trimmed for checking; submitPerson sends the untrimmed text.
        String contactMail = contactMailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(staffNameEdit.getText().toString().trim())) {
            Toast.makeText(getActivity(), R.string.noStaffName,
                    Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(contactMail)) {
                if (2 == actionType) {
                    submitPerson(2);
                } else if (3 == actionType) {
                    showPickerDialog(3, null);
                }

            } else {
                if (MyUtils.isEmail(contactMail)) {
                    if (2 == actionType) {
                        submitPerson(2);
                    } else if (3 == actionType) {
                        showPickerDialog(3, null);
                    }

                } else {
                    Toast.makeText(getActivity(), R.string.mailWrongFormat,
                            Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /*
     * 提交请求
     */
    private void submitPerson(final int actionType) {
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst
                .buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/save_andriod.ht");
        String staffNo = staffNoEdit.getText().toString();
        String staffName = staffNameEdit.getText().toString();
        String staffGender = "";
        // Any other genderCode value leaves staffGender as an empty string.
        if (genderCode.equalsIgnoreCase("boy")) {
            staffGender = getResources().getString(R.string.male);
        } else if (genderCode.equalsIgnoreCase("gril")) {
            staffGender = getResources().getString(R.string.female);
        }
        // Department and customer ids come from stored preferences, not from the form, and default
        // to an empty string when absent.
        String blongOrgCode = SharedPreferencesUtil.getString2(getActivity(),
                "DEPARTMENTID", "");
        String blongCustomerId = SharedPreferencesUtil.getString2(
                getActivity(), "CUSTOMER_ID", "");
        LogUtil.logNotice("blongOrgCode++++++++++++++++++" + blongOrgCode);
        LogUtil.logNotice("blongCustomerId++++++++++++++++++"
                + blongCustomerId);

        String contactNum = contactNumEdit.getText().toString();
        String contactMail = contactMailEdit.getText().toString();
        String dutyDescript = dutyDescriptEdit.getText().toString();
        params = new HashMap<String, String>();
        params.put("id", personId);
        if (staffNo != null) {
            params.put("staffNo", staffNo);
        } else {
            params.put("staffNo", "");
        }
        if (staffName != null) {
            params.put("staffName", staffName);
        } else {
            params.put("staffName", "");
        }
        if (staffGender != null) {
            params.put("staffGender", staffGender);
        } else {
            params.put("staffGender", "");
        }
        if (blongOrgCode != null) {
            params.put("blongOrgCode", blongOrgCode);
        } else {
            params.put("blongOrgCode", "");
        }
        if (blongCustomerId != null) {
            // The stored customer id is sent under the key "blongCustomerCode".
            params.put("blongCustomerCode", blongCustomerId);
        } else {
            params.put("blongCustomerCode", "");
        }

        if (contactNum != null) {
            params.put("contactNum", contactNum);
        } else {
            params.put("contactNum", "");
        }
        if (contactMail != null) {
            params.put("contactMail", contactMail);
        } else {
            params.put("contactMail", "");
        }
        if (dutyDescript != null) {
            params.put("dutyDescript", dutyDescript);
        } else {
            params.put("dutyDescript", "");
        }
        if (!TextUtils.isEmpty(birthDate)) {
            params.put("birthDate", birthDate);
        } else {
            params.put("birthDate", "");
        }
        if (!TextUtils.isEmpty(homeAreaEdit.getText().toString().trim())) {
            params.put("homeArea", homeAreaEdit.getText().toString().trim());
        } else {
            params.put("homeArea", "");
        }
        if (!TextUtils.isEmpty(homeAddressEdit.getText().toString().trim())) {
            params.put("homeAddress", homeAddressEdit.getText().toString()
                    .trim());
        } else {
            params.put("homeAddress", "");
        }
        if (!TextUtils.isEmpty(graduateCollegeEdit.getText().toString().trim())) {
            params.put("graduateCollege", graduateCollegeEdit.getText()
                    .toString().trim());
        } else {
            params.put("graduateCollege", "");
        }
        if (!TextUtils.isEmpty(personalHobbyEdit.getText().toString().trim())) {
            params.put("personalHobby", personalHobbyEdit.getText().toString()
                    .trim());
        } else {
            params.put("personalHobby", "");
        }
        if (!TextUtils.isEmpty(visitTime)) {
            params.put("visitTime", visitTime);
        } else {
            params.put("visitTime", "");
        }
        if (!TextUtils.isEmpty(personalNeedEdit.getText().toString().trim())) {
            params.put("personalNeed", personalNeedEdit.getText().toString()
                    .trim());
        } else {
            params.put("personalNeed", "");
        }
        if (!TextUtils.isEmpty(familyRelationEdit.getText().toString().trim())) {
            params.put("familyRelation", familyRelationEdit.getText().toString()
                    .trim());
        } else {
            params.put("familyRelation", "");
        }
        if (!TextUtils.isEmpty(explainRemarkEdit.getText().toString().trim())) {
            params.put("explainRemark", explainRemarkEdit.getText().toString()
                    .trim());
        } else {
            params.put("explainRemark", "");
        }
        LogUtil.logNotice("params=" + params.toString());
        // The server replies with JSON parsed into SuccessMessage: "0" shows a server-error toast,
        // and "1" is success. A missing body or result also shows the error toast. Any other
        // result value only dismisses the progress dialog.
        activity.sendRequest(url, params, new VolleyResponse() {

            @Override
            public final void onSuccess(String response) {
                try {
                    LogUtil.logError("response=" + response);
                    // Dismissed before parsing, so the dialog is gone even if the JSON is
                    // malformed and the exception below shows the error toast.
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();

                    SuccessMessage successMessage = gson.fromJson(response,
                            SuccessMessage.class);
                    if (successMessage != null
                            && successMessage.getResult() != null) {
                        String success = successMessage.getResult();
                        if (success.equals("0")) {
                            Toast.makeText(getActivity(), R.string.error500,
                                    Toast.LENGTH_SHORT).show();
                        } else if (success.equals("1")) {
                            if (2 == actionType) {
                                Toast.makeText(getActivity(),
                                        R.string.saveSuccessfully,
                                        Toast.LENGTH_SHORT).show();
                                // RESULT_OK tells the launching activity that a record was added.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else if (3 == actionType) {
                                // 将数据状态改为已发布
                                MyUtils.showProgressDialog(getActivity());
                                String url = ApiConst
                                        .buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/changeDataStatus.ht");
                                HashMap<String, String> paramsChangeStatus = new HashMap<String, String>();
                                // The id is wrapped in single quotes, for example 'abc-123',
                                // before being sent as "ids".
                                paramsChangeStatus.put("ids", "'" + personId
                                        + "'");
                                paramsChangeStatus.put("dataStatus", "publish");
                                // Runs only after the save succeeds, so the status change always
                                // targets an existing record with the same personId.
                                activity.sendRequest(url,
                                        paramsChangeStatus,
                                        new VolleyResponse() {

                                            @Override
                                            public void onSuccess(
                                                    String response) {
                                                try {
                                                    // Reads the result exactly as the save reply does.
                                                    // Only "1" ends the screen, and it shows the same
                                                    // save message as a plain save.
                                                    MyUtils.dismissProgressDialog();
                                                    Gson gson = new Gson();
                                                    SuccessMessage successMessage = gson
                                                            .fromJson(response,
                                                                    SuccessMessage.class);
                                                    if (successMessage != null
                                                            && successMessage
                                                                    .getResult() != null) {
                                                        String success = successMessage
                                                                .getResult();
                                                        if (success
                                                                .equals("0")) {
                                                            Toast.makeText(
                                                                    getActivity(),
                                                                    R.string.error500,
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                        } else if (success
                                                                .equals("1")) {
                                                            Toast.makeText(
                                                                    getActivity(),
                                                                    R.string.saveSuccessfully,
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                            getActivity()
                                                                    .setResult(
                                                                            Activity.RESULT_OK);
                                                            getActivity()
                                                                    .finish();

                                                        }
                                                    } else {
                                                        Toast.makeText(
                                                                getActivity(),
                                                                R.string.error500,
                                                                Toast.LENGTH_SHORT)
                                                                .show();
                                                    }
                                                } catch (JsonSyntaxException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // A failed status change dismisses the dialog and shows
                                            // the error toast; the saved but unpublished record
                                            // stays and the screen remains open.
                                            @Override
                                            public void onFailure(
                                                    VolleyError error) {
                                                MyUtils.dismissProgressDialog();
                                                Toast.makeText(getActivity(),
                                                        R.string.error500,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error500,
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error500,
                            Toast.LENGTH_SHORT).show();
                }

            }

            // A failed save request dismisses the dialog and shows the error toast.
            @Override
            public final void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.error500,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The current time is the starting value given to the pickers.
        Date date = new Date();
        switch (view.getId()) {
        case R.id.tv_birthDate:
            showPickerDialog(0, date);
            break;
        case R.id.tv_visitTime:
            showPickerDialog(1, date);
            break;
        default:
            break;
        }

    }

    /*
     * 0: 出生日期, 1: 拜访时间, 3: 确认发布
     */
    private void showPickerDialog(int code, Date date) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        switch (code) {
        case 1:
            dialog = WorkProgressTimeDialogFragment.createInstance(date,
                    R.string.workProgressTime);
            break;
        case 3:
            dialog = BaseConfirmDialogFragment
                    .ofHint(R.string.confirmSubmitTask);
            break;
        case 0:
            dialog = new BaseYMDTimeDialogFragment();
            break;
        default:
            break;
        }

        dialog.setTargetFragment(this, code);
        // All dialogs share an empty tag.
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or dismissed dialogs return a non-OK code and change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0
                && data != null) {
            // The picked Date arrives as a serializable extra and is stored as a date only; for
            // example, 5 March 1990 becomes "1990-03-05".
            birthDate = MyDateUtil.formatDate((Date) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
                    "yyyy-MM-dd");
            birthDateView.setText(birthDate);
        } else if (requestCode == 1
                && data != null) {
            // Visit time keeps the clock part; for example, 14:30 on 1 June becomes "…-06-01
            // 14:30:00".
            visitTime = MyDateUtil.formatDate((Date) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
                    "yyyy-MM-dd HH:mm:ss");

            visitTimeView.setText(visitTime);

        } else if (requestCode == 3) {
            // 确认发布任务，将数据状态改为已发布
            submitPerson(3);

        }

    }

}
