/*
 * Base screen for a sales order's detail form: it inflates one shared layout, binds its fields and
 * lets subclasses supply data and setup through initData and initViews. Tapping the customer,
 * materiel kind, warehouse or appointer icon opens a picker under request code 0, 10, 1 or 2. The
 * picker is either a list activity or a dialog. Every picker reports back through onActivityResult
 * under that same code, which stores the chosen id and name in the matching fields and shows the
 * name. showDialog also opens OK/cancel confirmations for codes 4 to 7 and a titled confirmation
 * for 9.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.CustomerListChooseActivity;
import com.velvenor.managesystem.ui.CustomerNameDialogFragment;
import com.velvenor.managesystem.ui.MaterielKindDialogFragment;
import com.velvenor.managesystem.ui.WareHouseDialogFragment;
import com.velvenor.managesystem.utils.LogUtil;

/**
 * 功能：销售单详情Fragment基类<br/>
 */
public abstract class BaseOrderSaleDetailFragment extends Fragment implements View.OnClickListener {
    public TextView customerNameView;
    public ImageView customerPickIcon;
    public EditText amountEdit;
    public EditText remarkEdit;
    public TextView materielKindView;
    public ImageView materielKindIcon;
    public TextView warehouseNameView;
    public ImageView warehouseIcon;
    public TextView appointerNameView;
    public ImageView appointerIcon;
    public TextView firstInfoView;
    public TextView secondInfoView;
    public TextView thirdInfoView;
    public TextView fourthInfoView;
    public TextView fifthInfoView;
    public TextView sixthInfoView;
    public EditText memoEdit;
    public CurrentUser currentUser;
    /**
     * Picked ids and names start as empty strings rather than null, so a subclass can read them
     * before any pick; onActivityResult overwrites them when a picker returns.
     */
    public String customerId = "";
    public String appointerId = "";
    protected String customerName = "";
    protected String appointerName = "";
    protected String warehouseName = "";
    public String warehouseId = "";
    public String materielKindId = "";
    public String materielKindName = "";

    /**
     * The row containers are bound in onCreateView but not otherwise used here; they are left for
     * subclasses to work with.
     */
    protected LinearLayout firstRowLayout;
    protected LinearLayout secondRowLayout;
    protected LinearLayout thirdRowLayout;
    public LinearLayout fourthRowLayout;

