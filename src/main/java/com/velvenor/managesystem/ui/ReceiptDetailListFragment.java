/*
 * Shows the line items of one receipt as a three-column table and lets the user add them, pull
 * them from a contract, open one for editing and save them all at once. All item data lives in the
 * shared ReceiptDetailLab: loading replaces its contents, contract fetches append to it, rows are
 * opened by Lab index, and saving posts the whole Lab list as JSON. A mode set in onCreate from
 * the receipt's dataStatus decides caching, pull-to-refresh and whether the edit menu appears. The
 * Lab's unsaved flag decides whether navigateBack asks before leaving.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.ReceiptDetailOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 新建收款明细  进入有两种情况 新建收款  和编辑收款 收款id 不同 区别数据来源
 */
public class ReceiptDetailListFragment extends BaseListFragment {
    protected RProInvoiceRecd mReceipt;
    protected int mode;//模式 0无权限可修改数据 1新建 2编辑 3待审批 4审批通过

    private BaseTableListAdapter mAdapter;

    public ReceiptDetailListFragment() {

    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/getList.ht";
    }

    @Override
    protected final void loadData(boolean isCache, boolean showNotNetWorkProgress) {
        if (mode == 1) {
            super.loadData(false, true);
        } else {
            super.loadData(true, false);
        }
    }

    @Override
    protected final boolean isPullToRefreshDisabled() {
        return mode == 1;
    }


    /**
     * Stores the receipt under the key that onCreate reads back. Null is allowed and means a new
     * receipt.
     */
    public static ReceiptDetailListFragment newInstance(RProInvoiceRecd receipt) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_RECEIPT", receipt);

