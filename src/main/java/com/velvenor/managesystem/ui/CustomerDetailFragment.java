/*
 * Shows one customer record in add, edit or view mode and runs its save, delete,
 * submit-for-approval and map-lookup actions. newInstance packs the record and mode into
 * arguments, onCreate turns them into mCustomer and mRecordId, and onCreateView fills the form and
 * chooses the menu. Pickers and confirmation dialogs report back through onActivityResult by
 * request code, which leads to saveCustomer, approve or the delete request. Each request posts
 * form parameters through the host BaseVolleyActivity, shows the shared MyUtils progress dialog
 * first and cancels it in the callback. When the server answers "1", the activity finishes with
 * RESULT_OK.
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
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Listens for clicks on the three picker fields and for PoiSearch results started from the search
 * menu item.
 */
public class CustomerDetailFragment extends Fragment implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener {
    protected static final String TAG = CustomerDetailFragment.class.getSimpleName();
    /**
     * Never null after onCreate, because a missing argument is replaced by an empty new record.
     */
    private CustomerMainOriginal.rCustomerMain mCustomer;
    /**
     * Stays 0 when the mode is not 1, 2 or 3, and then onCreateOptionsMenu inflates nothing.
     */
    private int mMenuRes;
    /**
     * Id sent by save and approve: a fresh random UUID for a new record, the existing id
     * otherwise.
     */
    private String mRecordId = "";
    private EditText mCustomerNameView;
    private TextView mDistrictView;
    private TextView mCustomerKindView;
    private TextView mChargeManView;
    private EditText mMainBusinessView;
    private EditText mContactNumView;
    private EditText mContactManNamesView;
    /**
     * Codes sent by saveCustomer. In edit mode they are copied from the record. In add mode they
     * stay null until the matching picker returns.
     */
    private String mDistrictCode;
    private String mCustomerKindCode;
    private int mType;
    /**
     * Set only by the person picker. While the names are empty, saveCustomer sends the record's
     * own charge-man values instead.
     */
    private String mChargeManNames;
    private String mChargeManIds;
    /**
     * Host activity used to send requests, so the fragment must sit in a BaseVolleyActivity or the
     * cast in onCreate fails.
     */
    private BaseVolleyActivity mVolleyActivity;

    /**
     * A null customer means a new record. The type goes in as a boxed Integer and is read back
     * with getInt in onCreateView.
     */
    public static CustomerDetailFragment newInstance(CustomerMainOriginal.rCustomerMain customer, int type) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_detail", customer);
        args.putSerializable("com.velvenor.managesystem.EXTRA_TYPE", type);
        CustomerDetailFragment customerDetailFragment = new CustomerDetailFragment();
        customerDetailFragment.setArguments(args);
        return customerDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is enabled only when a parent activity is declared. Its press is handled as
        // android.R.id.home by finishing the activity.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mVolleyActivity = ((BaseVolleyActivity) getActivity());
        mCustomer = (CustomerMainOriginal.rCustomerMain) getArguments().getSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_detail");
        if (mCustomer == null) {
            // A new record gets its id on the client, so the save request can create it under this
            // id and approve can later refer to it.
            mRecordId = UUID.randomUUID().toString();
            // rCustomerMain is an inner class, so it needs an enclosing CustomerMainOriginal
            // instance.
            mCustomer = new CustomerMainOriginal().new rCustomerMain();
        } else {
            mRecordId = mCustomer.getId();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_detail, container, false);
        mCustomerNameView = (EditText) rootView.findViewById(R.id.et_customer_name);
        mDistrictView = (TextView) rootView.findViewById(R.id.tv_district);
        mCustomerKindView = (TextView) rootView.findViewById(R.id.tv_customer_kind);
        mMainBusinessView = (EditText) rootView.findViewById(R.id.et_main_business);
        mContactManNamesView = (EditText) rootView.findViewById(R.id.et_contact_man_names);
        mContactNumView = (EditText) rootView.findViewById(R.id.et_contact_num);
        mChargeManView = (TextView) rootView.findViewById(R.id.tv_charge_man);
        // Read here, not in onCreate, because the switch below sets mMenuRes and the listeners
        // from it.
        mType = getArguments().getInt("com.velvenor.managesystem.EXTRA_TYPE");

