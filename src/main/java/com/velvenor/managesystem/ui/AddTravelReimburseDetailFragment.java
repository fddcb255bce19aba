/*
 * Runs the screen for adding a reimbursement record. On creation it fixes a random record id in
 * extraNote, asks the server for initial certificate data and lets InitInfoResponse fill the
 * inherited form views. Both save menu actions check the required fields and the loan and amount
 * rules. They then either upload the chosen attachment first, whose handler calls saveInfo once
 * the server returns a path, or go straight to saving. The mode number, 5 or 6, travels from the
 * menu action through the upload handler or the confirm dialog's request code into saveInfo and
 * then SaveInfoResponse, which decides whether the screen closes or a process start follows.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Reuses the parent's form views and fields, such as reasonView, dateView, offsetFlag, filePath
 * and remark. The response classes in this package write straight into its package-visible fields.
 */
public class AddTravelReimburseDetailFragment extends TravelReimburselFragment {
	protected static final String TAG = AddTravelReimburseDetailFragment.class.getSimpleName();
	/**
	 * Set only by InitInfoResponse from the first element of the init reply; saveInfo reads its
	 * certificate number and prebill sum, so saving needs the init request to have succeeded
	 * first.
	 */
	CertificateNoContent certificateContent;
	String certificateCode;
	CurrentUser currentUser;
	/**
	 * Holds the member code plus a fixed suffix; it is built in initData and compared with
	 * certificateCode to choose the title.
	 */
	private StringBuilder codeBuilder = new StringBuilder();
	private Double amount = (double) 0;

	/**
	 * 设置标题
	 */
	@Override
	protected final void initData() {
		// For member code A7 this yields A7-DJLB-CWZC-GLFYBX; an equal certificateCode picks the
		// addTravelStandard title, and anything else picks addConStandard.
		codeBuilder.append(currentUser.getMemberCode()).append("-DJLB-CWZC-GLFYBX");
		/**
		 * 在这里判断 费用报销和建工程
		 */
		if (codeBuilder.toString().equals(certificateCode)) {
			getActivity().getActionBar().setTitle(R.string.addTravelStandard);
		} else {
			getActivity().getActionBar().setTitle(R.string.addConStandard);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so that the parent's setup can already use certificateCode,
		// currentUser and extraNote.
		certificateCode = getArguments().getString(
				"com.velvenor.managesystem.ui.EXTRA_CODE");
		currentUser =  CurrentUser.newInstance(getActivity());
		// A fresh random UUID for each screen, used as the record id in saveInfo, as the tag for
		// the attachment upload and as the id for the process start, so all three requests refer
		// to the same record.
		extraNote=UUID.randomUUID().toString();
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_save, menu);
		// Index 1 counts every item in the menu, including any the parent added before menu_save
		// was inflated, so which item gets retitled depends on that order.
		MenuItem item = menu.getItem(1);
		item.setTitle(R.string.save);
	}

