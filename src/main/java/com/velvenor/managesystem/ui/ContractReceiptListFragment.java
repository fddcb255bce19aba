/*
 * Lists the customer's inbound, approved contracts that are not fully paid or fully invoiced, and
 * lets the user tick several of them. It returns their combined ids, names and amounts to the
 * caller. The customer id travels from newInstance through the arguments into getRequestParams.
 * The base list fragment sends getApiName with those params and hands the reply to onDataReceived,
 * which builds or refills the adapter. Ticking a row only redraws the list so bindItemView can
 * colour rows by checked state, and the done item reads the checked positions to build the result.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ContractOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractReceiptListFragment extends BaseListFragment {
    private String customerId;
    BaseListAdapter<rContractListMain> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so customerId is set if the base class requests data during
        // that call.
        customerId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checking is handled by the multiple-choice list itself; refreshing makes
                // bindItemView repaint each row's background from its new checked state.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        String memberCode = CurrentUser.newInstance(getActivity()).getMemberCode();
        params.put("curPage", "1");
        // Page 1 with size 10000 asks for up to 10000 rows in one response; nothing here requests
        // further pages.
        params.put("pageSize", "10000");
        params.put("memberCode", memberCode);
        params.put("ifAllpay", "F");
        params.put("ifInvoiceFinished", "F");
        params.put("contractProperty", "in");
        params.put("partId", customerId);
        params.put("dataStatus", "checkPass");
        params.put("orderField", "order_no");
        params.put("orderSeq", "desc");
        params.put("type", "mobile");
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        ContractOriginal contractOriginal = new Gson().fromJson(response, ContractOriginal.class);
        List<rContractListMain> listData = contractOriginal.getRows();
        // A reply without rows yields an empty list, so the adapter is never built on null.
        if (listData == null) {
            listData = new ArrayList<rContractListMain>();
        }

        // The adapter is created once, on the first reply; later replies replace its contents in
        // place so the list view keeps the same adapter.
        if (adapter == null) {
            adapter = new BaseListAdapter<rContractListMain>(getActivity(), listData) {

                @SuppressLint("NewApi")
                @Override
                public final void bindView(int position, ViewHolder holder, rContractListMain item) {
                    holder.text1.setText(getContext().getString(R.string.bill_code));
                    holder.extraText1.setText(item.getContractCode());
                    holder.text2.setText(getContext().getString(R.string.order_name));
                    holder.extraText2.setText(item.getContractName());
                    // list positions are offset by one against adapter positions
                    if (listView.isItemChecked(position + 1)) {
                        holder.root.setBackground(getContext().getResources().getDrawable(R.color.list_item_checked_bg));
                    } else {
                        holder.root.setBackground(getContext().getResources().getDrawable(R.color.white_pure));
                    }
                }
            };

            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(listData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_done_right, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnResult = true;
        switch (item.getItemId()) {
            case R.id.menu_done:
                SparseBooleanArray checkResult = listView.getCheckedItemPositions();
                if (checkResult != null) {
                    RProInvoiceRecd rProInvoiceRecd = new RProInvoiceRecd();
                    rProInvoiceRecd.setOrderType("contract");
                    ArrayList<String> idList = new ArrayList<String>();
                    ArrayList<String> valueList = new ArrayList<String>();
                    double contractAmount = 0;
                    double residualInvoiceAmount = 0;
                    // getCheckedItemPositions can keep entries for rows that were unchecked again,
                    // stored as false, so only true values are taken.
                    for (int i = 0; i < checkResult.size(); i++) {
                        if (checkResult.valueAt(i)) {
                            // Applies the same one-place offset as bindItemView: checked list
                            // position 3 maps to adapter item 2.
                            rContractListMain item1 = adapter.getItem(checkResult.keyAt(i) - 1);
                            valueList.add(item1.getContractName());
                            idList.add(item1.getId());
                            // Totals are summed over the ticked rows, e.g. contract amounts 100
                            // and 250 give 350; with nothing ticked the result still goes back,
                            // built from empty lists with zero totals.
                            contractAmount += item1.getContractAmount();
                            residualInvoiceAmount += item1.getResidualInvoiceAmount();
                        }
                    }

                    rProInvoiceRecd.setContractId(MyUtils.listToString(idList));
                    rProInvoiceRecd.setContractName(MyUtils.listToString(valueList));
                    rProInvoiceRecd.setContractAmount(contractAmount);
                    rProInvoiceRecd.setMakedInvoiceAmount(residualInvoiceAmount);

                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_UPDATE_CONTRACT", rProInvoiceRecd);
                    // Finishing the host activity closes the whole pager and returns the selection
                    // to whichever screen started it for a result.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                break;
            default:
                returnResult = super.onOptionsItemSelected(item);
                break;
        }
        return returnResult;
    }

    /**
     * The id is kept in the arguments so onCreate can read it back, including after the fragment
     * is recreated.
     */
    public static ContractReceiptListFragment newInstance(String customerId) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID", customerId);
        ContractReceiptListFragment fragment = new ContractReceiptListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
