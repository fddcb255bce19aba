/*
 * Shows one product ledger record read-only. newInstance stores the record in the arguments bundle
 * under a fixed key, onCreate reads it back into productContent, and onCreateView inflates the
 * detail layout, looks up twelve value TextViews and fills each one from the matching getter.
 * Nothing is written back to the record; the only interaction is the Up button, which returns to
 * the declared parent activity when one exists.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;

public class ProductDetailFragment extends Fragment {

    /**
     * The twelve value views are assigned only in onCreateView and filled right there; they are
     * null until the view has been created.
     */
    private TextView productNameView;
    private TextView mtypeView;
    private TextView materialKindView;
    private TextView materialCodeView;
    private TextView materialSelfCodeView;
    private TextView munitView;
    private TextView mainFunctionView;
    private TextView mfactoryNameView;
    private TextView saleAddressView;
    private TextView remarkView;
    private TextView purchasePriceView;
    private TextView salePriceView;

    /**
     * Must be non-null by the time onCreateView runs, because every getter call there dereferences
     * it without a check.
     */
    private ProductLedgerOriginal.ProductLedgerContent productContent;
    /**
     * The host activity must be a BaseVolleyActivity; the cast in onCreate throws
     * ClassCastException in any other host.
     */
    private BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning the options menu on is what routes the Up (home) item to onOptionsItemSelected
        // in this fragment.
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // The key must match the one newInstance writes; with any other key getSerializable
        // returns null and onCreateView fails on its first getter call.
        productContent = (ProductLedgerOriginal.ProductLedgerContent) getArguments()
                .getSerializable("com.velvenor.managesystem.entity.extra_content");
        activity = ((BaseVolleyActivity) getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when a parent activity is declared, and in both
                // branches the item is still passed to super, so this method never reports the
                // click as handled by itself.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hv_product_detail, container, false);
        productNameView = (TextView) view.findViewById(R.id.textview_value_productName);
        // The mtype value goes into the view with id textview_value_fc, not a view named after
        // mtype.
        mtypeView = (TextView) view.findViewById(R.id.textview_value_fc);
        materialKindView = (TextView) view.findViewById(R.id.textview_value_materialKind);
        materialCodeView = (TextView) view.findViewById(R.id.textview_value_materialCode);
        materialSelfCodeView = (TextView) view.findViewById(R.id.textview_value_materialSelfCode);
        munitView = (TextView) view.findViewById(R.id.textview_value_munit);
        mainFunctionView = (TextView) view.findViewById(R.id.textview_value_mainFunctionDesc);
        mfactoryNameView = (TextView) view.findViewById(R.id.textview_value_mfactoryName);
        saleAddressView = (TextView) view.findViewById(R.id.textview_value_saleAddress);
        remarkView = (TextView) view.findViewById(R.id.textview_value_remark);
        purchasePriceView = (TextView) view.findViewById(R.id.textview_value_purchasePrice);
        salePriceView = (TextView) view.findViewById(R.id.textview_value_salePrice);
        // Every field follows the same rule: a null value shows as an empty string instead of the
        // text "null", and a non-null value is shown through toString().
        if (productContent.getProductName() == null) {
            productNameView.setText("");
        } else {
            productNameView.setText(productContent.getProductName().toString());
        }
        if (productContent.getMtype() == null) {
            mtypeView.setText("");
        } else {
            mtypeView.setText(productContent.getMtype().toString());
        }
        // The kind view is filled from getMaterialKindCom, not from a getter named after
        // materialKind.
        if (productContent.getMaterialKindCom() == null) {
            materialKindView.setText("");
        } else {
            materialKindView.setText(productContent.getMaterialKindCom().toString());
        }
        if (productContent.getMaterialCode() == null) {
            materialCodeView.setText("");
        } else {
            materialCodeView.setText(productContent.getMaterialCode().toString());
        }
        if (productContent.getMaterialSelfCode() == null) {
            materialSelfCodeView.setText("");
        } else {
            materialSelfCodeView.setText(productContent.getMaterialSelfCode().toString());
        }
        if (productContent.getMunit() == null) {
            munitView.setText("");
        } else {
            munitView.setText(productContent.getMunit().toString());
        }
        if (productContent.getMainFunctionDesc() == null) {
            mainFunctionView.setText("");
        } else {
            mainFunctionView.setText(productContent.getMainFunctionDesc().toString());
        }
        if (productContent.getMfactoryName() == null) {
            mfactoryNameView.setText("");
        } else {
            mfactoryNameView.setText(productContent.getMfactoryName().toString());
        }
        if (productContent.getSaleAddress() == null) {
            saleAddressView.setText("");
        } else {
            saleAddressView.setText(productContent.getSaleAddress().toString());
        }
        if (productContent.getRemark() == null) {
            remarkView.setText("");
        } else {
            remarkView.setText(productContent.getRemark().toString());
        }
        // Prices are shown exactly as their toString() gives them; no currency or decimal
        // formatting is applied here.
        if (productContent.getPurchasePrice() == null) {
            purchasePriceView.setText("");
        } else {
            purchasePriceView.setText(productContent.getPurchasePrice().toString());
        }
        if (productContent.getSalePrice() == null) {
            salePriceView.setText("");
        } else {
            salePriceView.setText(productContent.getSalePrice().toString());
        }
        return view;
    }

    /**
     * Use this factory to create the fragment, because it puts the record into the arguments
     * bundle under the key onCreate reads. The arguments survive re-creation of the fragment. A
     * null record is stored as it is and fails later in onCreateView.
     */
    public static ProductDetailFragment newInstance(
            ProductLedgerOriginal.ProductLedgerContent Content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.extra_content", Content);
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
