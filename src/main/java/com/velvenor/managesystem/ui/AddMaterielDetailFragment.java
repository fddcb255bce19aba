/*
 * Collects one material line for a sale order and posts it to the server. The order arrives as a
 * serialized argument, and its customer and storage ids fill base-class fields before the base
 * setup runs. The menu's done item parses and caps the price and count inputs, writes them back
 * normalized, then opens dialog 3. A RESULT_OK result with request code 3 calls sendOutput, which
 * wraps the form values in a one-element JSON array. On a "1" reply it closes the screen with
 * RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AddMaterielDetailFragment extends BaseMaterielDetailFragment
{
    private OderSaleContent content;
    /**
     * Last parsed values of the price and count inputs: both stay 0 until done is pressed, and
     * both fall back to 0 if either input fails to parse.
     */
    private double price = 0;
    private double amount = 0;
    /**
     * Formats regDate in sendOutput as year, month and day joined by hyphens.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public void onCreate(Bundle savedInstanceState)
    {
        // Requires arguments holding the order under this key, as newInstance supplies.
        content = (OderSaleContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        customerId = content.getMcustomerId();
        storageId = content.getStorageId();
        LogUtil.e("customerId==" + customerId);
        LogUtil.e("storageId==" + storageId);
        // The base onCreate runs last, so customerId and storageId already hold this order's
        // values when it executes.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews()
    {

    }

    @Override
    protected final void initData()
    {
        getActivity().getActionBar().setTitle("添加物料明细");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_add_order_sale_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                getActivity().finish();
                break;
            case R.id.done_add_order_sale:
                // The empty-input warning appears only when both price and count are blank; if
                // just one is blank, its parse below throws and both values become 0.
                if (TextUtils.isEmpty(priceEdit.getText()) && TextUtils.isEmpty(countEdit.getText()))
                {
                    ToastUtil.showToastById(R.string.msg_edit_empty);
                } else
                {
                    try
                    {
                        price = Double.parseDouble(priceEdit.getText().toString());
                        amount = Double.parseDouble(countEdit.getText().toString());
                    } catch (NumberFormatException e)
                    {
                        // A failure in either parse resets both, so a valid price with a
                        // non-numeric count leaves both at 0.
                        price = 0;
                        amount = 0;
                    }
                    // Values above 100000000 are capped, e.g. an entered 250000000 becomes
                    // 100000000; negative values pass through unchanged.
                    if (price > 100000000)
                    {
                        price = 100000000;
                    }
                    if (amount > 100000000)
                    {
                        amount = 100000000;
                    }
                    // The edits are rewritten with the parsed, capped values, and sendOutput later
                    // reads this text rather than the price and amount fields.
                    priceEdit.setText(NumberUtil.normalizeNumber(price));
                    countEdit.setText(NumberUtil.normalizeNumber(amount));
                    // Request code 3 matches the check in onActivityResult, and that check is what
                    // calls sendOutput.
                    showDialog(3);
                }
                break;
        }
        // Also reached after home finishes the activity, so the base class still sees every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than RESULT_OK is ignored and not passed to the base class.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 3)
            {
                sendOutput();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendOutput()
    {
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht");
        HashMap<String, String> map = new HashMap<>();
        // A fresh random UUID on each call, so each confirmed submission carries a separate row
        // id.
        map.put("id", UUID.randomUUID().toString());
        map.put("memberCode", currentUser.getMemberCode());
        map.put("regStaffId", currentUser.getJobNumber());
        map.put("regStaffName", currentUser.getRealName().toString());
        map.put("regDate", dateFormat.format(new Date()));
        map.put("sStoragePlaceId", content.getStorageId());
        map.put("sStoragePlaceName", content.getStorageName());
        map.put("mainId", content.getId());
        // Fixed values sent on every save: no full return, discount rate 100, tax rate 0 and,
        // below, conversion factor 1.
        map.put("ifReturnAll", "F");
        map.put("discountRate", "100");
        map.put("mouttaxRate", "0");
        // kindId and customerName are base-class fields; a successful save clears both to empty
        // strings.
        map.put("materialKindCode", kindId);
        map.put("materialKindName", customerName);
        map.put("materialName", nameView.getText().toString());
        map.put("materialCode", attrsView.getText().toString());
        map.put("materialSelfCode", flagView.getText().toString());
        map.put("mtype", extParamView.getText().toString());
        map.put("munit", extParam2View.getText().toString());
        map.put("moutPrice", countEdit.getText().toString());
        map.put("moutNumber", priceEdit.getText().toString());
        map.put("outappNumber", priceEdit.getText().toString());
        map.put("remark", extraEdit.getText().toString());
        map.put("conversionRelationship", "1");
        // A blank total is sent as "0", so this field is never empty.
        if (TextUtils.isEmpty(totalEdit.getText().toString()))
        {
            map.put("moutsumPrice","0");
        } else
        {
            map.put("moutsumPrice", totalEdit.getText().toString());
        }
        HashMap<String, String> params = new HashMap<>();
        // Wraps the single map in brackets so "inserted" carries a one-item JSON array, e.g.
        // {"id":"…",…} becomes [{"id":"…",…}].
        String ss = new JSONObject(map).toString();
        String s = "[" + ss + "]";
        params.put("inserted", s);
        LogUtil.e("物料添加params===" + params.toString());
        // onSuccess dismisses this progress dialog before it parses the reply.
        MyUtils.showProgress(getActivity());
        activity.sendRequest(url, params, new VolleyResponse()
        {


            @Override
            public void onSuccess(String response)
            {
                try
                {
                    LogUtil.e("response=" + response);
                    MyUtils.dismissProgress();
                    Gson gson = new Gson();
                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                    // A null parse result or a missing result field counts as failure. A result
                    // other than "0" or "1" gives no feedback and leaves the screen open.
                    if (message != null && message.getResult() != null)
                    {
                        String result = message.getResult();
                        if (result.equals("0"))
                        {
                            Toast.makeText(getActivity(), R.string.msg_tip_save_failure, Toast.LENGTH_SHORT).show();
                        } else if (result.equals("1"))
                        {
                            // RESULT_OK makes the list screen that launched this activity with
                            // request code 0 reload its rows.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                            kindId = "";
                            customerName = "";
                        }
                    } else
                    {
                        Toast.makeText(getActivity(), R.string.msg_tip_save_failure, Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.msg_tip_save_failure, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(VolleyError error)
            {
                // Network or server errors close the progress dialog and show the save-failure toast.
                MyUtils.dismissProgress();
                Toast.makeText(getActivity(), R.string.msg_tip_save_failure, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Stores the order under the same key that onCreate reads back.
     */
    public static AddMaterielDetailFragment newInstance(OderSaleContent content)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
        AddMaterielDetailFragment fragment = new AddMaterielDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
