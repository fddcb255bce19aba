/*
 * Edits a customer's staff member in the add-person form, filled with the member's values. Save
 * posts the form under the member's id to rCustomerStaffList/save_andriod.ht; on success the
 * edited member goes back under extra_member with RESULT_OK and the screen closes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson.DepartmentPerson;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomerRelationStaffDetailEditFragment extends Fragment {
    private static final String EXTRA_PERSON = "com.velvenor.managesystem.ui.extra_value";
    /** Form fields: view id -> param name, as the add-person form posts them. */
    private static final int[] VIEW_IDS = {R.id.et_staffNo, R.id.et_staffName, R.id.et_contactNum,
            R.id.et_contactMail, R.id.et_dutyDescript, R.id.tv_birthDate, R.id.et_homeArea, R.id.et_homeAddress,
            R.id.et_graduateCollege, R.id.et_personalHobby, R.id.tv_visitTime, R.id.et_personalNeed,
            R.id.et_familyRelation, R.id.et_explainRemark};
    private static final String[] PARAMS = {"staffNo", "staffName", "contactNum", "contactMail", "dutyDescript",
            "birthDate", "homeArea", "homeAddress", "graduateCollege", "personalHobby", "visitTime", "personalNeed",
            "familyRelation", "explainRemark"};
    private DepartmentPerson person;
    private View view;

    public static Fragment newInstance(DepartmentPerson person) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PERSON, person);
        Fragment fragment = new CustomerRelationStaffDetailEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        person = (DepartmentPerson) getArguments().getSerializable(EXTRA_PERSON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.custom_addperson, container, false);
        JsonObject values = new Gson().toJsonTree(person).getAsJsonObject();
        for (int i = 0; i < VIEW_IDS.length; i++) {
            ((TextView) view.findViewById(VIEW_IDS[i])).setText(
                    values.has(PARAMS[i]) ? values.get(PARAMS[i]).getAsString() : "");
        }
        boolean female = getString(R.string.female).equals(person.getStaffGender());
        ((RadioButton) view.findViewById(female ? R.id.radio_female : R.id.radio_male)).setChecked(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.menu_item_save, Menu.NONE, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        final HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < VIEW_IDS.length; i++) {
            params.put(PARAMS[i], ((TextView) view.findViewById(VIEW_IDS[i])).getText().toString().trim());
        }
        if (TextUtils.isEmpty(params.get("staffName"))) {
            ToastUtil.showToastById(R.string.noStaffName);
            return;
        }
        if (!TextUtils.isEmpty(params.get("contactMail")) && !MyUtils.isEmail(params.get("contactMail"))) {
            ToastUtil.showToastById(R.string.mailWrongFormat);
            return;
        }
        params.put("id", person.getId());
        params.put("staffGender", getString(((RadioButton) view.findViewById(R.id.radio_female)).isChecked()
                ? R.string.female : R.string.male));
        ((BaseVolleyActivity) getActivity()).sendRequest(ApiConst.buildUrl(
                "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/save_andriod.ht"),
                params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        if (message == null || !"1".equals(message.getResult())) {
                            ToastUtil.showToastById(R.string.error500);
                            return;
                        }
                        // The edited member: the old values with the posted ones over them.
                        Gson gson = new Gson();
                        JsonObject edited = gson.toJsonTree(person).getAsJsonObject();
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            edited.addProperty(e.getKey(), e.getValue());
                        }
                        Intent data = new Intent();
                        data.putExtra("com.velvenor.managesystem.ui.extra_member", gson.fromJson(edited, DepartmentPerson.class));
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                    }
                });
    }
}