	/**
	 * 获取单据编号等
	 */
	@Override
	protected final void setupExtraViews() {
		// The reply is handled by InitInfoResponse, which dismisses the loading shown here and
		// fills the form; the year parameter is the four-digit year from the device clock.
		String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
		HashMap<String, String> params=new HashMap<>();
		String year = new SimpleDateFormat("yyyy").format(new Date());
		params.put("certificateCode", certificateCode);
		params.put("userJobNo", currentUser.getJobNumber());
		params.put("year", year.toString());
		LogUtil.logError("params==" + params);
		MyUtils.showLoading(getActivity());
		activity.sendRequest(url, params, new InitInfoResponse(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both save actions share the checks. menu_item_save (mode 6) asks for confirmation when
		// there is no attachment and later starts the process. menu_item_newFile (mode 5) also
		// requires recipientView, saves without confirmation and closes the screen.
		switch (item.getItemId()) {
		case R.id.menu_item_save:

			if (TextUtils.isEmpty(reasonView.getText().toString())) {
				Toast.makeText(getActivity(), R.string.hintAdd2, Toast.LENGTH_SHORT).show();
				return true;
			}
			if (TextUtils.isEmpty(offsetAmountEdit.getText().toString())
					|| TextUtils.isEmpty(claimAmountEdit.getText().toString())
					||TextUtils.isEmpty(actualAmountEdit.getText().toString())) {
				Toast.makeText(getActivity(), R.string.hintAdd3, Toast.LENGTH_SHORT).show();
				return true;
			}
			// parseDouble throws NumberFormatException on non-numeric text. dateView is not
			// checked for emptiness above, so empty text there also throws.
			Double loan=Double.parseDouble(dateView.getText().toString());//借款金额
			Double offBorrow=Double.parseDouble(offsetAmountEdit.getText().toString());
			// Loan still open after offsetting: a borrowed 1000 with an offset of 300 gives 700,
			// while an offset of 1200 gives -200, which is refused below.
			double loan2= loan-offBorrow;
			
			LogUtil.logError(String.valueOf(offBorrow));
			Double toutAmount=Double.parseDouble(claimAmountEdit.getText().toString());
			Double poutAmount=Double.parseDouble(actualAmountEdit.getText().toString());
			// Total to cover: with offsetFlag equal to yesFlag, actual 500 and offset 300 give
			// 800, otherwise just 500; the claim amount must be at least this total, or the
			// alertAttachment toast is shown.
			double result1;//汇总金额
			//判断是否冲借款
			if (yesFlag.equals(offsetFlag)) {
				result1=poutAmount+offBorrow;
				LogUtil.logError("result1-----result1 = poutAmount+offBorrow;");
			}else{
				result1=poutAmount;
				LogUtil.logError("result1-----result1 = poutAmount");
			}
			if (loan2 < 0) {
				Toast.makeText(getActivity(), R.string.appReimDetailAddHintLoan, Toast.LENGTH_SHORT)
						.show();
				// This is a break, not a return, so the item still goes to
				// super.onOptionsItemSelected at the end.
				break;
			}else if(loan2>=0&&toutAmount>=result1){
				// Without an attachment, a confirm dialog is shown with request code 6; its OK
				// result comes back through onActivityResult, which calls saveInfo(6). With an
				// attachment, the upload runs first and its handler saves with the same mode.
				if (TextUtils.isEmpty(filePath)) {
					DialogFragment confirmDeleteDialog = BaseConfirmDialogFragment.ofHintAndTitle(R.string.confirmSaveDetail, R.string.confirmSave);
					FragmentManager fragmentManager = getActivity()
							.getSupportFragmentManager();
					confirmDeleteDialog.setTargetFragment(this, 6);
					confirmDeleteDialog.show(fragmentManager, "");
				} else {
				MyUtils.showLoading(getActivity());
				uploadAttachment(6);
				}
			}else{
				Toast.makeText(getActivity(), R.string.alertAttachment, Toast.LENGTH_SHORT)
				.show();
			}
			break;
		case R.id.menu_item_newFile:
			if (TextUtils.isEmpty(reasonView.getText().toString())) {
				Toast.makeText(getActivity(), R.string.hintAdd2, Toast.LENGTH_SHORT).show();
				return true;
			}
			if (TextUtils.isEmpty(offsetAmountEdit.getText().toString()) || TextUtils.isEmpty(claimAmountEdit.getText().toString())||TextUtils.isEmpty(actualAmountEdit.getText().toString())) {
				Toast.makeText(getActivity(), R.string.hintAdd3, Toast.LENGTH_SHORT).show();
				return true;
			}
			// Only this action requires recipientView to have text.
			if (TextUtils.isEmpty(recipientView.getText().toString())) {
				Toast.makeText(getActivity(), R.string.addHintReimbursAmend, Toast.LENGTH_SHORT).show();
				return true;
			}
				// These variables were declared in the previous case; the switch body shares one
				// scope, so they are only reassigned here.
				loan=Double.parseDouble(dateView.getText().toString());//借款金额
				offBorrow=Double.parseDouble(offsetAmountEdit.getText().toString());
				loan2= loan-offBorrow;
			LogUtil.logError(String.valueOf(offBorrow));
			 toutAmount=Double.parseDouble(claimAmountEdit.getText().toString());
			 poutAmount=Double.parseDouble(actualAmountEdit.getText().toString());

			//判断是否冲借款
			if (yesFlag.equals(offsetFlag)) {
				result1=poutAmount+offBorrow;
				LogUtil.logError("result1-----result1 = poutAmount+offBorrow;");
			}else{
				result1=poutAmount;
				LogUtil.logError("result1-----result1 = poutAmount");
			}
			if (loan2 < 0) {
				Toast.makeText(getActivity(), R.string.appReimDetailAddHintLoan, Toast.LENGTH_SHORT)
						.show();
				break;
			}else if(loan2>=0&&toutAmount>=result1){

				if (TextUtils.isEmpty(filePath)) {
					// Mode 5 saves at once, and SaveInfoResponse then closes the screen on
					// success.
					saveInfo(5);
				} else {
					MyUtils.showLoading(getActivity());
					uploadAttachment(5);
				}
			}else{
				Toast.makeText(getActivity(), R.string.alertAttachment, Toast.LENGTH_SHORT)
				.show();
			}
				break;
		case android.R.id.home:
			getActivity().finish();
			break;
		default:
			break;
		}
		// Every branch that does not return early ends here, so the parent also sees the
		// selection.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Uploads the file at filePath, tagged with the table name and extraNote; the handler carries
	 * position so the later saveInfo keeps the same mode.
	 */
	private void uploadAttachment(final int position) {
		FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
		fileNetWorkUtil.uploadFileWithTabHandler(filePath, "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main", extraNote,
				new myUpLoadHandler(position), false);
	}

	/**
	 * 保存
	 */
	final void saveInfo(int position) {
		// Builds the record as a map and sends it as one JSON string in the json parameter. The
		// member code, certificate code, job number and type go beside it as plain parameters.
		String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
		HashMap<String, String> params = new HashMap<>();
		Map<String, Object> map = new HashMap<>();
		map.put("id", extraNote);
		map.put("certificateNo", certificateContent
				.getCertificateNo());
		map.put("expenseDesc", remarkEdit.getText().toString());
		map.put("toutAmount", claimAmountEdit.getText().toString());
		// These views hold values set by InitInfoResponse under other names: dateView holds the
		// borrowed sum, typeView and costTypeView the user's real name, and deptView the apply
		// time.
		map.put("sumBorrow", dateView.getText().toString());
		map.put("offBorrow", offsetAmountEdit.getText().toString());
		map.put("poutAmount", actualAmountEdit.getText().toString());
		map.put("receiverName", typeView.getText().toString());
		map.put("receiverId", currentUser.getJobNumber());
		map.put("applicantName", costTypeView.getText().toString());
		map.put("applicantId", currentUser.getJobNumber());
		// These two go into the outer parameters, not into the JSON record.
		params.put("regStaffName", costTypeView.getText().toString());
		params.put("regStaffId", currentUser.getJobNumber().toString());
		map.put("applyTime", deptView.getText().toString());
		map.put("ifOffBorrow", offsetFlag);
		map.put("dataStatus", "new");
		map.put("ifReturnLoan", "F");
		map.put("inAmount", "0");
		map.put("sumPrebill", certificateContent
				.getSumPrebill());
		map.put("replenishAmount", "0");
		map.put("billAmount", claimAmountView.getText().toString());
		map.put("billNo", "");
		map.put("nobillAmount", "0");
		map.put("deductionAmount", "0");
		// Empty payee fields are sent as empty strings, so the keys are always present.
		if (!TextUtils.isEmpty(placeEdit.getText().toString())) {
			map.put("payeeBank", placeEdit.getText().toString());
		} else {
			map.put("payeeBank", "");
		}
		if (!TextUtils.isEmpty(purposeEdit.getText().toString())) {
			map.put("payeeAccname", purposeEdit.getText().toString());
		} else {
			map.put("payeeAccname", "");
		}
		if (!TextUtils.isEmpty(noteEdit.getText().toString())) {
				map.put("payeeAccount", noteEdit.getText().toString());
			} else {
				map.put("payeeAccount", "");
		}
		map.put("fownerkindName", costCategoryName);
		map.put("fownerkindCode", costCategoryCode);
		map.put("appobjectName", recipientName);
		map.put("appobjectId", recipientCode);
		// Contract fields are added only when contractView shows text; otherwise none of these
		// keys are sent.
		if (!TextUtils.isEmpty(contractView.getText().toString())) {
			map.put("contractId", contractId);
			map.put("contractName", contractName);
			map.put("contractKind", contractJobNo);
			map.put("contractCode", contractMemberCode);
			map.put("orderId", orderId);
			map.put("orderName", orderName);
			map.put("orderType", jobType);
			map.put("contractProjectId", projectId);
			map.put("contractProjectName", projectName);
			// staffCode is sent as contractAmount unless it is null, empty or the text null, in
			// which case 0 is sent.
			if (staffCode != null 
					&& !TextUtils.isEmpty(staffCode) 
					&& !"null".equals(staffCode)) {
				map.put("contractAmount", staffCode);
			} else {
				map.put("contractAmount", "0");
			}
		}
		// remark holds the server path set by the upload handler when an attachment was uploaded.
		map.put("filePath", remark);
		map.put("fileOriginalName", fileName);
		if (!TextUtils.isEmpty(remark)) {
			map.put("id", extraNote);
		}
		JSONObject obj = new JSONObject(map);
		params.put("json", obj.toString());
		LogUtil.logError(obj.toString());
		params.put("memberCode", currentUser.getMemberCode());
		params.put("certificateCode", certificateCode);
		params.put("regJobNo", currentUser.getJobNumber());
		params.put("type", "mobile");
		LogUtil.logError("添加合同参数===" + params.toString());
		MyUtils.showLoading(getActivity());
		// position is passed on as the mode that decides what happens after a successful save.
		activity.sendRequest(url, params, new SaveInfoResponse(this,position));
	}

	/**
	 * 上传文件的 handler
	 */
	class myUpLoadHandler extends
			com.loopj.android.http.AsyncHttpResponseHandler {
		/**
		 * Save mode, 5 or 6, passed on to saveInfo after a successful upload.
		 */
		private int position;

		public myUpLoadHandler(int position) {
			this.position = position;
		}

		@Override
		public final void onStart() {
			MyUtils.showLoading(getActivity());
			super.onStart();
		}

		/**
		 * On upload failure the loading indicator is dismissed and a toast is shown; no save
		 * happens.
		 */
		@Override
		public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			MyUtils.dismissLoading();
			Toast.makeText(getActivity(), R.string.uploadFileFailed, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Unlike the save reply, the upload reply is parsed as a single object, not an array.
			MyUtils.dismissLoading();

			LogUtil.logError("arg2==" + new String(responseBody));
			SuccessMessage successMessage;
			try {
				successMessage = new Gson().fromJson(new String(
						responseBody), SuccessMessage.class);
				if (successMessage == null) {
					MyUtils.dismissLoading();
					Toast.makeText(getActivity(),
							R.string.e_unknow, Toast.LENGTH_SHORT).show();
				} else if (successMessage != null
						&& successMessage.getResult() != null
						&& successMessage.getResult().equals("1")) {

					// On result 1 the message holds the stored file path, which becomes remark and
					// is sent as filePath by saveInfo.
					remark = successMessage.getMessage().toString();
					// Backslashes become forward slashes, so a path like dir\file.pdf turns into
					// dir/file.pdf.
					remark = remark.replace("\\", "/");
					LogUtil.logError("selcurFile==" + remark);
					saveInfo(position);
				} else {
					MyUtils.dismissLoading();
					Toast.makeText(
							getActivity(),
							R.string.uploadFileFailed,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JsonSyntaxException e) {
				// A reply that is not valid JSON ends here with the failure toast and no save; the
				// loading indicator was already dismissed above.
				e.printStackTrace();
				Toast.makeText(getActivity(),
						R.string.uploadFileFailed, Toast.LENGTH_SHORT).show();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(),
						R.string.uploadFileFailed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled, and the parent's handler is called only then as well;
		// request code 6 is the one set on the confirm dialog in onOptionsItemSelected.
		if (resultCode == getActivity().RESULT_OK) {
			if (requestCode == 6) {
				saveInfo(6);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static AddTravelReimburseDetailFragment newInstance(String certificateCode) {
		Bundle args = new Bundle();
		// Stored with putSerializable but read back in onCreate with getString, which works
		// because the value is a String.
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_CODE", certificateCode);
		AddTravelReimburseDetailFragment fragment = new AddTravelReimburseDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
