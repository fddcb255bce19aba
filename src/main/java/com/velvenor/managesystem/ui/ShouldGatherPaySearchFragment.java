/*
 * Lets the user edit a ShouldGgatherPay filter and hands it back to the calling activity as a
 * result. newInstance stores the list type and the current query in the arguments, and onCreate
 * reads them back. onCreateView fills the widgets from the query and relabels the title and check
 * boxes for the pay or gather case. Clicks and check changes write straight into the shared query
 * field. The party picker and the two date dialogs report back through onActivityResult with
 * request codes 2, 0 and 1. The accept item returns the query only when at least one settlement
 * flag is set.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;

/**
 * The fragment is its own click and checked-change listener, so every widget event goes through
 * onClick or onCheckedChanged and ends up in the query field.
 */
public class ShouldGatherPaySearchFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Result key under which the edited query goes back to the list fragment, which replaces its
     * own query with it.
     */
    public static final String EXTRA_QUERY_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_QUERY_VALUE";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_TYPE";
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_VALUE";
    /**
     * EXTRA_PAY and EXTRA_GATHER are used as values stored under EXTRA_TYPE, not as keys; the pay
     * and gathering list fragments pass one of them.
     */
    public static final String EXTRA_PAY = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_PAY";
    public static final String EXTRA_GATHER = "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_GATHER";
    private TextView partNameView;
    private TextView startTimeView;
    private TextView endTimeView;
    private CheckBox hasPayBox, notPayBox, partPayBox;
    /**
     * onCreate replaces this default with the argument value, and onCreateView reads it without a
     * null check, so newInstance is expected to receive a non-null query.
     */
    private ShouldGgatherPay query = new ShouldGgatherPay();
    private String extraType; // 父fragment传递的类型

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when the manifest declares a parent activity; the same check
        // guards navigation in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        query = (ShouldGgatherPay) getArguments().getSerializable(EXTRA_VALUE);
        extraType = getArguments().getString(EXTRA_TYPE);
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_should_gather_search, parent, false);
        // 查找控件
        partNameView = (TextView) v.findViewById(R.id.fragment_shouldSearch_partNameView);
        startTimeView = (TextView) v.findViewById(R.id.fragment_shouldSearch_startTimeView);
        endTimeView = (TextView) v.findViewById(R.id.fragment_shouldSearch_endTimeView);
        hasPayBox = (CheckBox) v.findViewById(R.id.fragment_shouldSearch_payBox);
        notPayBox = (CheckBox) v.findViewById(R.id.fragment_shouldSearch_notPayBox);
        partPayBox = (CheckBox) v.findViewById(R.id.fragment_shouldSearch_partPayBox);
        // 默认值
        startTimeView.setText(query.getStratTime());
        endTimeView.setText(query.getEndTime());

        // 内容赋值
        partNameView.setText(query.getPartName());
        startTimeView.setText(query.getStratTime());
        endTimeView.setText(query.getEndTime());
        // A flag counts as set whenever it is non-empty, and onCheckedChanged writes "T" or "", so
        // the checked state of each box matches the flag both ways.
        if (!TextUtils.isEmpty(query.getHaspay())) {
            hasPayBox.setChecked(true);
        } else {
            hasPayBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(query.getNotPay())) {
            notPayBox.setChecked(true);
        } else {
            notPayBox.setChecked(false);
        }
        if (!TextUtils.isEmpty(query.getPartPay())) {
            partPayBox.setChecked(true);
        } else {
            partPayBox.setChecked(false);
        }
        // 根据类型改变表头显示。
        if (EXTRA_PAY.equalsIgnoreCase(extraType)) {
            getActivity().getActionBar().setTitle(R.string.title_should_pay);
            hasPayBox.setText(R.string.payRecord);
            notPayBox.setText(R.string.notPay);
            partPayBox.setText(R.string.partPay);
        } else if (EXTRA_GATHER.equalsIgnoreCase(extraType)) {
            getActivity().getActionBar().setTitle(R.string.title_should_gather);
            hasPayBox.setText(R.string.gatheringRecord);
            notPayBox.setText(R.string.notGather);
            partPayBox.setText(R.string.part);
        }

        // Listeners are attached only after the boxes have been set from the query, so restoring
        // their state does not fire onCheckedChanged.
        partNameView.setOnClickListener(this);
        // 设置时间选择器
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        hasPayBox.setOnCheckedChangeListener(this);
        notPayBox.setOnCheckedChangeListener(this);
        partPayBox.setOnCheckedChangeListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fragment_shouldSearch_partNameView:
            // Request code 2 marks the enterprise picker; onActivityResult reads the chosen
            // enterprise back under that code.
            Intent i = new Intent(getActivity(), EnterprisePagerActivity.class);
            startActivityForResult(i, 2);
            break;
        case R.id.fragment_shouldSearch_startTimeView:
            new Date();
            // The argument becomes the dialog's target request code: 0 updates the start date and
            // 1 the end date in onActivityResult.
            showDatePicker(0);
            break;
        case R.id.fragment_shouldSearch_endTimeView:
            new Date();
            showDatePicker(1);
            break;
        default:
            break;
        }

    }

    /**
     * Mirrors each box into its flag. For example, unchecking the not-paid box sets notPay to "",
     * and the accept handler then treats that status as unselected.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.fragment_shouldSearch_payBox:
            if (isChecked) {
                query.setHaspay("T");
            } else {
                query.setHaspay("");
            }
            break;
        case R.id.fragment_shouldSearch_notPayBox:
            if (isChecked) {
                query.setNotPay("T");
            } else {
                query.setNotPay("");
            }
            break;
        case R.id.fragment_shouldSearch_partPayBox:
            if (isChecked) {
                query.setPartPay("T");
            } else {
                query.setPartPay("");
            }
            break;
        default:
            break;
        }
    }

    /**
     * 显示时间选择器对话框
     *
     * @param TAG
     *            对话框的返回值
     */
    private void showDatePicker(int TAG) {
        DialogFragment dialog = null;
        // Both cases build the same dialog; only TAG differs, and it travels as the target request
        // code that tells onActivityResult which date to set.
        switch (TAG) {
        case 0:
            dialog = new BaseYMDTimeDialogFragment();
            break;
        case 1:
            dialog = new BaseYMDTimeDialogFragment();
            break;
        default:
            break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog returns its result to this fragment's onActivityResult, with TAG as the
        // request code and the picked Date under the extra read there.
        dialog.setTargetFragment(this, TAG);
        dialog.show(fm, "");
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.accept, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果返回结果不是OK就退出
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 如果是来自时间对话框的结果
        if (requestCode == 0 && data != null) {
            // 从返回的根据包中获取日期对象
            Date time = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            // Dates are kept as yyyy-MM-dd strings, the form the list fragments send as
            // beginregDate and endregDate.
            String mTime = MyDateUtil.formatDate(time, "yyyy-MM-dd");
            // 把时间日期赋值到当前对象中
            query.setStratTime(mTime);
            // 界面上赋值
            startTimeView.setText(query.getStratTime());
        }
        if (requestCode == 1 && data != null) {
            Date time = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String mTime = MyDateUtil.formatDate(time, "yyyy-MM-dd");
            query.setEndTime(mTime);
            // 界面上显示
            endTimeView.setText(query.getEndTime());
        } else {
            // The enterprise's id becomes partId and its name partName; both go to the server
            // unchanged as request parameters.
            if (requestCode == 2) {
                EnterpriseList mEnterprise = (EnterpriseList) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
                query.setPartId(mEnterprise.getId());
                query.setPartName(mEnterprise.getEnterpriseName());
                partNameView.setText(query.getPartName());

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 按钮点击事件监听
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            return true;
        case R.id.menu_item_accept:
            Intent intent = new Intent();

            // Accept is refused while all three flags are empty: a toast is shown and false is
            // returned, so the activity stays open and no result is set.
            if (TextUtils.isEmpty(query.getHaspay()) && TextUtils.isEmpty(query.getNotPay())
                    && TextUtils.isEmpty(query.getPartPay())) {
                ToastUtil.showToastById(R.string.toast_contacts_search);
                return false;
            } else {
                // The edited query becomes the activity result, and finishing triggers the
                // caller's onActivityResult with request code 0.
                intent.putExtra(EXTRA_QUERY_VALUE, query);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The type should be EXTRA_PAY or EXTRA_GATHER; the query is stored as a Serializable argument
     * and read back in onCreate.
     */
    public static Fragment newInstance(String type, ShouldGgatherPay mQuery) {
        Bundle b = new Bundle();
        b.putString(EXTRA_TYPE, type);
        b.putSerializable(EXTRA_VALUE, mQuery);
        Fragment f = new ShouldGatherPaySearchFragment();
        f.setArguments(b);
        return f;
    }
}
