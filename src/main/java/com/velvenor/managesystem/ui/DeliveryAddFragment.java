/*
 * Creates a new delivery note from the form held by DeliveryBaseFragment, either saving it or
 * submitting it for checking. onCreate assigns a random UUID as deliveryId, which both actions
 * send as the record id. Each menu action first checks that staff name, main goods and address are
 * filled, then asks for confirmation in an AlertDialog. buildParams gathers the form into a
 * parameter map; save sends it to save.ht with dataStatus new, submit to run.ht with dataStatus
 * waitCheck, and a result of "1" sets RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.UUID;

public class DeliveryAddFragment extends DeliveryBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The up arrow is shown only when the manifest names a parent activity; the home case
        // below uses the same check.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.add_delivery_title);
        // Generated once per fragment instance, so repeated saves, or a save followed by a submit,
        // all carry the same id.
        deliveryId= UUID.randomUUID().toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_postplan_form, menu);
        // The second item of the form menu is retitled to save for this screen.
        menu.getItem(1).setTitle(R.string.save);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_upload:

                // Checks run in the order staff name, main goods, address; the first empty one
                // shows a message and breaks out of the switch, so no dialog opens and the base
                // handler still runs.
                if (TextUtils.isEmpty(staffNameView.getText().toString().trim())) {
                    MyUtils.showMessage(getActivity(), R.string.input_staff_name_hint);
                    break;
                }
                if (TextUtils.isEmpty(mainGoodsEdit.getText().toString().trim())) {
                    MyUtils.showMessage(getActivity(), R.string.input_maingoods_hint);
                       break;
                }
                if (TextUtils.isEmpty(addressNameEdit.getText().toString().trim())) {
                    MyUtils.showMessage(getActivity(), R.string.input_address_result);
                    break;
                }
                AlertDialog.Builder submitBuilder = new AlertDialog.Builder(getActivity());
                submitBuilder.setTitle(R.string.upload_ANOTHER);
                submitBuilder.setMessage(R.string.isUpload_or_not);
                submitBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming runs submitForCheck; cancelling only closes the dialog.
                        submitForCheck();
                    }
                });
                submitBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                submitBuilder.create().show();
                break;
            case R.id.menu_item_save:
                if (TextUtils.isEmpty(staffNameView.getText().toString().trim())) {
                    MyUtils.showMessage(getActivity(), R.string.input_staff_name_hint);
                    break;
                }
                if (TextUtils.isEmpty(mainGoodsEdit.getText().toString().trim())) {
                    MyUtils.showMessage(getActivity(), R.string.input_maingoods_hint);
                    break;
                }
                if (TextUtils.isEmpty(addressNameEdit.getText().toString().trim())) {
                    MyUtils.showMessage(getActivity(), R.string.input_address_result);
                    break;
                }
                AlertDialog.Builder saveBuilder = new AlertDialog.Builder(getActivity());
                saveBuilder.setTitle(R.string.upload_ANOTHER);
                saveBuilder.setMessage(R.string.isSave);
                saveBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog is dismissed on a "1" or "0" result or a network
                        // failure; on "0" or a network failure a message is also shown.
                        MyUtils.showLoadingDialog(getActivity(), R.string.saving);

                        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/save.ht");

                        HashMap<String, String> paramsMap = buildParams();
                        // id and dataStatus are added after buildParams, which never sets them.
                        paramsMap.put("id",deliveryId);
                        paramsMap.put("dataStatus","new");
                        activity.sendRequest(url, paramsMap, new VolleyResponse() {
                            @Override
                            public void onSuccess(String response) {
                                Gson gson = new Gson();
                                SuccessMessage infoLabel = gson.fromJson(response, SuccessMessage.class);
                                String result = infoLabel.getResult();
                                // The result is compared case-insensitively with "1" and "0"; any
                                // other value leaves the screen as it is.
                                if ("1".equalsIgnoreCase(result)) {
                                    MyUtils.showMessage(getActivity(), R.string.delivery_saved);
                                    MyUtils.dismissLoading();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                                if ("0".equalsIgnoreCase(result)) {
                                    MyUtils.dismissLoading();
                                    MyUtils.showMessage(getActivity(), R.string.delivery_save_failure);
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                MyUtils.dismissLoading();
                                ToastUtil.showToastById(R.string.delivery_save_failure);
                            }

                        });
                        // Runs right after the request is queued, logging the parameters at error
                        // level.
                        LogUtil.logError("saveparams=====" + paramsMap);
                    }

                });
                saveBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                saveBuilder.create().show();
                break;
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; otherwise the press falls
                // through to the base handler.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the form and reference fields into request parameters. Staff id, staff name, main
     * goods and address are always sent; optional ids and texts are sent only when non-empty. The
     * two flags default to F: an empty thirdLogistics gives ifThirdlogistics=F, and an empty
     * payStatus gives ifPay=F.
     */
    final HashMap<String, String> buildParams() {
        String mainGoodsStr = mainGoodsEdit.getText().toString().trim();
        String logisticsNumberStr = logisticsRemarkEdit.getText().toString().trim();
        String remarkStr = remarkEdit.getText().toString().trim();
        String distributionCostStr = extraEdit.getText().toString().trim();
        // Writes the trimmed staff name and address back into the shared fields as well as into
        // the map.
        staffName = staffNameView.getText().toString().trim();
        addressName = addressNameEdit.getText().toString().trim();

        HashMap<String, String> paramsMap = new HashMap<>();
        // The staff id comes from jobNumber, not from the edit text.
        paramsMap.put("distributionStaffId", jobNumber);
        paramsMap.put("distributionStaffName", staffName);
        paramsMap.put("mainGoods", mainGoodsStr);
        if (!TextUtils.isEmpty(customerId)) {
            paramsMap.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(customerName)) {
            paramsMap.put("customerName", customerName);
        }
        if (!TextUtils.isEmpty(thirdLogistics)) {
            paramsMap.put("ifThirdlogistics", thirdLogistics);
        } else {
            paramsMap.put("ifThirdlogistics", "F");
        }
        if (!TextUtils.isEmpty(logisticsName)) {
            paramsMap.put("logisticsCompany", logisticsName);
        }
        if (!TextUtils.isEmpty(logisticsNumberStr)) {
            paramsMap.put("logisticsNumber", logisticsNumberStr);
        }
        if (!TextUtils.isEmpty(remarkStr)) {
            paramsMap.put("distributionLog", remarkStr);
        }
        if (!TextUtils.isEmpty(contractId)) {
            paramsMap.put("contractId", contractId);
        }
        if (!TextUtils.isEmpty(contractCode)) {
            // contractCode is sent under the contractName key, as orderNumber is below under
            // moutbillName.
            paramsMap.put("contractName", contractCode);
        }
        paramsMap.put("distributionAddress", addressName);
        if (!TextUtils.isEmpty(orderId)) {
            paramsMap.put("moutbillId", orderId);
        }
        if (!TextUtils.isEmpty(orderNumber)) {
            paramsMap.put("moutbillName", orderNumber);
        }
        if (!TextUtils.isEmpty(distributionCostStr)) {
            paramsMap.put("distributionCost", distributionCostStr);
        }
        if (!TextUtils.isEmpty(payStatus)) {
            paramsMap.put("ifPay", payStatus);
        } else {
            paramsMap.put("ifPay", "F");
        }
        return paramsMap;
    }

    protected final void submitForCheck() {
        // Sends the same payload as save, but to run.ht with dataStatus waitCheck.
        MyUtils.showLoadingDialog(getActivity(), R.string.submitting);
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/run.ht");
        HashMap<String, String> paramsMap = buildParams();
        paramsMap.put("id",deliveryId);
        paramsMap.put("dataStatus","waitCheck");
        activity.sendRequest(url, paramsMap, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                // The loading dialog is dismissed before parsing, whatever the result.
                MyUtils.dismissLoading();
                try {
                    Gson gson = new Gson();
                    SuccessMessage infoLabel = gson.fromJson(response, SuccessMessage.class);
                    String result = infoLabel.getResult();
                    String message = infoLabel.getMessage();
                    // A result other than "1" shows the server's message text; a parse error or
                    // missing body is caught and shown as a check failure.
                    if ("1".equalsIgnoreCase(result)) {
                        ToastUtil.showToastById(R.string.delivery_submitted);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtil.showToast(message);
                    }
                } catch (Exception e) {
                    MyUtils.showMessage(getActivity(), R.string.delivery_check_failure);
                    LogUtil.logWarn("startError");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                    // A network error closes the loading dialog and shows a toast; the screen stays open.
                    MyUtils.dismissLoading();
                    ToastUtil.showToastById(R.string.delivery_check_failure);
            }

        });

    }

}
