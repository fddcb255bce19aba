/*
 * Base form for picking a customer and then a material item, with count, unit price and a total
 * that TotalTextWatcher recomputes from the price and count fields. Both picks go through
 * MaterielDialogFragment, launched with this fragment as target and a request code. Each pick
 * comes back in onActivityResult as the chosen MaterielLomContent. Choosing a customer stores its
 * id in kindId and clears the material fields, and a material can only be picked once the customer
 * name field is non-empty. Subclasses load their data in initData during onCreate and finish the
 * views in initViews after the layout's views are bound.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MaterielLomContent;
import com.velvenor.managesystem.ui.MaterielDialogFragment;
import com.velvenor.managesystem.utils.ToastUtil;

public abstract class BaseMaterielDetailFragment extends Fragment  implements View.OnClickListener{

    /**
     * Request codes shared between showDialog and onActivityResult; each dialog reports back to
     * this fragment with the code it was shown with.
     */
    private static final int MATERIAL_REQUEST_CODE = 0;
    private static final int EMPTY_MESSAGE_DIALOG_REQUEST_CODE = 2;
    private static final int EMPTY_MESSAGE_TOAST_REQUEST_CODE = 3;
    private static final int CUSTOMER_REQUEST_CODE = 4;

	public BaseVolleyActivity activity;
	public CurrentUser currentUser;
    public TextView customerView,nameView,attrsView,flagView,extParamView,extParam2View;
    public EditText countEdit,priceEdit,totalEdit,extraEdit;
    public ImageView customerSelectIcon,confirmButton;
    /**
     * Holds the last dialog result, whether a customer or a material, since both replies write
     * here.
     */
    protected MaterielLomContent selectedContent = new MaterielLomContent();
    protected double unitPrice=0.0;
    /**
     * Passed to both the material and customer dialogs as arguments; kindId is replaced with the
     * chosen customer's id.
     */
    public String customerId = "",storageId = "",kindId = "",customerName="";
    /**
     * One watcher is shared by the price and count fields; it is built with this fragment so it
     * can read both fields and write the total.
     */
    private TextWatcher inputWatcher = new TotalTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The cast requires the host to be a BaseVolleyActivity.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        // Runs before any view exists, so subclasses must not touch the view fields here.
        initData();
        super.onCreate(savedInstanceState);
    }

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_material_detail, container, false);
        //客户
        customerView = (TextView) v.findViewById(R.id.tv_material_detail_customer_name);
        //物料名称
        nameView = (TextView) v.findViewById(R.id.tv_material_detail_name);
        //物料规格
        attrsView = (TextView) v.findViewById(R.id.tv_material_detail_attrs);
        //检测标记
        flagView = (TextView) v.findViewById(R.id.tv_material_detail_flag);
        //单位
        extParamView = (TextView) v.findViewById(R.id.tv_material_detail_unit);
        //单位2
        extParam2View = (TextView) v.findViewById(R.id.tv_material_detail_unit2);
        //数量
        countEdit = (EditText) v.findViewById(R.id.et_material_detail_count);
        //单价
        priceEdit = (EditText) v.findViewById(R.id.et_material_detail_price);
        //备注
        extraEdit = (EditText) v.findViewById(R.id.et_material_detail_extra);
        //总价
        totalEdit = (EditText) v.findViewById(R.id.et_material_detail_total_price);
        customerSelectIcon = (ImageView) v.findViewById(R.id.iv_material_detail_customer);
        confirmButton = (ImageView) v.findViewById(R.id.ivMaterialConfirm);
        confirmButton.setOnClickListener(this);
        customerSelectIcon.setOnClickListener(this);

        // A change in either field recomputes the total.
        priceEdit.addTextChangedListener(inputWatcher);
        countEdit.addTextChangedListener(inputWatcher);
        // Called after all fields are bound and their listeners attached.
        initViews();
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_material_detail_customer:// 关联客户
                showDialog(CUSTOMER_REQUEST_CODE);
                break;
            case R.id.ivMaterialConfirm:// 选择物料;添加
                // A material can only be chosen once a customer name is shown.
                if(TextUtils.isEmpty(customerView.getText().toString())){
                    ToastUtil.showToastById(R.string.empty_customer_select);
                    return;
                }
                showDialog(MATERIAL_REQUEST_CODE);
                break;

            default:
                break;
        }
    }

    /**
     * Both picker codes build a MaterielDialogFragment with the same ids and differ only in the
     * type argument, "1" for material and "0" for customer. The target fragment and request code
     * set below are how the choice returns to onActivityResult.
     */
    public final void showDialog(int requestCode) {
        DialogFragment dialog = null;

        switch (requestCode) {
            case MATERIAL_REQUEST_CODE:
                dialog = new MaterielDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("type", "1");
                arguments.putSerializable("customerId", customerId);
                arguments.putSerializable("storageId", storageId);
                arguments.putSerializable("kindId", kindId);
                dialog.setArguments(arguments);
                break;
            case CUSTOMER_REQUEST_CODE:
                dialog = new MaterielDialogFragment();
                Bundle arguments2 = new Bundle();
                arguments2.putSerializable("type", "0");
                arguments2.putSerializable("customerId", customerId);
                arguments2.putSerializable("storageId", storageId);
                arguments2.putSerializable("kindId", kindId);
                dialog.setArguments(arguments2);
                break;

            case EMPTY_MESSAGE_DIALOG_REQUEST_CODE:
                new BaseRestartDialogFragment();
                dialog = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_delete);
                break;
            case EMPTY_MESSAGE_TOAST_REQUEST_CODE:
                new BaseRestartDialogFragment();
                dialog = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_save);
                break;
            default:
                break;
        }
        // Shown through the activity's support fragment manager with an empty tag.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == MATERIAL_REQUEST_CODE) {
            selectedContent = (MaterielLomContent) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            nameView.setText(selectedContent.getName());
            attrsView.setText(selectedContent.getCustomAttrs());
            flagView.setText(selectedContent.getFlag());
            extParamView.setText(selectedContent.getExtParam());
            extParam2View.setText(selectedContent.getExtParam2());
            //判断extParam4是否有值，有则不可修改，没有则可修改
            if(!TextUtils.isEmpty(selectedContent.getExtParam4())){
                countEdit.setEnabled(false);
            }else{
                countEdit.setEnabled(true);
            }
            // Setting the count fires the shared watcher, so the total is recomputed against the
            // current price.
            countEdit.setText(selectedContent.getExtParam4());
        }
        if (requestCode == CUSTOMER_REQUEST_CODE) {
            selectedContent = (MaterielLomContent) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            customerView.setText(selectedContent.getName());
            // The customer's id goes into kindId, which later material dialogs receive as an
            // argument.
            kindId = selectedContent.getId();
            customerName = selectedContent.getName();

            // Clearing the material fields forces a new material pick for the new customer;
            // clearing price and count also makes the watcher recompute the total from zero
            // values.
            nameView.setText("");
            attrsView.setText("");
            flagView.setText("");
            extParamView.setText("");
            extParam2View.setText("");
            countEdit.setText("");
            priceEdit.setText("");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract void initViews();
}