    /**
     * Set in onCreate by casting the host, so this fragment must be hosted by a BaseVolleyActivity
     * or the cast throws ClassCastException.
     */
    public BaseVolleyActivity volleyActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The up arrow is enabled only when the manifest names a parent activity for the host.
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        volleyActivity = (BaseVolleyActivity) getActivity();
        // currentUser is set before initData so subclasses can use it there, but initData runs
        // before onCreateView, so every view field is still null at that point.
        currentUser = CurrentUser.newInstance(getActivity());
        initData();
        super.onCreate(savedInstanceState);
    }

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // All fields below are bound before initViews runs at the end, so subclasses can fill them
        // in that hook.
        View v = inflater.inflate(R.layout.fragment_order_sales_deal_detail, parent, false);
        customerNameView = (TextView) v.findViewById(R.id.customerNameView);
        customerPickIcon = (ImageView) v.findViewById(R.id.customerPickIcon);
        amountEdit = (EditText) v.findViewById(R.id.amountEdit);
        remarkEdit = (EditText) v.findViewById(R.id.remarkEdit);
        materielKindView = (TextView) v.findViewById(R.id.materielKindView);
        materielKindIcon = (ImageView) v.findViewById(R.id.materielKindIcon);
        warehouseNameView = (TextView) v.findViewById(R.id.warehouseNameView);
        warehouseIcon = (ImageView) v.findViewById(R.id.warehouseIcon);
        appointerNameView = (TextView) v.findViewById(R.id.appointerNameView);
        appointerIcon = (ImageView) v.findViewById(R.id.appointerIcon);
        firstInfoView = (TextView) v.findViewById(R.id.firstInfoView);
        secondInfoView = (TextView) v.findViewById(R.id.secondInfoView);
        thirdInfoView = (TextView) v.findViewById(R.id.thirdInfoView);
        fourthInfoView = (TextView) v.findViewById(R.id.fourthInfoView);
        fifthInfoView = (TextView) v.findViewById(R.id.fifthInfoView);
        sixthInfoView = (TextView) v.findViewById(R.id.sixthInfoView);
        memoEdit = (EditText) v.findViewById(R.id.memoEdit);
        firstRowLayout = (LinearLayout) v.findViewById(R.id.firstRowLayout);
        secondRowLayout = (LinearLayout) v.findViewById(R.id.secondRowLayout);
        thirdRowLayout = (LinearLayout) v.findViewById(R.id.thirdRowLayout);
        fourthRowLayout = (LinearLayout) v.findViewById(R.id.fourthRowLayout);

        // Only the four picker icons send clicks to onClick; other views in the layout are not
        // wired here.
        customerPickIcon.setOnClickListener(this);
        materielKindIcon.setOnClickListener(this);
        warehouseIcon.setOnClickListener(this);
        appointerIcon.setOnClickListener(this);

        initViews();

        return v;
    }

    protected abstract void initViews();

    @Override
    public void onClick(View v) {
        // Each icon maps to the request code its picker reports under: customer is code 0 through
        // a list activity, while materiel kind 10, warehouse 1 and appointer 2 go through
        // showDialog.
        switch (v.getId()) {
            case R.id.customerPickIcon:
                startActivityForResult(new Intent(getActivity(), CustomerListChooseActivity.class), 0);
                break;
            case R.id.materielKindIcon:
                showDialog(10);
                break;
            case R.id.warehouseIcon:
                showDialog(1);
                break;
            case R.id.appointerIcon:
                showDialog(2);
                break;
            default:
                break;
        }
    }

    // type 同时用作 requestCode
    public final void showDialog(int type) {
        // Codes 4 to 7 differ only in the hint of an OK/cancel confirmation; 9 uses
        // BaseConfirmDialogFragment with a hint and a title; 10, 1 and 0 open the materiel kind,
        // warehouse and customer-name pickers.
        DialogFragment dialogFragment = null;
        switch (type) {
            case 4:
                dialogFragment = new BaseRestartDialogFragment();
                dialogFragment = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_delete);
                break;
            case 5:
                dialogFragment = new BaseRestartDialogFragment();
                dialogFragment = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_start_order);
                break;
            case 6:
                dialogFragment = new BaseRestartDialogFragment();
                dialogFragment = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_end_order);
                break;
            case 7:
                dialogFragment = new BaseRestartDialogFragment();
                dialogFragment = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_save);
                break;
            case 9:
                dialogFragment = BaseConfirmDialogFragment.ofHintAndTitle(R.string.hint_confirm_save_and_start_order,
                        R.string.title_confirm_save_and_start_order);
                break;

            case 10:
                dialogFragment = new MaterielKindDialogFragment();
                break;
            case 1:
                dialogFragment = new WareHouseDialogFragment();
                break;
            case 0:
                dialogFragment = new CustomerNameDialogFragment();
                break;
            case 2:
                // Appointer picking is an activity rather than a dialog, so it returns before the
                // dialog code below; its result still arrives under code 2.
                startActivityForResult(new Intent(getActivity(), AppointerListActivity.class),
                        type);
                return;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The target link is what lets the dialog call this fragment's onActivityResult with the
        // same code when it closes.
        dialogFragment.setTargetFragment(this, type);
        dialogFragment.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped entirely, for every request code, and never
        // reach the superclass.
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 is shared by the customer list activity and by showDialog(0), so either one
            // must return customerName and customerId as string extras.
            if (requestCode == 0) {
                customerName = data.getStringExtra("customerName");
                customerId = data.getStringExtra("customerId");
                customerNameView.setText(customerName);
            } else if (requestCode == 10) {
                // Codes 10, 1 and 2 all read a CustomerDialog under the same extra key. For
                // example, a warehouse pick arrives as code 1 and sets warehouseName, warehouseId
                // and the warehouse text.
                CustomerDialog info = (CustomerDialog) data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
                materielKindName = info.getName();
                materielKindId = info.getId();
                materielKindView.setText(materielKindName);
            } else if (requestCode == 1) {
                CustomerDialog info = (CustomerDialog) data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
                warehouseName = info.getName();
                warehouseId = info.getId();
                warehouseNameView.setText(warehouseName);
                LogUtil.e("warehouseId==" + warehouseId);
                LogUtil.e("warehouseName==" + warehouseName);
            } else if (requestCode == 2) {
                CustomerDialog info = (CustomerDialog) data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
                appointerName = info.getName();
                appointerId = info.getId();
                appointerNameView.setText(appointerName);
            } else {
                // Other codes, such as the confirmations 4 to 7 from showDialog, go to Fragment's
                // own handler, so a subclass has to override this method to act on them.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
