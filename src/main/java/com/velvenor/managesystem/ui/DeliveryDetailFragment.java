/*
 * Shows one delivery record in a form and drives its lifecycle through server requests.
 * newInstance stores the record in the arguments. onCreate copies its values into fields shared
 * with DeliveryBaseFragment, and initData writes them into the inherited views, locking the form
 * once the record is waiting for or past checking. The record's dataStatus chooses which menu is
 * inflated, and the menu actions save, delete, start or interrupt the record. Save and start both
 * read the form back through collectFormParams, and every request that succeeds with result "1"
 * sets RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DeliveryLProductsist.DeliveryDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

public class DeliveryDetailFragment extends DeliveryBaseFragment {
	/**
	 * Record taken from the arguments; when it is null, onCreate leaves every shared field
	 * untouched. initData reads the registering staff name straight from it.
	 */
	DeliveryDetail detail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The up arrow is enabled only when a parent activity is declared, matching the check in
		// the home case of onOptionsItemSelected.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar()
				.setTitle(R.string.title_activity_delivery_detail);
		// Reads the same key that newInstance writes, so the two keys must stay identical or
		// detail stays null.
		detail = (DeliveryDetail) getArguments().getSerializable(
				"com.velvenor.managesystem.ui.EXTRA_VALUE");
		if (detail != null) {
			// Copies the record into the shared fields that initData, the menu and
			// collectFormParams read. Later code works from these copies rather than from detail,
			// and dataStatus decides both the menu and whether the form is locked.
			dataStatus = detail.getDataStatus();
			deliveryId = detail.getId();
			runId = detail.getRunId();
			orderNumber = detail.getMoutbillName();
			contractCode = detail.getContractName();
			customerName = detail.getCustomerName();
			staffName = detail.getDistributionStaffName();
			// Main goods is the only value trimmed on load.
			mainGoods = detail.getMainGoods().trim();
			addressName = detail.getDistributionAddress();
			distributionLog = detail.getDistributionLog();
			thirdLogistics = detail.getIfThirdlogistics();
			distributionCost = detail.getDistributionCost();
			payStatus = detail.getIfPay();
			logisticsName = detail.getLogisticsCompany();
			logisticsNumber = detail.getLogisticsNumber();
			dataStatus = detail.getDataStatus();
			// orderId and customerId are not shown in any view here; collectFormParams sends them
			// back as moutbillId and customerId.
			orderId = detail.getMoutbillId();
			customerId = detail.getCustomerId();
			regStaffId = detail.getRegStaffId();
			LogUtil.logError("mCustomerName===" + customerName);

		}
	}

	@Override
	public final void initData() {
		// Each view is filled only when its value is non-empty, so a null or blank value keeps
		// whatever the layout already shows.
		if (!TextUtils.isEmpty(orderNumber)) {
			orderNumberView.setText(orderNumber);
		}
		if (!TextUtils.isEmpty(contractCode)) {
			contractNameView.setText(contractCode);
		}
		if (!TextUtils.isEmpty(customerName)) {
			customerNameView.setText(customerName);
		}
		if (!TextUtils.isEmpty(staffName)) {
			staffNameView.setText(staffName);
		}
		if (!TextUtils.isEmpty(mainGoods)) {
			mainGoodsEdit.setText(mainGoods);
		}
		if (!TextUtils.isEmpty(addressName)) {
			addressNameEdit.setText(addressName);
		}
		if (!TextUtils.isEmpty(distributionLog)) {
			remarkEdit.setText(distributionLog);
		}
		// Flags arrive as T or F and are shown as the Yes/No strings that collectFormParams maps
		// back. F also disables the company and tracking-number inputs. Any other value leaves the
		// label and the enabled state unchanged.
		if (!TextUtils.isEmpty(thirdLogistics)) {
			if ("T".equalsIgnoreCase(thirdLogistics)) {
				thirdLogisticsView.setText(R.string.option_Yes);
				logisticsNameView.setEnabled(true);
				logisticsRemarkEdit.setEnabled(true);
			} else if ("F".equalsIgnoreCase(thirdLogistics)) {
				thirdLogisticsView.setText(R.string.option_No);
				logisticsNameView.setEnabled(false);
				logisticsRemarkEdit.setEnabled(false);
			}
		}
		if (!TextUtils.isEmpty(distributionCost)) {
			extraEdit.setText(distributionCost);
		}
		if (!TextUtils.isEmpty(payStatus)) {
			if ("T".equalsIgnoreCase(payStatus)) {
				payStatusView.setText(R.string.option_Yes);
			} else if ("F".equalsIgnoreCase(payStatus)) {
				payStatusView.setText(R.string.option_No);
			}
		}
		if (!TextUtils.isEmpty(logisticsName)) {
			logisticsNameView.setText(logisticsName);
		}
		if (!TextUtils.isEmpty(logisticsNumber)) {
			logisticsRemarkEdit.setText(logisticsNumber);
		}
		// Status decides editability. new and abort leave the form editable, while waitCheck and
		// checkPass hide the address picker and disable every input. Only checkPass reveals the
		// extra section and makes the tracking number clickable, with this fragment as listener.
		// An unknown status changes nothing.
		if (!TextUtils.isEmpty(dataStatus)) {
			if ("new".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setText(R.string.delivery_status_new);
			} else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setText(R.string.delivery_status_waitCheck);
				addressSelectIcon.setVisibility(View.GONE);
				disableFields();
			} else if ("checkPass".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setText(R.string.delivery_status_checkPass);
				extraLayout.setVisibility(View.VISIBLE);
				trackingLinkView.setOnClickListener(this);
				addressSelectIcon.setVisibility(View.GONE);
				disableFields();
			} else if ("abort".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setText(R.string.delivery_status_abort);
			}

		}
		// Taken from detail itself rather than from a copied field.
		if (!TextUtils.isEmpty(detail.getRegStaffName())) {
			realNameView.setText(detail.getRegStaffName());
		}
	}

	/**
	 * Runs after the logistics flag has been applied in initData, so it overrides the enabling
	 * done for T and leaves every input and the address picker read-only.
	 */
	private void disableFields() {
		orderNumberView.setEnabled(false);
		contractNameView.setEnabled(false);
		customerNameView.setEnabled(false);
		staffNameView.setEnabled(false);
		mainGoodsEdit.setEnabled(false);
		addressNameEdit.setEnabled(false);
		remarkEdit.setEnabled(false);
		logisticsRemarkEdit.setEnabled(false);
		extraEdit.setEnabled(false);
		payStatusView.setEnabled(false);
		logisticsNameView.setEnabled(false);
		logisticsRemarkEdit.setEnabled(false);
		realNameView.setEnabled(false);
		thirdLogisticsView.setEnabled(false);
		addressSelectIcon.setEnabled(false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// new and abort records get form_common, and waitCheck gets form_waitcheck. checkPass and
		// any other status add no items of their own, so only the home arrow remains.
		if ("new".equalsIgnoreCase(dataStatus)
				|| "abort".equalsIgnoreCase(dataStatus)) {
			inflater.inflate(R.menu.form_common, menu);
		} else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
			inflater.inflate(R.menu.form_waitcheck, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case breaks to the common super call at the end, so the returned value is always
		// whatever the base class reports.
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_save:
			// The three required fields are checked in order and only the first empty one is
			// reported. For example, a blank staff name stops before main goods or address are
			// looked at.
			if (TextUtils.isEmpty(staffNameView.getText().toString().trim())) {
				MyUtils.showToast(getActivity(), R.string.error_is_null_staffName);
			} else if (TextUtils.isEmpty(mainGoodsEdit.getText().toString().trim())) {
				MyUtils.showToast(getActivity(), R.string.error_is_null_mainGoods);
			} else if (TextUtils
					.isEmpty(addressNameEdit.getText().toString().trim())) {
				MyUtils.showToast(getActivity(),
						R.string.error_is_null_distributionAddress);
			} else {
				// Only new or abort records are saved; any other status gets the cannot-edit toast
				// and no request is sent.
				if ("new".equalsIgnoreCase(dataStatus)
						|| "abort".equalsIgnoreCase(dataStatus)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setTitle(R.string.hintTitle);
					builder.setMessage(R.string.delivery_save_hint);
					builder.setPositiveButton(R.string.button_confirm,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									final String url = ApiConst
											.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/save.ht");
									MyUtils.showProgressDialog(getActivity(),
											R.string.commonTip_save);
									// Values come from the views, not from detail, so the user's
									// edits are what gets saved.
									HashMap<String, String> params = collectFormParams();
									// An aborted record keeps its abort status on save; for a new
									// record no dataStatus key is sent at all.
									if ("abort".equalsIgnoreCase(dataStatus)) {
										params.put("dataStatus", "abort");
									}

									activity.sendRequest(url, params,
											new VolleyResponse() {
												@Override
												public final void onSuccess(
														String response) {
													Gson gson = new Gson();
													SuccessMessage success = gson
															.fromJson(response,
																	SuccessMessage.class);
													String preCheck = success
															.getResult();
													// The reply is a JSON SuccessMessage: "1" closes the
													// screen, "0" shows the failure toast, and any other
													// result only closes the progress dialog.
													if ("1".equalsIgnoreCase(preCheck)) {
														MyUtils.showToast(
																getActivity(),
																R.string.commonTip_save_ok);
														MyUtils.dismissProgressDialog(); // 关闭ProgressDialog
														// RESULT_OK lets the calling activity know the
														// record changed before this screen closes.
														getActivity().setResult(
																Activity.RESULT_OK);
														getActivity()
																.finish();

													}
													if (!"1".equalsIgnoreCase(preCheck)) {
														MyUtils.dismissProgressDialog();
													}
													if ("0".equalsIgnoreCase(preCheck)) {
														MyUtils.showToast(
																getActivity(),
																R.string.commonTip_save_fail);
													}
												}

												@Override
												public final void onFailure(
														VolleyError arg0) {
													MyUtils.dismissProgressDialog();
													ToastUtil.showToastById(R.string.commonTip_save_fail);
												};
											});
									LogUtil.logError("saveparams====="
											+ params);
								}
							});
					builder.setNegativeButton(R.string.button_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog ad = builder.create();
					// 显示AlertDialog对话框
					ad.show();
				} else {
					ToastUtil.showToastById(R.string.commonTip_cannot_edit);
				}
			}
			break;
		case R.id.menu_item_delete_delivery:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.hintTitle);
			builder.setMessage(R.string.delivery_delete_hint);
			builder.setPositiveButton(R.string.button_confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MyUtils.showProgressDialog(getActivity(),
									R.string.commonTip_delete_ing);
							final String url = ApiConst
									.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/del.ht");
							HashMap<String, String> params = new HashMap<String, String>();
							// Deletion sends only the record id.
							params.put("id", deliveryId);
							activity.sendRequest(url, params, new VolleyResponse() {
								@Override
								public final void onSuccess(String response) {
									SuccessMessage success = new Gson().fromJson(
											response, SuccessMessage.class);
									String result = success.getResult();
									String message = success.getMessage();
									// Both outcomes show the server's own message rather than a
									// fixed string.
									if ("1".equalsIgnoreCase(result)) {
										ToastUtil.showToast(message);
										MyUtils.dismissProgressDialog(); // 关闭Dialog
										getActivity().setResult(
												Activity.RESULT_OK);
										getActivity().finish();
									}
									if (!"1".equalsIgnoreCase(result)) {
										MyUtils.dismissProgressDialog();
									}
									if ("0".equalsIgnoreCase(result)) {
										MyUtils.showToast(getActivity(), message);
									}
								}

								@Override
								public final void onFailure(VolleyError arg0) {
									MyUtils.dismissProgressDialog();
									MyUtils.showToast(
											getActivity(),
											R.string.commitTip_deliveryDeleteFail);
									LogUtil.logDebug("arg0===" + arg0);
								};
							});

						}
					});
			builder.setNegativeButton(R.string.button_cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog adDel = builder.create();

			// 显示AlertDialog对话框
			adDel.show();
			break;
		case R.id.menu_item_start:
			// Same required-field checks, in the same order, as the save case before the start
			// confirmation is offered.
			if (TextUtils.isEmpty(staffNameView.getText().toString().trim())) {
				MyUtils.showToast(getActivity(), R.string.error_is_null_staffName);
			} else if (TextUtils.isEmpty(mainGoodsEdit.getText().toString().trim())) {
				MyUtils.showToast(getActivity(), R.string.error_is_null_mainGoods);
			} else if (TextUtils
					.isEmpty(addressNameEdit.getText().toString().trim())) {
				MyUtils.showToast(getActivity(),
						R.string.error_is_null_distributionAddress);
			} else {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						getActivity());
				builder1.setTitle(R.string.hintTitle);
				builder1.setMessage(R.string.delivery_start_hint);
				builder1.setPositiveButton(R.string.button_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								startProcess();
							}
						});
				builder1.setNegativeButton(R.string.button_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog ad = builder1.create();
				ad.show();
			}
			break;
		case R.id.menu_item_interrupt: {
			AlertDialog.Builder builder2 = new AlertDialog.Builder(
					getActivity());
			builder2.setTitle(R.string.hintTitle);
			builder2.setMessage(R.string.delivery_interrupt_hint);
			builder2.setPositiveButton(R.string.button_confirm,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MyUtils.showProgressDialog(getActivity(),
									R.string.commonTip_interrupt_ing);
							// 终止流程
							final String url = ApiConst
									.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
							HashMap<String, String> params = new HashMap<String, String>();
							// The interrupt request is sent only when runId, copied from the
							// record in onCreate, is non-empty.
							if (runId != null && !"".equalsIgnoreCase(runId)) {
								params.put("runId", runId);
								activity.sendRequest(url, params, new VolleyResponse() {
									@Override
									public final void onSuccess(String response) {
										MyUtils.dismissProgressDialog();
										try {
											// A missing result makes equals throw, and the catch
											// below turns that, like any parse problem, into the
											// interrupt failure toast.
											if (new Gson()
													.fromJson(response,
															SuccessMessage.class)
													.getResult().equals("1")) {
												ToastUtil.showToastById(R.string.commonTip_interrupt_ok);
												getActivity().setResult(
														Activity.RESULT_OK);
												getActivity().finish();
											} else {
												MyUtils.showToast(getActivity(),
														R.string.commonTip_interrupt_fail);
											}
										} catch (Exception e) {
											LogUtil.logWarn("interruptError");
											MyUtils.showToast(getActivity(),
													R.string.commonTip_interrupt_fail);
										}
									}

									@Override
									public final void onFailure(VolleyError arg0) {
										LogUtil.logWarn("VolleyError");
										MyUtils.dismissProgressDialog();
										ToastUtil.showToastById(R.string.commonTip_request_fail);
									}
								});
							} else {
								MyUtils.dismissProgressDialog();
							}
						}
					});
			builder2.setNegativeButton(R.string.button_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			AlertDialog adInterrupt = builder2.create();
			adInterrupt.show();
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Submits the current form to run.ht with dataStatus forced to waitCheck, the status that
	 * initData treats as locked. A result of "1" closes the screen with RESULT_OK. Any other
	 * result shows the server's message, and an unparsable reply shows the generic start failure.
	 */
	protected final void startProcess() {
		MyUtils.showProgressDialog(getActivity(), R.string.commonTip_start_ing);
		// 流程启动
		final String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/run.ht");
		HashMap<String, String> params = collectFormParams();
		params.put("dataStatus", "waitCheck");
		activity.sendRequest(url, params, new VolleyResponse() {
			@Override
			public final void onSuccess(String response) {
				// Closed before parsing, so the dialog goes away for both parsed and unparsed
				// replies.
				MyUtils.dismissProgressDialog();
				SuccessMessage success;
				try {
					success = new Gson().fromJson(response, SuccessMessage.class);
					String result = success.getResult();
					String message = success.getMessage();
					if ("1".equalsIgnoreCase(result)) {
						ToastUtil.showToastById(R.string.commonTip_start_ok);
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					} else {
						ToastUtil.showToast(message);
					}
				} catch (Exception e) {
					MyUtils.showToast(getActivity(),
							R.string.commonTip_start_fail);
					LogUtil.logWarn("startError");
				}
			}

			@Override
			public final void onFailure(VolleyError arg0) {
				MyUtils.dismissProgressDialog();
				ToastUtil.showToastById(R.string.commonTip_start_fail);
			}
		});
	}

	/**
	 * 从页面收集参数
	 * 
	 * @return Map<String,String>
	 */
	final HashMap<String, String> collectFormParams() {
		// Yes/No are compared with the same display strings initData wrote, reversing its T/F
		// mapping. For example, a logistics label showing option_Yes becomes ifThirdlogistics=T,
		// while a label with any other text sends no ifThirdlogistics key.
		String yes = getString(R.string.option_Yes);
		String no = getString(R.string.option_No);
		// Every view value is trimmed, so whitespace-only input counts as empty in the checks
		// below.
		String mainGoods = mainGoodsEdit.getText().toString().trim();
		String logisticsNumber = logisticsRemarkEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();
		String extraCost = extraEdit.getText().toString().trim();
		String staffName = staffNameView.getText().toString().trim();
		String distributionAddress = addressNameEdit.getText().toString().trim();
		String customerName = customerNameView.getText().toString().trim();
		String thirdLogistics = thirdLogisticsView.getText().toString().trim();
		String logisticsCompanyName = logisticsNameView.getText()
				.toString().trim();
		String contractName = contractNameView.getText().toString().trim();
		String orderNumber = orderNumberView.getText().toString().trim();
		String payStatus = payStatusView.getText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		// These five keys are always sent, even when empty; id and the staff id come from shared
		// fields, the rest from the form. The required-field checks in onOptionsItemSelected test
		// trimmed text, so a main goods of three spaces is rejected before it reaches here.
		params.put("id", deliveryId);
		params.put("distributionStaffId", jobNumber);
		params.put("distributionStaffName", staffName);
		params.put("distributionAddress", distributionAddress);
		params.put("mainGoods", mainGoods);

		// Optional values are added only when non-empty, so a cleared field is left out rather
		// than sent blank. customerId, contractId and orderId come from shared fields, not views.
		if (!TextUtils.isEmpty(customerId)) {
			params.put("customerId", customerId);
		}
		if (!TextUtils.isEmpty(customerName)) {
			params.put("customerName", customerName);
		}
		if (!TextUtils.isEmpty(thirdLogistics)) {
			if (yes.equalsIgnoreCase(thirdLogistics)) {
				params.put("ifThirdlogistics", "T");
			} else if (no.equalsIgnoreCase(thirdLogistics)) {
				params.put("ifThirdlogistics", "F");
			}

		}
		if (!TextUtils.isEmpty(logisticsCompanyName)) {
			params.put("logisticsCompany", logisticsCompanyName);
		}
		if (!TextUtils.isEmpty(logisticsNumber)) {
			params.put("logisticsNumber", logisticsNumber);
		}
		if (!TextUtils.isEmpty(remark)) {
			params.put("distributionLog", remark);
		}
		if (!TextUtils.isEmpty(contractId)) {
			params.put("contractId", contractId);
		}
		if (!TextUtils.isEmpty(contractName)) {
			params.put("contractName", contractName);
		}
		if (!TextUtils.isEmpty(orderId)) {
			params.put("moutbillId", orderId);
		}
		if (!TextUtils.isEmpty(orderNumber)) {
			params.put("moutbillName", orderNumber);
		}

		if (!TextUtils.isEmpty(extraCost)) {
			params.put("distributionCost", extraCost);
		}

		if (!TextUtils.isEmpty(payStatus)) {
			if (yes.equalsIgnoreCase(payStatus)) {
				params.put("ifPay", "T");
			} else if (no.equalsIgnoreCase(payStatus)) {
				params.put("ifPay", "F");
			}
		}
		return params;
	}

	/**
	 * Stores the record as a Serializable under the key that onCreate reads back.
	 */
	public static Fragment newInstance(DeliveryDetail deliveryDetail) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", deliveryDetail);
		Fragment fragment = new DeliveryDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
