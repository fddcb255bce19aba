/*
 * Binds an invoice record into the status list row. Contract name, content and amount go into the
 * second to fourth text views through format strings, and the status goes to the first.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.base.BaseStatusListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.List;
import com.velvenor.managesystem.R;

/**
 * 开票单(发票管理) adapter
 */
public class ReceiptAdapter extends BaseStatusListAdapter {

    public ReceiptAdapter(Context context, List mys) {
        super(context, mys);
    }

    @Override
    public final void bindView(BaseStatusListAdapter.ViewHolder holder, Object obj) {
        RProInvoiceRecd item = (RProInvoiceRecd) obj;
        // A missing contract name gets its own "none" string instead of the format string with a
        // null argument; the content below is handled the same way.
        if (item.getContractBillName() != null) {
            holder.secondTextView.setText(getContext().getString(R.string.receipt_contract_format, item.getContractBillName()));
        } else {
            holder.secondTextView.setText(getContext().getString(R.string.receipt_contract_none));
        }

        if (item.getContent() != null) {
            holder.thirdTextView.setText(getContext().getString(R.string.receipt_content_format, item.getContent()));
        } else {
            holder.thirdTextView.setText(getContext().getString(R.string.receipt_content_none));
        }

        // Concatenating with "" turns whatever getContractAmount returns into a String for the
        // format argument. A null value becomes the text "null".
        String amount = item.getContractAmount() + "";
        holder.fourthTextView.setText(getContext().getString(R.string.receipt_amount_format, amount));
        String status = item.getDataStatus();
        // Status text and colours are left to MyUtils.setStatusView; the status shows in the first
        // text view, which this adapter leaves free.
        MyUtils.setStatusView(getContext(), holder.firstTextView, status);
    }
}
