/*
 * Shows one receivable or payable contract record as read-only text. newInstance stores up to two
 * GatheringDetail objects and a type string. onCreate copies their values into string fields.
 * onCreateView fills the text views from those strings and hides the amount section that belongs
 * to the other type. The type is compared against EXTRA_GATHER and EXTRA_PAY, which serve as
 * values here rather than as keys.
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
import com.velvenor.managesystem.entity.ShouldGathPayList;

public class ShouldGatherPayDetailFragment extends Fragment {

    /**
     * Keys shared with ShouldGatherPayDetailActivity for the Intent extras and the fragment
     * arguments.
     */
    public static final String EXTRA_PAY_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_PAY_VALUE";
    public static final String EXTRA_GATHER_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_TYPE";
    /**
     * EXTRA_GATHER and EXTRA_PAY are the type values. If type matches neither, there is no title
     * and both amount sections stay visible and unfilled.
     */
    public static final String EXTRA_GATHER = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_GATHER";
    public static final String EXTRA_PAY = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_PAY";

    private LinearLayout gatherLayout;
    private LinearLayout payLayout;
    private String type;
    private TextView regDateView,partNameView,contractCodeView,contractAmountView
            ,gatherMadeContractView,gatherResidualContractView,gatherMadeInvoiceView,
            gatherResidualInvoiceView,payMadeContractView,payResidualContractView,payMadeInvoiceView
            ,payResidualInvoiceView,contractKindNameView,contractNameView;
    /**
     * Copied from the details in onCreate. A string stays null when its source detail is absent,
     * and onCreateView then skips its view.
     */
    private String regDate,partName,contractCode,contractAmount,gatherMadeContract,gatherResidualContract,gatherResidualInvoice,
            payMadeContract,payResidualContract,payMadeInvoice,payResidualInvoice,gatherMadeInvoice
            ,contractKindName,contractName;
    ShouldGathPayList.GatheringDetail payDetail;
    ShouldGathPayList.GatheringDetail gatherDetail;

    public static Fragment newInstance(ShouldGathPayList.GatheringDetail payValue
            ,ShouldGathPayList.GatheringDetail gatheringValue,String type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PAY_VALUE, payValue);
        args.putSerializable(EXTRA_GATHER_VALUE, gatheringValue);
        args.putString(EXTRA_TYPE, type);
        Fragment fragment = new ShouldGatherPayDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        payDetail = (ShouldGathPayList.GatheringDetail) getArguments().
                getSerializable(EXTRA_PAY_VALUE);
        gatherDetail = (ShouldGathPayList.GatheringDetail) getArguments().
                getSerializable(EXTRA_GATHER_VALUE);
        type = getArguments().getString(EXTRA_TYPE);
        // The title follows the type string, not which detail objects are present.
        if (EXTRA_GATHER.equalsIgnoreCase(type)) {
            getActivity().getActionBar().setTitle(R.string.should_gathering);
        } else if (EXTRA_PAY.equalsIgnoreCase(type)) {
            getActivity().getActionBar().setTitle(R.string.should_pays);
        }

        // The pay detail is read first and the gather detail second, so when both are present the
        // shared fields come from gatherDetail. For example, regDate ends up as
        // gatherDetail.getRegDate().
        if (payDetail != null) {
            regDate = payDetail.getRegDate();
            partName = payDetail.getPartName();
            contractKindName = payDetail.getContractKindName();
            contractName = payDetail.getContractName();
            contractCode = payDetail.getContractCode();
            contractAmount = payDetail.getContractAmount();
            payMadeContract = payDetail.getMakedContractAmount();
            payResidualContract = payDetail.getResidualContractAmount();
            payMadeInvoice = payDetail.getMakedInvoiceAmount();
            payResidualInvoice = payDetail.getResidualInvoiceAmount();
        }

        // Only the gather-prefixed amount fields are filled here, so the pay amounts keep the
        // values taken from payDetail.
        if (gatherDetail != null) {
            regDate = gatherDetail.getRegDate();
            partName = gatherDetail.getPartName();
            contractKindName = gatherDetail.getContractKindName();
            contractName = gatherDetail.getContractName();
            contractCode = gatherDetail.getContractCode();
            contractAmount = gatherDetail.getContractAmount();
            gatherMadeContract = gatherDetail.getMakedContractAmount();
            gatherResidualContract = gatherDetail.getResidualContractAmount();
            gatherMadeInvoice = gatherDetail.getMakedInvoiceAmount();
            gatherResidualInvoice = gatherDetail.getResidualInvoiceAmount();
        }

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.should_detail, container, false);

        regDateView = (TextView) view.findViewById(R.id.textView_regDate);
        partNameView = (TextView) view.findViewById(R.id.textView_partName);
        contractKindNameView = (TextView) view.findViewById(R.id.textView_contractKindName);
        contractNameView = (TextView) view.findViewById(R.id.textView_contractName);
        contractCodeView = (TextView) view.findViewById(R.id.textView_contractCode);
        contractAmountView = (TextView) view.findViewById(R.id.textView_contractAmount);
        gatherLayout = (LinearLayout) view.findViewById(R.id.gather_layout);
        gatherMadeContractView = (TextView) view.findViewById(R.id.textView_gather_made_contract);
        gatherResidualContractView = (TextView) view.findViewById(R.id.textView_gather_residual_contract);
        gatherMadeInvoiceView = (TextView) view.findViewById(R.id.textView_gather_made_invoice);
        gatherResidualInvoiceView = (TextView) view.findViewById(R.id.textView_gather_residual_invoice);

        payLayout = (LinearLayout) view.findViewById(R.id.pay_layout);
        payMadeContractView = (TextView) view.findViewById(R.id.textView_pay_made_contract);
        payResidualContractView = (TextView) view.findViewById(R.id.textView_pay_residual_contract);
        payMadeInvoiceView = (TextView) view.findViewById(R.id.textView_pay_made_invoice);
        payResidualInvoiceView = (TextView) view.findViewById(R.id.textView_pay_residual_invoice);

        // setText runs only for non-empty values, so views with no data keep whatever text the
        // layout gives them.
        if (!TextUtils.isEmpty(regDate)) {
            regDateView.setText(regDate);
        }

        if (!TextUtils.isEmpty(partName)) {
            partNameView.setText(partName);
        }

        if (!TextUtils.isEmpty(contractKindName)) {
            contractKindNameView.setText(contractKindName);
        }

        if (!TextUtils.isEmpty(contractName)) {
            contractNameView.setText(contractName);
        }

        if (!TextUtils.isEmpty(contractCode)) {
            contractCodeView.setText(contractCode);
        }

        if (!TextUtils.isEmpty(contractAmount)) {
            contractAmountView.setText(contractAmount);
        }

        // Gather type hides the pay section and fills the four gather amounts.
        if (EXTRA_GATHER.equalsIgnoreCase(type)) {
            payLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(gatherMadeContract)) {
                gatherMadeContractView.setText(gatherMadeContract);
            }

            if (!TextUtils.isEmpty(gatherResidualContract)) {
                gatherResidualContractView.setText(gatherResidualContract);
            }

            if (!TextUtils.isEmpty(gatherMadeInvoice)) {
                gatherMadeInvoiceView.setText(gatherMadeInvoice);
            }

            if (!TextUtils.isEmpty(gatherResidualInvoice)) {
                gatherResidualInvoiceView.setText(gatherResidualInvoice);
            }
        }

        // Pay type is the mirror case: it hides the gather section and fills the pay amounts.
        if (EXTRA_PAY.equalsIgnoreCase(type)) {
            gatherLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(payMadeContract)) {
                payMadeContractView.setText(payMadeContract);
            }

            if (!TextUtils.isEmpty(payResidualContract)) {
                payResidualContractView.setText(payResidualContract);
            }

            if (!TextUtils.isEmpty(payMadeInvoice)) {
                payMadeInvoiceView.setText(payMadeInvoice);
            }

            if (!TextUtils.isEmpty(payResidualInvoice)) {
                payResidualInvoiceView.setText(payResidualInvoice);
            }
        }
        return view;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation happens only when a parent activity is declared. The result always
            // comes from super.
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
