/*
 * Edits a stored reimbursement record on the form inherited from ManagelReimburseFragment.
 * onCreate takes the record from the arguments and preloads fileName and remark with its
 * attachment name and server path, and initViews copies the record into the form and the shared
 * fields. Saving checks the required fields and the amount balance, then posts through
 * createAmountWatcher, either directly or after uploading a newly picked file whose handler puts
 * the returned path in remark. A successful save finishes the activity with an OK result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class EditeManageReimburseFragment extends ManagelReimburseFragment
{
	/**
	 * The record being edited; createAmountWatcher writes the form into it and sends it as JSON.
	 */
	private EmployeeLoanContent content;
	private StringBuilder textBuffer = new StringBuilder();;
	private String fileName2 = "";
	private Double total = 0.0;
	private String certificateCode;
	/**
	 * Logged-in user; supplies the name labels and the job number and member code sent with
	 * requests.
	 */
	private CurrentUser currentUser3;

	@Override
	protected final void initData()
	{
		getActivity().getActionBar().setTitle(R.string.editeManageReimburse);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The key must match the one newInstance uses, and a record must be present because the
		// lines below read it.
		content = (EmployeeLoanContent) getArguments().getSerializable(
				"com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
		currentUser3 = CurrentUser.newInstance(getActivity());
		if (content != null)
		{
			certificateCode = content.getCertificateCode();
		}
		// Preloading the stored attachment name and path lets an untouched attachment be saved
		// unchanged and opened from its label.
		fileName = fileName2 = content.getFileOriginalName();
		remark = content.getFilePath();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_save, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	protected final void initViews()
	{
		// Both branches first show the stored borrowed sum; for status "new" the request then
		// replaces it with the server's current sum, if the reply has one, and its handler
		// dismisses the progress dialog shown here.
		if (content.getDataStatus().equals("new"))
		{
			tvAmountLabel.setText(content.getSumBorrow());
			String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
			HashMap<String, String> paramsMap0 = new HashMap<String, String>();
			paramsMap0.put("certificateCode",
					content.getCertificateCode());
			paramsMap0.put("userJobNo", currentUser3.getJobNumber());
			MyUtils.showProgressDialog(getActivity());
			volleyActivity
					.sendRequest(url, paramsMap0,
							new BorrowedSumResponse(this));
		} else
		{
			tvAmountLabel.setText(content.getSumBorrow());
		}
		tvTypeLabel.setText(content.getCertificateNo());
		tvProjectLabel.setText(currentUser3.getRealName());
		tvOffsetLabel.setText(currentUser3.getRealName());
		tvRemarkLabel.setText(content.getApplyTime());

		// Each check overwrites the label, so the contract name wins over the order name, which
		// wins over the project name; if all three are empty the label is left as it is.
		if (!TextUtils.isEmpty(content.getContractProjectName()))
		{
			tvContractName.setText(content.getContractProjectName());
		}
		if (!TextUtils.isEmpty(content.getOrderName()))
		{
			tvContractName.setText(content.getOrderName());
		}
		if (!TextUtils.isEmpty(content.getContractName()))
		{
			tvContractName.setText(content.getContractName());
		}

		etTotalAmount.setText(content.getExpenseDesc());
		etReimburseAmount.setText(content.getToutAmount());
		etOffsetAmount.setText(content.getOffBorrow());
		etPayableAmount.setText(content.getPoutAmount());
		// Only the exact value "T" selects the charge button; null or any other flag selects the
		// no-charge button.
		chargeFlag = content.getIfOffBorrow();
		if ("T".equals(chargeFlag))
		{
			rbCharge.setChecked(true);
			rbNoCharge.setChecked(false);
		} else
		{
			rbNoCharge.setChecked(true);
			rbCharge.setChecked(false);
		}
		etDetailOne.setText(content.getPayeeBank());
		etDetailTwo.setText(content.getPayeeAccname());
		etDetailThree.setText(content.getPayeeAccount());

		// These are copied into superclass fields so createAmountWatcher writes them back
		// unchanged unless the user picks new values.
		costTypeName = content.getFownerkindName();
		costTypeCode = content.getFownerkindCode();
		costTargetName = content.getAppobjectName();
		costTargetCode = content.getAppobjectId();

		tvCostType.setText(content.getFownerkindName());
		tvCostTarget.setText(content.getAppobjectName());
		contractId = content.getContractId();
		contractName = content.getContractName();
		contractJobNo = content.getContractKind();
		contractMemberCode = content.getContractCode();
		orderId = content.getOrderId();
		orderName = content.getOrderName();
		orderType = content.getOrderType();
		projectId = content.getContractProjectId();
		projectName = content.getContractProjectName();
		// ownerCode carries the contract amount; createAmountWatcher sends "0" instead when it is
		// null, empty or the text "null".
		ownerCode = content.getContractAmount();

		if (!TextUtils.isEmpty(content.getFileOriginalName()))
		{
			tvAttachment.setText(content.getFileOriginalName());
			tvAttachment
					.setOnClickListener(new AttachmentClickListener(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Checks run in order: certificate number, the three amounts, then cost target. The first
		// failure shows a toast and breaks out of the switch, so true is returned without reaching
		// the superclass.
		switch (item.getItemId())
		{
		case R.id.menu_save:
			if (TextUtils.isEmpty(tvTypeLabel.getText().toString()))
			{
				Toast.makeText(getActivity(), R.string.typeCannotEmpty,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(etOffsetAmount.getText().toString())
					|| TextUtils.isEmpty(etReimburseAmount.getText().toString())
					|| TextUtils.isEmpty(etPayableAmount.getText().toString()))
			{
				Toast.makeText(getActivity(), R.string.numAmountCannotEmpty,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(tvCostTarget.getText().toString()))
			{
				Toast.makeText(getActivity(), R.string.costCannotEmpty,
						Toast.LENGTH_SHORT).show();
				break;
			}
			// result3 is the borrowed sum minus the offset; a negative value means more is offset
			// than was borrowed. An empty borrowed sum means nothing was borrowed and counts as 0.
			Double result0 = Double.parseDouble(TextUtils.isEmpty(tvAmountLabel.getText()) ? "0" : tvAmountLabel.getText().toString());
			Double result = Double.parseDouble(etOffsetAmount.getText().toString());
			double result3 = result0 - result;

			LogUtil.e(String.valueOf(result));
			
			Double reimburseAmount = Double.parseDouble(etReimburseAmount.getText()
					.toString());
			Double poutAmount = Double.parseDouble(etPayableAmount.getText().toString());
			double result1;
			// With charging on, the reimbursed amount must equal payable plus offset, otherwise
			// payable alone. Example: borrowed 1000, offset 300, payable 500 and charge on give
			// result3 700 and result1 800, so a reimbursed 800 saves while 750 shows the unequal
			// toast; the amounts are compared as decimals.
			if (chargeFlagYes.equals(chargeFlag))
			{
				result1 = poutAmount + result;
				LogUtil.e("result1-----result1 = poutAmount+offBorrow;");
			} else
			{
				result1 = poutAmount;
				LogUtil.e("result1-----result1 = poutAmount");
			}

			BigDecimal expected = chargeFlagYes.equals(chargeFlag)
					? BigDecimal.valueOf(poutAmount).add(BigDecimal.valueOf(result))
					: BigDecimal.valueOf(poutAmount);
			if (result3 < 0)
			{
				Toast.makeText(getActivity(), R.string.numAmountGreaterAllAmount,
						Toast.LENGTH_SHORT).show();
			} else if (result3 >= 0 && BigDecimal.valueOf(reimburseAmount).compareTo(expected) == 0)
			{
				// With no newly picked file the record is saved at once with the current remark
				// path; otherwise the file is uploaded against this record's id and the upload
				// handler continues the save.
				if (TextUtils.isEmpty(filePath))
				{
					createAmountWatcher();
				} else
				{
					billNo = UUID.randomUUID().toString();
					MyUtils.showProgressDialog(getActivity());
							new FileNetWorkUtil(getActivity())
									.uploadFileWithTabHandler(
											filePath,
											"/Util/FileDownUploadController/fileUpload.ht",
											"r_expense_inexp_main",
											content.getId(),new myUpLoadHandler(this),false);
				}
			} else
			{
				Toast.makeText(getActivity(),
						R.string.reimburseAmountUnequalSumBorrow, Toast.LENGTH_SHORT)
						.show();
			}
			// after the amount check the item is also handed to the superclass
			return super.onOptionsItemSelected(item);
		case android.R.id.home:
			getActivity().finish();
			// falls through to the superclass handling
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;

	}

	/**
	 * Writes the form back into content and posts it as JSON with the user's member code and job
	 * number, with SaveResponse handling the reply. It is reached from save
	 * directly or from the upload handler once remark holds the new path.
	 */
	void createAmountWatcher()
	{
		String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
		HashMap<String, String> paramsMap1 = new HashMap<String, String>();
		content.setCertificateNo(tvTypeLabel.getText().toString());
		content.setSumBorrow(tvAmountLabel.getText().toString());
		content.setApplyTime(tvRemarkLabel.getText().toString());
		content.setExpenseDesc(etTotalAmount.getText().toString());
		content.setPoutAmount(etPayableAmount.getText().toString());
		content.setOffBorrow(etOffsetAmount.getText().toString());
		content.setToutAmount(etReimburseAmount.getText().toString());
		content.setIfOffBorrow(chargeFlag);
		content.setPayeeBank(etDetailOne.getText().toString());
		content.setPayeeAccname(etDetailTwo.getText().toString());
		content.setPayeeAccount(etDetailThree.getText().toString());
		// Contract, order and project values are written back only when a contract label is shown;
		// otherwise the record keeps the values it was loaded with.
		if (!TextUtils.isEmpty(tvContractName.getText().toString()))
		{
			content.setContractId(contractId);
			content.setContractName(contractName);
			content.setContractKind(contractJobNo);
			content.setContractCode(contractMemberCode);
			content.setOrderId(orderId);
			content.setOrderName(orderName);
			content.setOrderType(orderType);
			content.setContractProjectId(projectId);
			content.setContractProjectName(projectName);
			if (ownerCode != null && !TextUtils.isEmpty(ownerCode)
					&& !"null".equals(ownerCode))
			{
				content.setContractAmount(ownerCode);
			} else
			{
				content.setContractAmount("0");
			}
		}
		// remark holds the attachment's server path, as loaded in onCreate or as replaced by the
		// upload handler.
		content.setFileOriginalName(fileName);
		content.setFilePath(remark);
		content.setFownerkindName(costTypeName);
		content.setFownerkindCode(costTypeCode);
		content.setAppobjectName(costTargetName);
		content.setAppobjectId(costTargetCode);
		paramsMap1.put("json", new Gson().toJson(content));
		paramsMap1.put("memberCode", currentUser3.getMemberCode());
		paramsMap1.put("certificateCode", content.getCertificateCode());
		paramsMap1.put("regJobNo", currentUser3.getJobNumber());
		paramsMap1.put("type", "mobile");
		LogUtil.e("修改合同参数===" + paramsMap1.toString());
		MyUtils.showProgressDialog(getActivity());
		volleyActivity.sendRequest(url, paramsMap1,
				new SaveResponse(this));
	}

	/**
	 * Results other than OK are dropped here for every request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// request code 2 belongs to the upload failure dialog and is not passed on
		if (resultCode == Activity.RESULT_OK && requestCode != 2)
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores the record under the key onCreate reads; onCreate needs a non-null record.
	 */
	public static EditeManageReimburseFragment newInstance(
			EmployeeLoanContent content)
	{

		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",
				content);
		EditeManageReimburseFragment fragment = new EditeManageReimburseFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/*
	 * Opens the attachment download dialog when the attachment label is tapped: a newly picked local
	 * file (filePath) is passed as the first argument, otherwise the stored server path (remark) is
	 * passed as the second.
	 */
	static class AttachmentClickListener implements View.OnClickListener
	{
		final EditeManageReimburseFragment fragment;

		AttachmentClickListener(EditeManageReimburseFragment reimburseFragment)
		{
			fragment = reimburseFragment;
		}

		@Override
		public void onClick(View view)
		{
			DialogFragment dialog;
			if(TextUtils.isEmpty(fragment.filePath))
			{
				dialog = ExtraDownLoadDialogFragment.newInstance("", fragment.remark);
			} else
			{
				dialog = ExtraDownLoadDialogFragment.newInstance(fragment.filePath, "");
			}
			dialog.show(fragment.getActivity().getSupportFragmentManager(), "");
		}
	}

	/*
	 * Handles the reply to the borrowed-sum request that initViews makes for records with status
	 * "new". On success it dismisses the progress dialog, parses the reply as a CertificateNoContent
	 * array and shows the first entry's sumBorrow in the amount label; onFailure dismisses the dialog
	 * and shows a toast.
	 */
	static class BorrowedSumResponse extends VolleyResponse
	{
		final EditeManageReimburseFragment fragment;

		BorrowedSumResponse(EditeManageReimburseFragment reimburseFragment)
		{
			fragment = reimburseFragment;
		}

		@Override
		public final void onFailure(VolleyError error)
		{
			MyUtils.dismissProgressDialog();
			Toast.makeText(fragment.getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public final void onSuccess(String response)
		{
			MyUtils.dismissProgressDialog();
			CertificateNoContent contents[] = new Gson().fromJson(response, CertificateNoContent[].class);
			// An empty array keeps the stored sum shown by initViews.
			if (contents == null || contents.length == 0)
			{
				return;
			}
			fragment.tvAmountLabel.setText(contents[0].getSumBorrow());
		}
	}

	/*
	 * Handles the save reply from createAmountWatcher: it dismisses the progress dialog and reads the
	 * first SuccessMessage of the returned array. Result "1" shows a toast, sets the activity result
	 * to -1, the value of Activity.RESULT_OK, and closes the screen. Result "0", a missing message or
	 * a missing result shows a different toast and keeps the form open. Any other result shows
	 * nothing, and onFailure shows the same toast as result "0".
	 */
	static class SaveResponse extends VolleyResponse
	{
		final EditeManageReimburseFragment fragment;

		SaveResponse(EditeManageReimburseFragment reimburseFragment)
		{
			fragment = reimburseFragment;
		}

		@Override
		public final void onFailure(VolleyError error)
		{
			MyUtils.dismissProgressDialog();
			Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
		}

		@Override
		public final void onSuccess(String response)
		{
			MyUtils.dismissProgressDialog();
			SuccessMessage message = new Gson().fromJson(response, SuccessMessage[].class)[0];
			if(message != null && message.getResult() != null)
			{
				String result = message.getResult();
				if(result.equals("0"))
					Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
				else
				if(result.equals("1"))
				{
					Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
					fragment.getActivity().setResult(Activity.RESULT_OK);
					fragment.getActivity().finish();
				}
			} else
			{
				Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/*
	 * Receives the attachment upload started by the save action. onStart shows the progress
	 * dialog, and onFailure dismisses it and shows a toast. onSuccess parses the response
	 * body as one SuccessMessage. Result "1" means the message holds the file's server path,
	 * which becomes remark before createAmountWatcher saves the record, while any other reply
	 * dismisses the progress dialog and shows a single-button dialog. JSON or resource lookup errors
	 * are caught and only show a toast.
	 */
	static class myUpLoadHandler extends AsyncHttpResponseHandler
	{
		final EditeManageReimburseFragment fragment;

		@Override
		public final void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable)
		{
			MyUtils.dismissProgressDialog();
			Toast.makeText(fragment.getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
		}

		@Override
		public final void onStart()
		{
			MyUtils.showProgressDialog(fragment.getActivity());
			super.onStart();
		}

		@Override
		public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
		{
			LogUtil.e((new StringBuilder("arg2==")).append(new String(responseBody)).toString());
			try
			{
				SuccessMessage message = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
				if(message == null)
				{
					MyUtils.dismissProgressDialog();
					Toast.makeText(fragment.getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
				}
				else if(message.getResult() != null && message.getResult().equals("1"))
				{
					fragment.remark = message.getMessage().toString();
					// Backslashes become forward slashes, so a returned path such as upload\doc\a.pdf
					// is stored as upload/doc/a.pdf.
					fragment.remark = fragment.remark.replace("\\", "/");
					LogUtil.e((new StringBuilder("selcurFile==")).append(fragment.remark).toString());
					fragment.createAmountWatcher();
				} else
				{
					MyUtils.dismissProgressDialog();
					FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
					DialogFragment dialogFragment = BaseSingleButtonDialogFragment.newInstance();
					// Target request code 2 makes the fragment's onActivityResult drop this dialog's
					// result.
					dialogFragment.setTargetFragment(fragment, 2);
					dialogFragment.show(fragmentManager, "");
				}
			}
			catch(JsonSyntaxException e)
			{
				e.printStackTrace();
				MyUtils.dismissProgressDialog();
				Toast.makeText(fragment.getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
			}
			catch(Resources.NotFoundException e)
			{
				e.printStackTrace();
				Toast.makeText(fragment.getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
			}
		}

		myUpLoadHandler(EditeManageReimburseFragment reimburseFragment)
		{
			fragment = reimburseFragment;
		}
	}
}