        // 1 = add, 2 = change, 3 = view
        switch (mType) {
            // Add mode: the form starts empty and the three picker fields open their dialogs or
            // picker on click.
            case 1:
                getActivity().getActionBar().setTitle(R.string.add_customer);
                mCustomerKindView.setOnClickListener(this);
                mDistrictView.setOnClickListener(this);
                mChargeManView.setOnClickListener(this);
                mMenuRes = R.menu.customer_browser;
                break;
            // Edit mode also copies the district and kind codes, so an unchanged save sends the
            // record's existing codes.
            case 2:
                getActivity().getActionBar().setTitle(R.string.customer_detail);
                mCustomerKindView.setOnClickListener(this);
                mDistrictView.setOnClickListener(this);
                mChargeManView.setOnClickListener(this);
                mMenuRes = R.menu.menu_customer;
                mContactManNamesView.setText(mCustomer.getContactManNames());
                mContactNumView.setText(mCustomer.getContactNum());
                mMainBusinessView.setText(mCustomer.getMainBusiness());
                mCustomerNameView.setText(mCustomer.getCustomerName());
                mDistrictView.setText(mCustomer.getDistrictDesc());
                mCustomerKindView.setText(mCustomer.getCustomerKindName());
                mCustomerKindCode = mCustomer.getCustomerKindCode();
                mDistrictCode = mCustomer.getDistrictCode();
                mChargeManView.setText(mCustomer.getChargeManNames());
                break;
            // View mode disables the text fields and sets no click listeners, so the picker fields
            // cannot be changed either.
            case 3:
                getActivity().getActionBar().setTitle(R.string.view_customer);
                mContactManNamesView.setEnabled(false);
                mContactNumView.setEnabled(false);
                mMainBusinessView.setEnabled(false);
                mCustomerNameView.setEnabled(false);
                mMenuRes = R.menu.customer_view;
                mContactManNamesView.setText(mCustomer.getContactManNames());
                mContactNumView.setText(mCustomer.getContactNum());
                mMainBusinessView.setText(mCustomer.getMainBusiness());
                mCustomerNameView.setText(mCustomer.getCustomerName());
                mDistrictView.setText(mCustomer.getDistrictDesc());
                mCustomerKindView.setText(mCustomer.getCustomerKindName());
                mChargeManView.setText(mCustomer.getChargeManNames());
                break;
            default:
                break;
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // District and kind use in-app dialogs. Charge man opens a multi-select person search
        // whose result comes back under request code 5.
        switch (v.getId()) {
            case R.id.tv_district:
                showDialog(0);
                break;
            case R.id.tv_customer_kind:
                showDialog(1);
                break;
            case R.id.tv_charge_man:
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 5);
                break;
            default:
                break;
        }
    }

    /**
     * The index is also the target request code, so a dialog's OK result comes back to
     * onActivityResult under the same number. Indices 4 and 7 show the same prompt but lead to
     * different actions: 4 approves only, and 7 saves and then approves. Any other index returns
     * without showing anything.
     */
    private void showDialog(int currentIndex) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment dialog;
        switch (currentIndex) {
            case 0:
                dialog = new DistrictDialogFragment();
                break;
            case 1:
                dialog = new UnitTypeDialogFragment();
                break;
            case 3:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.hint_deleteConfirm);
                break;
            case 4:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.hint_submitConfirm);
                break;
            case 7:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.hint_submitConfirm);
                break;
            default:
                return;
        }
        dialog.setTargetFragment(CustomerDetailFragment.this, currentIndex);
        dialog.show(fragmentManager, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A 0 resource means an unknown mode, so no menu items appear.
        if (mMenuRes != 0) {
            inflater.inflate(mMenuRes, menu);

            // In add mode the second item of the inflated customer_browser menu is retitled as
            // submit. This depends on the item order in that menu resource.
            if (1 == mType) {
                MenuItem changeSubmit = menu.getItem(1);
                changeSubmit.setTitle(R.string.submit);
            }
        }
    }

    /**
     * Edit, delete and submit of an existing record need two checks. The current user must match
     * the record's registering staff id, and the data status must be "new" or "newback", compared
     * without case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String creater = "";
        if (mCustomer != null) {
            creater = mCustomer.getRegStaffId();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.action_save:
                // Code 6 saves straight away after validation, with no confirmation.
                validateAndSubmit(6);
                return true;
            case R.id.action_menu_change_cancel:
                if (!CurrentUser.newInstance(getActivity()).isCreater(creater)) {
                    Toast.makeText(getActivity(), R.string.hint_not_creater, Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (mCustomer.getDataStatus().equalsIgnoreCase("new") ||
                        mCustomer.getDataStatus().equalsIgnoreCase("newback")) {
                    // Editing opens a second screen in mode 2 under request code 2. When that
                    // screen saves, onActivityResult finishes this one too.
                    Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_detail", mCustomer);
                    intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 2);
                    startActivityForResult(intent, 2);
                } else {
                    Toast.makeText(getActivity(), R.string.hint_can_not_change, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_delete:
                if (!CurrentUser.newInstance(getActivity()).isCreater(creater)) {
                    Toast.makeText(getActivity(), R.string.hint_not_creater, Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (mCustomer.getDataStatus().equalsIgnoreCase("new") ||
                        mCustomer.getDataStatus().equalsIgnoreCase("newback")) {
                    // Only asks for confirmation. The delete request itself is sent when the
                    // dialog returns OK under code 3.
                    showDialog(3);
                } else {
                    Toast.makeText(getActivity(), R.string.hint_can_not_change, Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.action_submit:
                // A new record is validated, confirmed, saved and then approved. An existing
                // record goes to confirmation 4, which calls approve without saving.
                if (1 == mType) {
                    validateAndSubmit(7);
                } else {
                    if (!CurrentUser.newInstance(getActivity()).isCreater(creater)) {
                        Toast.makeText(getActivity(), R.string.hint_not_creater, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (mCustomer.getDataStatus().equalsIgnoreCase("new") ||
                            mCustomer.getDataStatus().equalsIgnoreCase("newback")) {
                        showDialog(4);
                    } else {
                        Toast.makeText(getActivity(), R.string.hint_can_not_change, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case R.id.action_change_submit:
                validateAndSubmit(6);
                return true;
            // Uses the stored record's name and district text, not the form fields. Both must be
            // non-empty.
            case R.id.action_search_customer:
                String name = mCustomer.getCustomerName();
                String addressDetail = mCustomer.getDistrictDesc();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(addressDetail)) {
                    PoiSearch.Query query = new PoiSearch.Query(name, "170000", addressDetail);

                    // Asks for the first page of at most ten results. Only the first hit is used
                    // in onPoiSearched.
                    query.setPageSize(10);
                    query.setPageNum(0);
                    PoiSearch poiSearch = new PoiSearch(getActivity(), query);
                    poiSearch.setOnPoiSearchListener(this);
                    MyUtils.showProgressDialog(getActivity());
                    // Runs asynchronously. The progress dialog shown above is cancelled in
                    // onPoiSearched.
                    poiSearch.searchPOIAsyn();
                } else {
                    Toast.makeText(getActivity(), R.string.hint_customer_district, Toast.LENGTH_SHORT).show();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 6 saves directly, 7 asks for confirmation before saving and approving
    private void validateAndSubmit(int requestCode) {
        getActivity();
        if (!MyUtils.isNetWorkAvailable()) {
            Toast.makeText(getActivity(), R.string.hint_network_broke, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean hasEmpty = MyUtils.checkEmpty(mContactManNamesView) || MyUtils.checkEmpty(mContactNumView)
                || MyUtils.checkEmpty(mMainBusinessView) || MyUtils.checkEmpty(mCustomerNameView)
                || MyUtils.checkEmpty(mDistrictView) || MyUtils.checkEmpty(mCustomerKindView);
        if (hasEmpty) {
            Toast.makeText(getActivity(), R.string.hint_cannot_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!MyUtils.checkPhoneNum(mContactNumView.getText().toString().trim())) {
            Toast.makeText(getActivity(), R.string.hint_valid_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // A request code other than 6 or 7 passes every check and then does nothing.
        if (6 == requestCode) {
            saveCustomer(requestCode);
        } else if (7 == requestCode) {
            showDialog(7);
        }
    }

    /**
     * Sends the form under mRecordId. On result "1", code 6 finishes with RESULT_OK, while code 7
     * goes on to approve, which shows its own progress dialog and finishes the activity itself.
     */
    private void saveCustomer(final int requestCode) {
        // Keeps a reference to the fragment, because inside the anonymous callback this refers to
        // the VolleyResponse.
        final CustomerDetailFragment fragment = this;
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/save_andriod.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mRecordId);
        params.put("customerName", mCustomerNameView.getText().toString().trim());
        params.put("districtDesc", mDistrictView.getText().toString().trim());
        params.put("districtCode", mDistrictCode);
        params.put("mainBusiness", mMainBusinessView.getText().toString().trim());
        params.put("contactNum", mContactNumView.getText().toString().trim());
        params.put("contactManNames", mContactManNamesView.getText().toString().trim());
        params.put("customerKindCode", mCustomerKindCode);

        // Example: in edit mode with no person picked, mChargeManNames is null, so the record's
        // stored ids and names are sent unchanged.
        if (TextUtils.isEmpty(mChargeManNames)) {
            params.put("chargeManIds", mCustomer.getChargeManIds());
            params.put("chargeManNames", mCustomer.getChargeManNames());
        } else {
            params.put("chargeManIds", mChargeManIds);
            params.put("chargeManNames", mChargeManNames);
        }

        mVolleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                try {
                    MyUtils.cancelProgressDialog();
                    LogUtil.logNotice("response=" + response);
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // A body that parses to null or has no result is reported as an error, not
                    // ignored.
                    if (message == null || message.getResult() == null) {
                        Toast.makeText(fragment.getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = message.getResult();
                    // Any result other than "0" or "1" only closes the progress dialog, with no
                    // message.
                    if (result.equals("0")) {
                        Toast.makeText(fragment.getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        if (6 == requestCode) {
                            Toast.makeText(fragment.getActivity(), R.string.hint_submit_success, Toast.LENGTH_SHORT).show();
                            fragment.getActivity().setResult(Activity.RESULT_OK);
                            fragment.getActivity().finish();
                        } else if (7 == requestCode) {
                            fragment.approve();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.logTrace("error=" + e);
                    Toast.makeText(fragment.getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                }
            }

            // A network failure closes the progress dialog and shows an error message.
            @Override
            public final void onFailure(VolleyError error) {
                MyUtils.cancelProgressDialog();
                Toast.makeText(fragment.getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dialog and picker results share this method, so request codes
        // 0–7 here must stay in step with those used in showDialog (0, 1, 3, 4, 7), the person
        // picker (5) and the edit screen (2).
        if (resultCode == Activity.RESULT_OK) {
            // Codes 0 and 1 return a CustomerDialog: its name is shown and its id becomes the code
            // sent on save.
            if (requestCode == 0 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                mDistrictView.setText(customerDialog.getName());
                mDistrictCode = customerDialog.getId();
            }

            if (requestCode == 1 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                mCustomerKindView.setText(customerDialog.getName());
                mCustomerKindCode = customerDialog.getId();
            }

            if (requestCode == 5 && data != null) {
                // Both fields are assigned even when empty, but the view changes only for
                // non-empty names. With empty names, saveCustomer falls back to the record's
                // values.
                mChargeManNames = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                mChargeManIds = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                if (!TextUtils.isEmpty(mChargeManNames)) {
                    mChargeManView.setText(mChargeManNames);
                }
            }

            // The edit screen saved, so this screen passes the OK on and closes to let its caller
            // refresh.
            if (requestCode == 2) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            // Delete confirmed. It uses mCustomer.getId(), which is reachable only from the delete
            // menu item on an existing record.
            if (requestCode == 3) {
                MyUtils.showProgressDialog(getActivity());
                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/del.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("id", mCustomer.getId());

                LogUtil.logNotice("url=" + ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/del.ht"));
                LogUtil.logNotice("params=" + params.toString());
                mVolleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String response) {
                        try {
                            MyUtils.cancelProgressDialog();
                            LogUtil.logNotice("response=" + response);
                            Gson gson = new Gson();
                            SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                            if (message == null || message.getResult() == null) {
                                Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String result = message.getResult();
                            // Same result handling as saveCustomer: "0" is an error, "1" finishes
                            // with RESULT_OK, and anything else only closes the progress dialog.
                            if (result.equals("0")) {
                                Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.hint_submit_success, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } catch (JsonSyntaxException e) {
                            LogUtil.logTrace("error=" + e);
                            Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onFailure(VolleyError error) {
                        MyUtils.cancelProgressDialog();
                        Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Submit confirmed for an existing record: approve only, with no save.
            if (requestCode == 4) approve();

            // Submit confirmed in add mode: save first. The success callback then calls approve.
            if (requestCode == 7) saveCustomer(7);

            // The superclass is called only for OK results, since the whole body is inside the
            // RESULT_OK check.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Package-private and final so the save callback can reach it through the captured fragment.
     * It approves under mRecordId, sent as "ids". That is the same id a preceding save used.
     */
    final void approve() {
        MyUtils.showProgressDialog(getActivity());
        String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/approve.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", mRecordId);

        LogUtil.logNotice("url=" + ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/approve.ht"));
        LogUtil.logNotice("params=" + params.toString());
        mVolleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                try {
                    MyUtils.cancelProgressDialog();
                    LogUtil.logNotice("response=" + response);
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    if (message == null || message.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String result = message.getResult();
                    // A result of "1" finishes the activity with RESULT_OK, whether approval came
                    // after a save or on its own.
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.hint_submit_success, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.logTrace("error=" + e);
                    Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void onFailure(VolleyError error) {
                MyUtils.cancelProgressDialog();
                Toast.makeText(getActivity(), R.string.hint_submit_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only searchPOIAsyn is ever started, so no detail results are handled here.
     */
    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int code) {

    }

    /**
     * The progress dialog is cancelled before any branch. A code of 0 opens LocationActivity with
     * the first POI, and codes 27, 32 and all others each show a different hint. A null result or
     * empty list on code 0 throws, and the catch shows the location error hint instead.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        MyUtils.cancelProgressDialog();
        try {
            if (rCode == 0) {
                ArrayList<PoiItem> lists = result.getPois();
                PoiItem lastItem = lists.get(0);
                Intent intent = new Intent(getActivity(), LocationActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_NAME", lastItem);
                startActivity(intent);
            } else if (rCode == 27) {
                Toast.makeText(getActivity(), R.string.hint_permission_fail, Toast.LENGTH_SHORT).show();
            } else if (rCode == 32) {
                Toast.makeText(getActivity(), R.string.hint_no_result, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.hint_search_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LogUtil.logWarn("locationError");
            ToastUtil.showToastById(R.string.hint_location_error);
        }
    }
}
