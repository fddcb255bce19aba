/*
 * Edits one material line of a sales outbound order and saves it back to the server. onCreate
 * reads the material line and its parent order from the arguments and copies their ids into
 * base-class fields before calling super. initViews then fills the base views. On save, the two
 * numeric inputs are parsed, capped and written back, and dialog 3 is shown. Once a result with
 * request code 3 and RESULT_OK arrives in onActivityResult, the line is posted as a one-element
 * JSON array under "updated". A result of "1" finishes the activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseMaterielDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MaterieListOriginal.MaterieListContent;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class EditMaterieDetailFragment extends BaseMaterielDetailFragment {
    /**
     * Formats only the day part, with no time, for the regDate parameter sent on save.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled only by the save handler. quantity is parsed from priceEdit and price from countEdit,
     * which matches how initViews fills those two edits.
     */
    private double quantity = 0.0,price;
    private OderSaleContent orderContent;
    private MaterieListContent materialContent;

    public void onCreate(Bundle savedInstanceState) {
        // Both keys must match the ones newInstance writes. A fragment built any other way has
        // null arguments and fails here.
        this.materialContent = (MaterieListContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        this.orderContent = (OderSaleContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
        // Set before super.onCreate so the base class already sees them. getMcustomerId and
        // getStorageId must be non-null, or toString throws a NullPointerException.
        customerId = orderContent.getMcustomerId().toString();
        storageId = this.orderContent.getStorageId().toString();
        kindId =this.materialContent.getMaterialKindCode();
        // customerName holds the material kind name here and is later sent as materialKindName.
        customerName=materialContent.getMaterialKindName();
        super.onCreate(savedInstanceState);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Supplies the action_save item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_detail_edit_cancel, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
        default:
            break;

        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null)
                NavUtils.navigateUpFromSameTask(getActivity());
            break;

        case R.id.action_save:
            // Goes on if at least one of the two edits has text. An empty or unparsable one
            // becomes 0 through its catch; for example, priceEdit "abc" and countEdit "12.5" give
            // quantity 0 and price 12.5.
            if (!TextUtils.isEmpty(priceEdit.getText()) || !TextUtils.isEmpty(countEdit.getText())) {
                try {
                    quantity = Double.parseDouble(priceEdit.getText().toString());
                } catch (NumberFormatException e) {
                    quantity = 0;
                }
                try {
                    price = Double.parseDouble(countEdit.getText().toString());
                } catch (NumberFormatException e) {
                    price = 0;
                }
                // Caps both values at 1.0E8, so 250000000 is stored as 100000000.
                if (quantity > 1.0E8D)
                    quantity = 1.0E8D;
                if (price > 1.0E8D)
                    price = 1.0E8D;
                // Writes the parsed and capped values back so the text sent later matches what was
                // checked.
                priceEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(this.quantity)));
                countEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(this.price)));
                // Request code 3 is the one onActivityResult checks before saving.
                showDialog(3);
            } else {
                // Shown only when both numeric edits are empty.
                ToastUtil.showToastById(R.string.toast_count_price_empty);
            }
        }
        // Every item, handled or not, still goes to the base class.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected final void initData() {
        getActivity().getActionBar().setTitle(R.string.title_edit_materie_detail);
    }

    @Override
    protected final void initViews() {
        customerView.setText(materialContent.getMaterialKindName());
        nameView.setText(materialContent.getMaterialName());
        attrsView.setText(materialContent.getMaterialCode());
        flagView.setText(materialContent.getMaterialSelfCode());
        extParamView.setText(materialContent.getMtype());
        extParam2View.setText(materialContent.getMunit());
        // countEdit shows the out price and priceEdit the out number. The save request keeps the
        // same mapping (moutPrice from countEdit, moutNumber from priceEdit).
        countEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(materialContent.getMoutPrice())));
        priceEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(materialContent.getMoutNumber())));
        totalEdit.setText(NumberUtil.normalizeNumber(Double.valueOf(materialContent.getMoutsumPrice())));
        extraEdit.setText(materialContent.getRemark());
        kindId = materialContent.getMaterialKindCode();
    }

    /**
     * Only RESULT_OK does anything; other results are not passed to super either.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent proposal) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht");
                HashMap<String, String> params = new HashMap<>();
                // id picks the existing line to update, and mainId below ties it to its parent
                // order.
                params.put("id", materialContent.getId());
                params.put("memberCode", currentUser.getMemberCode());
                params.put("regStaffId", currentUser.getJobNumber());
                params.put("regStaffName", currentUser.getRealName().toString());
                params.put("regDate", dateFormat.format(new Date()));
                params.put("sStoragePlaceId", orderContent.getStorageId());
                params.put("sStoragePlaceName", orderContent.getStorageName());
                params.put("mainId", orderContent.getId());
                // These values are fixed on every save: no full return, discount rate 100, tax
                // rate 0 and, further down, conversion relationship 1.
                params.put("ifReturnAll", "F");
                params.put("discountRate", "100");
                params.put("mouttaxRate", "0");
                params.put("materialKindCode", kindId);
                params.put("materialKindName", customerName);
                params.put("materialName", nameView.getText().toString());
                params.put("materialCode", attrsView.getText().toString());
                params.put("materialSelfCode", flagView.getText().toString());
                params.put("mtype", extParamView.getText().toString());
                params.put("munit", extParam2View.getText().toString());
                params.put("moutPrice", countEdit.getText().toString());
                params.put("moutNumber", priceEdit.getText().toString());
                // outappNumber is sent with the same text as moutNumber.
                params.put("outappNumber", priceEdit.getText().toString());
                params.put("remark",extraEdit.getText().toString() );
                params.put("conversionRelationship", "1");
                // An empty total is sent as "0" rather than an empty string.
                if(TextUtils.isEmpty(totalEdit.getText().toString())){
                    params.put("moutsumPrice","0");
                } else {
                    params.put("moutsumPrice", totalEdit.getText().toString());
                }

                HashMap<String, String> mparams = new HashMap<>();
                JSONObject jsonObject = new JSONObject(params);
                // Wraps the single object in brackets to make a one-element array for the batch
                // endpoint; for example, {"id":"x"} becomes [{"id":"x"}].
                String str = "[" + jsonObject.toString() + "]";
                mparams.put("updated", str);
                LogUtil.logError("修改物料params===" + mparams.toString());
                MyUtils.showProgressDialog(getActivity());
                activity.sendRequest(url, mparams, new VolleyResponse() {
                    @Override
                    public void onSuccess(final String response) {
                        try {
                            LogUtil.logError("response=" + response);
                            MyUtils.dismissProgressDialog();
                            Gson gson = new Gson();
                            SuccessMessage json = gson.fromJson(response, SuccessMessage.class);
                            // "0" shows the failure toast and "1" finishes with success. Any other
                            // value shows nothing, and a null message or result shows the failure
                            // toast.
                            if (json != null && json.getResult() != null) {
                                String result = json.getResult();
                                if (result.equals("0")) {
                                    Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                                } else if (result.equals("1")) {

                                    Toast.makeText(getActivity(), R.string.success, Toast.LENGTH_SHORT).show();
                                    // RESULT_OK tells the calling screen that the line changed.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                    // Clears the shared kind fields after the activity has been
                                    // asked to finish.
                                    kindId = "";
                                    customerName = "";
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(com.android.volley.VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.faied, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            super.onActivityResult(requestCode, resultCode, proposal);
        }
    }

    /**
     * The first argument is the material line and the second its parent order, stored under the
     * keys onCreate reads.
     */
    public static EditMaterieDetailFragment newInstance(MaterieListContent orderSaleContent,
                                                        OderSaleContent oderSaleContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", orderSaleContent);
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", oderSaleContent);
        EditMaterieDetailFragment fragment = new EditMaterieDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