        ReceiptDetailListFragment fragment = new ReceiptDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.detail_info);
        // The Lab is shared, so it is emptied and its unsaved flag cleared first. Otherwise the
        // rows and dirty state of a receipt opened earlier would show up here.
        ReceiptDetailLab.get(getActivity()).removeAll();
        ReceiptDetailLab.get(getActivity()).setUnsaved(false);
        mReceipt = (RProInvoiceRecd) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_RECEIPT");
        // No receipt means mode 1. Otherwise the status picks the mode: "waitCheck" gives 3,
        // "checkPass" gives 4, and "abort" or "new" gives 2. Any other status leaves the field at
        // its default 0.
        if (mReceipt == null) {
            mode = 1;
        } else {
            String dataStatus = mReceipt.getDataStatus();
            if (dataStatus.equals("waitCheck")) {
                mode = 3;//审批中
            }

            if (dataStatus.equals("checkPass")) {
                mode = 4;//审批通过
            }
            if (dataStatus.equals("checkPass")
                    ) {
                mode = 4;//审批通过
            }
            if (dataStatus.equals("abort")
                    || dataStatus.equals("new")) {
                mode = 2;
            }
        }
        // mode and mReceipt are set before the base onCreate runs, so any base-class work that
        // calls this class's overrides already sees them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Requests the rows whose mainId is this receipt's id, scoped to the current user's member
        // code.
        HashMap<String, String> params = new HashMap<>();
        params.put("mainId", mReceipt == null ? "" : mReceipt.getId());
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        List<RProInvoiceRecdSub> listInfo;
        // A body that is not valid JSON is rethrown, so the list shows the parse error instead of
        // an empty table.
        try {
            ReceiptDetailOriginal original = new Gson().fromJson(response, ReceiptDetailOriginal.class);
            listInfo = original.getRows();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw e;
        }
        // Replaces the Lab contents rather than appending to them, then binds from the Lab list so
        // the table and the Lab hold the same rows.
        ReceiptDetailLab.get(getActivity()).removeAll();
        ReceiptDetailLab.get(getActivity()).addAll(listInfo);
        bindAdapter(ReceiptDetailLab.get(getActivity()).getList());
    }

    void bindAdapter(List<RProInvoiceRecdSub> listInfo) {
        if (listInfo == null) {
            listInfo = new ArrayList<>();
        }
        // Keys are column headers and values are field names of RProInvoiceRecdSub. LinkedHashMap
        // keeps insertion order, so columns appear as name, quantity, amount.
        LinkedHashMap<String, String> columnsMap = new LinkedHashMap<>();
        columnsMap.put("货品名称", "materialName");
        columnsMap.put("数量", "mnumber");
        columnsMap.put("金额", "msumPrice");
        mAdapter = new BaseTableListAdapter<>(getActivity(), listInfo, columnsMap, new RProInvoiceRecdSub());
        setListAdapter(mAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), ReceiptDetailActicity.class);
        // With no receipt, a placeholder with status "new" is created so a status can be passed
        // on. mReceipt stays non-null from then on.
        if (mReceipt == null) {
            mReceipt = new RProInvoiceRecd();
            mReceipt.setDataStatus("new");
        }
        // The Lab index is position minus one, so list position 1 opens the first Lab row. Request
        // code 0 is the one onActivityResult rebinds on.
        i.putExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID", ReceiptDetailLab.get(getActivity()).getList().get(position - 1).getId());
        i.putExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_DATA_STATUS", mReceipt.getDataStatus());
        startActivityForResult(i, 0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only modes 1 and 2 inflate detail_menu. Every other mode, including pending approval and
        // approved, gets only the base menu.
        switch (mode) {
            case 1://新建收款明细
                inflater.inflate(R.menu.detail_menu, menu);
                break;
            case 2://编辑
                inflater.inflate(R.menu.detail_menu, menu);
                break;
            default:
                super.onCreateOptionsMenu(menu, inflater);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intent i;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                break;
            case R.id.action_add_repair://新建
                i = new Intent(getActivity(), ReceiptDetailActicity.class);
                // Opens an empty detail with status "new" under request code 0, so the table is
                // rebound on return.
                i.putExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_DATA_STATUS", "new");
                startActivityForResult(i, 0);
                break;

            case R.id.action_save:
                // An empty Lab is never posted; the user gets a toast instead.
                if (ReceiptDetailLab.get(getActivity()).getList().size() == 0) {
                    ToastUtil.showToast("列表数据为空无法保存");
                } else {
                    saveBatch();
                }
                break;

            case R.id.project_material_detail_menu_item:
                if (mode == 3 || mode == 4) {
                    ToastUtil.showToast("只有草稿或终止状态可以修改");
                } else {
                    //从合同获取物料明细
                    String receiptId = SharedPreferencesUtil.getString2(getActivity(), "RECEIPT_ID", "");
                    // These ids come from SharedPreferences. They are checked in the order receipt
                    // id, contract id, contract type, and only the first empty one is reported.
                    String contractId = SharedPreferencesUtil.getString2(getActivity(), "RECEIPT_CONTRACT_ID", "");
                    String contractType = SharedPreferencesUtil.getString2(getActivity(), "RECEIPT_CONTRACT_TYPE", "");
                    if (TextUtils.isEmpty(receiptId)) {
                        ToastUtil.showToast("无法获取主表id");
                    } else if (TextUtils.isEmpty(contractId)) {
                        ToastUtil.showToastById(R.string.noContractInfo);
                    } else if (TextUtils.isEmpty(contractType)) {
                        ToastUtil.showToast("无法获取合同类型");
                    } else {
                        // The contract ids go through MyUtils.formatIds before being sent as ids.
                        // The response handler appends the returned rows to the Lab and marks them
                        // unsaved.
                        String contractId1 = MyUtils.formatIds(contractId);
                        MyUtils.showDialogLoading(getActivity());
                        final String url2 = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/getMaterialDetailsById.ht");
                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("recdId", receiptId); // 主表id
                        params2.put("ids", contractId1);
                        params2.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
                        params2.put("contractOrderType", contractType);
                        activity.sendRequest(url2, params2, new ContractMaterialResponse(this));
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    protected final void navigateBack() {
        // With unsaved changes, the dialog offers either saving through saveBatch or leaving by
        // finishing the activity. Without them, it navigates up only when a parent activity is
        // declared, and otherwise does nothing.
        if (ReceiptDetailLab.get(getActivity()).isUnsaved()) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("数据修改后没有保存,是否保存")
                    .setPositiveButton("保存", new SaveClickListener(this))
                    .setNegativeButton("不保存", new DiscardClickListener(this))
                    .create().show();
        } else if (NavUtils.getParentActivityName(getActivity()) != null) {
            NavUtils.navigateUpFromSameTask(getActivity());
        }
    }

    final void saveBatch() {
        // The response handler's onSuccess dismisses this loading dialog.
        MyUtils.showDialogLoading(getActivity(), R.string.loading);
        String url2 = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/saveBatchForAndroid.ht");
        HashMap<String, String> params2 = new HashMap<>();
        Gson gson = new Gson();
        // The whole Lab list is sent as one JSON array under "json", so every row is posted, not
        // only changed ones.
        params2.put("json", gson.toJson(ReceiptDetailLab.get(getActivity()).getList()));
        activity.sendRequest(url2, params2, new SaveBatchResponse(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. For request 0 the table is rebuilt from the
        // Lab alone; the returned intent is never read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                bindAdapter(ReceiptDetailLab.get(getActivity()).getList());
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * Handles the "don't save" button of navigateBack's dialog. It finishes the host activity,
     * dropping the Lab's unsaved rows without posting them.
     */
    static class DiscardClickListener implements DialogInterface.OnClickListener {

        final ReceiptDetailListFragment fragment;

        DiscardClickListener(ReceiptDetailListFragment receiptDetailListFragment) {
            this.fragment = receiptDetailListFragment;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            this.fragment.getActivity().finish();
        }
    }

    /*
     * Handles the "save" button of navigateBack's dialog by calling saveBatch. The activity is
     * finished only after the server confirms the save.
     */
    static class SaveClickListener implements DialogInterface.OnClickListener {

        final ReceiptDetailListFragment fragment;

        SaveClickListener(ReceiptDetailListFragment receiptDetailListFragment) {
            this.fragment = receiptDetailListFragment;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            this.fragment.saveBatch();
        }
    }

    /*
     * Handles the response to the contract material request. It appends the returned rows to the
     * shared Lab instead of replacing them, marks the Lab unsaved when it holds any rows, and rebinds
     * the fragment's table. Both error paths show the saveFailed toast.
     */
    static class ContractMaterialResponse extends VolleyResponse {

        final ReceiptDetailListFragment fragment;

        ContractMaterialResponse(ReceiptDetailListFragment receiptDetailListFragment) {
            this.fragment = receiptDetailListFragment;
        }

        @Override
        public final void onSuccess(String str) {
            // Closes the loading dialog before any parsing that might fail.
            MyUtils.dismissDialogLoading();
            try {
                List rows;
                try {
                    rows = new Gson().fromJson(str, ReceiptDetailOriginal.class).getRows();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    throw e;
                }
                ReceiptDetailLab.get(this.fragment.getActivity()).addAll(rows);
                // The flag is set only when the Lab is non-empty. An empty fetch onto an empty list
                // therefore does not trigger the save prompt.
                if (ReceiptDetailLab.get(this.fragment.getActivity()).getList().size() > 0) {
                    ReceiptDetailLab.get(this.fragment.getActivity()).setUnsaved(true);
                }
                this.fragment.bindAdapter(ReceiptDetailLab.get(this.fragment.getActivity()).getList());
            } catch (Exception e2) {
                LogUtil.logWarn("error");
                ToastUtil.showToastById(R.string.saveFailed);
            }
        }

        @Override
        public final void onFailure(VolleyError volleyError) {
            MyUtils.dismissDialogLoading();
            LogUtil.logWarn("VolleyError");
            ToastUtil.showToastById(R.string.saveFailed);
        }
    }

    /*
     * Handles the response to saveBatch. A result of "1" clears the unsaved flag, totals three amounts
     * over every Lab row, returns them to the calling screen as extras and finishes the activity. Any
     * other result, a parse error or a network failure shows the add_failed toast.
     */
    static class SaveBatchResponse extends VolleyResponse {

        final ReceiptDetailListFragment fragment;

        SaveBatchResponse(ReceiptDetailListFragment receiptDetailListFragment) {
            this.fragment = receiptDetailListFragment;
        }

        @Override
        public final void onSuccess(String str) {
            MyUtils.dismissDialogLoading();
            try {
                // Only the exact string "1" in the result field counts as success.
                if (new Gson().fromJson(str, SuccessMessage.class).getResult().equals("1")) {
                    ReceiptDetailLab.get(this.fragment.getActivity()).setUnsaved(false);
                    ToastUtil.showToastById(R.string.saveSuccess);
                    //保存成功之后计算汇总并跳回收款单界面
                    Double sumOutputTax = 0.0;
                    Double sumMtsumPrice = 0.0;
                    Double sumMsumPrice = 0.0;
                    for (RProInvoiceRecdSub sub : ReceiptDetailLab.get(this.fragment.getActivity()).getList()) {
                        sumOutputTax = sumOutputTax + sub.getOutputTax();
                        sumMtsumPrice = sumMtsumPrice + sub.getMtsumPrice();
                        sumMsumPrice = sub.getMsumPrice() + sumMsumPrice;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_MONEY", sumMtsumPrice);
                    intent.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_TAX", sumOutputTax);
                    intent.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SUM_MONEY", sumMsumPrice);
                    // The calling screen receives the three totals as a successful result.
                    this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    this.fragment.getActivity().finish();
                    return;
                }
                ToastUtil.showToastById(R.string.add_failed);
            } catch (Exception e) {
                LogUtil.logWarn("error");
                ToastUtil.showToastById(R.string.add_failed);
            }
        }

        @Override
        public final void onFailure(VolleyError volleyError) {
            MyUtils.dismissDialogLoading();
            LogUtil.logWarn("VolleyError");
            ToastUtil.showToastById(R.string.add_failed);
        }
    }
}
