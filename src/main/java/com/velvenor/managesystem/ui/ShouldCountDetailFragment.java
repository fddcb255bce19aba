/*
 * Shows the details of one gather-or-pay count record, handed over as a serialized GatherPayCount
 * plus a type string. newInstance puts both into the arguments bundle, onCreate reads them back,
 * and onCreateView fills the views. The type chooses the action bar title and five field labels,
 * and each record field is shown when non-empty. An empty other-help, part-name or contract-kind
 * field hides its whole row, while an empty amount field keeps the layout's own text.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ShouldGatherPayCount.GatherPayCount;

/**
 * 功能：应收账款详情
 */
public class ShouldCountDetailFragment extends Fragment{

    /**
     * Argument keys, also used by ShouldCountDetailActivity to read its intent extras.
     */
    public static final String EXTRA_VALUE="com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_VALUE";
    public static final String EXTRA_TYPE="com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_TYPE";
    private GatherPayCount gatherPayCount;
    private TextView otherHelpView,partNameView,contractKindView,contractAmountView,makedContractAmountView,residualContractAmountView,makedInvoiceAmountView,residualInvoiceAmountView;
    /**
     * Labels that get new text only when type matches one of the two known values.
     */
    private TextView otherHelpLabel,contractAmountLabel,makedContractAmountLabel,residualContractAmountLabel,residualInvoiceAmountLabel;
    private LinearLayout otherHelpLayout,partNameLayout,contractKindLayout;
    /**
     * 类型：应收或应付
     */
    private String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (android.support.v4.app.NavUtils.getParentActivityName(getActivity()) != null)
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // Both values come from the bundle set in newInstance; arguments are kept when the
        // fragment is recreated, so the record survives a rebuild.
        gatherPayCount= (GatherPayCount) getArguments().getSerializable(EXTRA_VALUE);
        type=getArguments().getString(EXTRA_TYPE);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_should_count_detail, container, false);
        otherHelpView=(TextView) view.findViewById(R.id.tv_other_help);
        otherHelpLabel=(TextView) view.findViewById(R.id.tv_label_other_help);
        partNameView=(TextView) view.findViewById(R.id.tv_part_name);
        contractKindView=(TextView) view.findViewById(R.id.tv_contract_kind);
        contractAmountView=(TextView) view.findViewById(R.id.tv_contract_amount);
        contractAmountLabel=(TextView) view.findViewById(R.id.tv_label_contract_amount);
        makedContractAmountView=(TextView)view.findViewById(R.id.tv_maked_contract_amount);
        makedContractAmountLabel=(TextView)view.findViewById(R.id.tv_label_maked_contract_amount);
        residualContractAmountView=(TextView)view.findViewById(R.id.tv_residual_contract_amount);
        residualContractAmountLabel=(TextView)view.findViewById(R.id.tv_label_residual_contract_amount);
        makedInvoiceAmountView=(TextView)view.findViewById(R.id.tv_maked_invoice_amount);
        residualInvoiceAmountLabel=(TextView)view.findViewById(R.id.tv_label_residual_invoice_amount);
        residualInvoiceAmountView=(TextView)view.findViewById(R.id.tv_residual_invoice_amount);
        otherHelpLayout=(LinearLayout)view.findViewById(R.id.layout_other_help);
        partNameLayout=(LinearLayout)view.findViewById(R.id.layout_part_name);
        contractKindLayout=(LinearLayout)view.findViewById(R.id.layout_contract_kind);
        // Type is compared, ignoring case, against full constant strings; any other value leaves
        // the title and labels as the layout defines them.
        if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER".equalsIgnoreCase(type)){
            getActivity().getActionBar().setTitle(R.string.title_should_gather_count_detail);
            otherHelpLabel.setText(R.string.collection_unit);
            contractAmountLabel.setText(R.string.total_contract_amount);
            makedContractAmountLabel.setText(R.string.actual_gather_count);
            residualContractAmountLabel.setText(R.string.not_actual_gather_count);
            residualInvoiceAmountLabel.setText(R.string.not_gather_invoice_count);
        }else if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY".equalsIgnoreCase(type)){
            getActivity().getActionBar().setTitle(R.string.title_should_escrow_count_detail);
            otherHelpLabel.setText(R.string.collection_maintainer);
            contractAmountLabel.setText(R.string.agency_amount);
            makedContractAmountLabel.setText(R.string.actual_escrow_count);
            residualContractAmountLabel.setText(R.string.not_escrow_count);
            residualInvoiceAmountLabel.setText(R.string.not_escrow_invoice_count);
        }
        // Optional rows: an empty or null value hides the whole row with GONE, so it takes no
        // space.
        if(!TextUtils.isEmpty(gatherPayCount.getOtherHelp())){
            otherHelpView.setText(gatherPayCount.getOtherHelp());
        }else{
            otherHelpLayout.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(gatherPayCount.getPartName())){
            partNameView.setText(gatherPayCount.getPartName());
        }else{
            partNameLayout.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(gatherPayCount.getContractKindName())){
            contractKindView.setText(gatherPayCount.getContractKindName());
        }else{
            contractKindLayout.setVisibility(View.GONE);
        }
        // Amount rows are always shown; an empty value leaves whatever text the layout gives the
        // view.
        if(!TextUtils.isEmpty(gatherPayCount.getContractAmount())){
            contractAmountView.setText(gatherPayCount.getContractAmount());
        }
        if(!TextUtils.isEmpty(gatherPayCount.getMakedContractAmount())){
            makedContractAmountView.setText(gatherPayCount.getMakedContractAmount());
        }
        if(!TextUtils.isEmpty(gatherPayCount.getResidualContractAmount())){
            residualContractAmountView.setText(gatherPayCount.getResidualContractAmount());
        }
        if(!TextUtils.isEmpty(gatherPayCount.getMakedInvoiceAmount())){
            makedInvoiceAmountView.setText(gatherPayCount.getMakedInvoiceAmount());
        }
        if(!TextUtils.isEmpty(gatherPayCount.getResidualInvoiceAmount())){
            residualInvoiceAmountView.setText(gatherPayCount.getResidualInvoiceAmount());
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home navigates up only when a parent is declared; every item still goes on to
                // the superclass, whose result is returned.
                if (android.support.v4.app.NavUtils.getParentActivityName(getActivity()) != null)
                    android.support.v4.app.NavUtils.navigateUpFromSameTask(getActivity());
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Packs the record and type into the arguments that onCreate reads back; the record must be
     * Serializable to go into the bundle.
     */
    public static Fragment newInstance(GatherPayCount gatherPayCount,String type){
        Bundle args=new Bundle();
        args.putSerializable(EXTRA_VALUE,gatherPayCount);
        args.putString(EXTRA_TYPE,type);
        ShouldCountDetailFragment fragment=new ShouldCountDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
