/*
 * Base fragment for a manager reimbursement form. It inflates one layout, applies the
 * manager-reimburse flow's titles and visibility config, and links the amount fields so that
 * payable equals reimburse minus offset after every edit. Image buttons open pickers for
 * contract/order/project, cost type, cost target and attachment. Each picker returns through
 * onActivityResult with its request code, and that method writes the chosen names and ids into
 * protected fields for subclasses. Cost type and cost target share state: picking a new type
 * clears the target, and costTypeCode decides which target picker opens. Subclasses fill data in
 * initData, called from onCreate, and adjust views in initViews, called at the end of
 * onCreateView.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

public abstract class ManagelReimburseFragment extends Fragment{
	/**
	 * Request codes route picker results in onActivityResult, so their values must stay distinct.
	 * The attachment button passes the literal 1, which equals REQUEST_FILE_UP.
	 */
	private static final int REQUEST_CONTRACT = 0;
	private static final int REQUEST_FILE_UP = 1;
	private static final int REQUEST_COST_TYPE = 3;
	private static final int REQUEST_COST_TARGET = 4;

	//输入框选择
	protected TextView tvTypeLabel;
	protected EditText etTotalAmount;
	protected EditText etReimburseAmount;
	protected EditText etOffsetAmount;
	protected TextView tvAmountLabel;
	protected EditText etPayableAmount;
	protected TextView tvContractName;
	protected TextView tvProjectLabel;
	protected TextView tvOffsetLabel;
	protected TextView tvRemarkLabel;
	protected RadioGroup rgPaymentMode;
	protected RadioButton rbCharge;
	protected RadioButton rbNoCharge;
	protected ImageView ivContract;
	protected EditText etDetailOne;
	protected EditText etDetailTwo;
	protected EditText etDetailThree;
	
	protected TextView tvCostType;
	protected ImageView ivCostType;
	protected TextView tvCostTarget;
	protected ImageView ivCostTarget;
	
	protected TextView tvAttachment;
	protected ImageView ivAttachment;
	
	/**
	 * Holds EXTRA_TYPE from the last contract picker result ("ORDER", "CONTRACT" or "PROJECT"),
	 * which decides which group of id fields gets filled.
	 */
	private String contractChooseType  = "";
	
	/**
	 * The order, contract and project groups are kept mutually exclusive. A contract pick fills
	 * one group and blanks the other two. ownerCode is read from a different field of the picked
	 * item depending on the group.
	 */
	protected String orderId;
	protected String orderName;
	protected String orderType;	
	protected String contractName;
	protected String contractId;
	protected String contractJobNo;
	protected String contractMemberCode;
	protected String projectName;
	protected String projectId;
	protected String ownerCode;
	
	protected String remark = "";

	
	//附件相关的参数
	protected String filePath = "";        //用于参加保存到服务器的附件的路径
	protected String billNo = "";          //用于参加保存到服务器的附件的相关ID
	protected String fileName = ""; 	      //附件的文件名，用于界面显示
	
	/**
	 * chargeFlag stays null until a button in rgPaymentMode is checked; the listener then sets it
	 * to one of these two values.
	 */
	protected String chargeFlagYes = "T";
	protected String chargeFlagNo = "F";
	protected String chargeFlag;
	
	//成本类别相关参数
	protected String costTypeName = "";	
	/**
	 * costTypeCode decides which picker the cost-target button opens ("01" to "04"); onCreate sets
	 * it to "01".
	 */
	protected String costTypeCode = "";
	
	protected String costTargetName = "";
	protected String costTargetCode = "";
	
	/**
	 * Cast from the host in onCreate, so the host must be a BaseVolleyActivity or the cast throws
	 * ClassCastException.
	 */
	protected BaseVolleyActivity volleyActivity;
    protected CurrentUser currentUser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The Up arrow is shown only when the host activity has a declared parent activity.
		if(NavUtils.getParentActivityName(getActivity())!=null){
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
		// Defaults are set before initData, so any value a subclass assigns there wins. The
		// default cost target is the current user's member name and code.
		costTypeName = "公司费用";
		costTypeCode = "01";
		costTargetName = currentUser.getMemberName();
		costTargetCode = currentUser.getMemberCode();
		// Runs before onCreateView, so the view fields are still null here.
		initData();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_manager_reimburse,parent,false);
		tvTypeLabel = (TextView)v.findViewById(R.id.fmr_tv_reimburseType);
		tvAmountLabel = (TextView)v.findViewById(R.id.fmr_tv_reimburseAmount);
		tvContractName = (TextView)v.findViewById(R.id.fmr_tv_contract);
		tvProjectLabel = (TextView)v.findViewById(R.id.fmr_tv_project);
		tvOffsetLabel = (TextView)v.findViewById(R.id.fmr_tv_offset);
		tvRemarkLabel = (TextView)v.findViewById(R.id.fmr_tv_allRemark);
		etTotalAmount = (EditText)v.findViewById(R.id.fmr_et_reimburseType);
		etReimburseAmount = (EditText)v.findViewById(R.id.fmr_et_reimburseAmount);
		etOffsetAmount = (EditText)v.findViewById(R.id.fmr_et_offsetAmount);
		etPayableAmount = (EditText)v.findViewById(R.id.fmr_et_payableAmount);
		ivContract = (ImageView)v.findViewById(R.id.fmr_iv_contract);
		etDetailOne = (EditText)v.findViewById(R.id.fmr_et_detailOne);
		etDetailTwo = (EditText)v.findViewById(R.id.fmr_et_detailTwo);
		etDetailThree = (EditText)v.findViewById(R.id.fmr_et_detailThree);
		tvCostType = (TextView)v.findViewById(R.id.fmr_tv_costType);
		ivCostType = (ImageView)v.findViewById(R.id.fmr_iv_costType);
		tvCostTarget = (TextView)v.findViewById(R.id.fmr_tv_costTarget);
		ivCostTarget = (ImageView)v.findViewById(R.id.fmr_iv_costTarget);
		rgPaymentMode = (RadioGroup)v.findViewById(R.id.fmr_rg_paymentMode);
		rbNoCharge = (RadioButton)v.findViewById(R.id.fmr_rb_noCharge);
		rbCharge = (RadioButton)v.findViewById(R.id.fmr_rb_charge);
		
		// Both calls fetch the config for the manager-reimburse flow path and relabel or hide
		// views of the inflated layout before any listener is attached.
		DynamicConfigLab.getInstance(volleyActivity,getString(R.string.path_flow_managerReimburse)).applyTitles(v);
		DynamicConfigLab.getInstance(volleyActivity,getString(R.string.path_flow_managerReimburse)).applyVisibility(v);
		
		// Offset starts disabled because no payment mode is checked yet; only the charge button
		// enables it.
		etOffsetAmount.setEnabled(false);
		// Both fields share the same logic, so an edit to either one recomputes payable from both.
		etReimburseAmount.addTextChangedListener(createAmountWatcher());
		etOffsetAmount.addTextChangedListener(createAmountWatcher());
		
		rgPaymentMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				case R.id.fmr_rb_charge:
					
					
					chargeFlag = chargeFlagYes;
					
					
					etOffsetAmount.setEnabled(true);
					break;
				case R.id.fmr_rb_noCharge:
					chargeFlag = chargeFlagNo;
					// Setting "0.0" fires the offset watcher, which resets payable to the full
					// reimburse amount before the field is locked.
					etOffsetAmount.setText("0.0");
					etOffsetAmount.setEnabled(false);
					break;
				default:
					break;
				}
			}
		});
		
		tvAttachment = (TextView)v.findViewById(R.id.fmr_tv_attachment);
		ivAttachment = (ImageView)v.findViewById(R.id.fmr_iv_attachment);

		ivAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				DialogFragment dialogFragment = ExtraUpLoadDialogFragment.newInstance(filePath);
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// The upload dialog reports a chosen path or a clear marker back through
				// onActivityResult under request code 1.
				dialogFragment.setTargetFragment(ManagelReimburseFragment.this, 1);
				dialogFragment.show(fm, "");				
			}
		});
		
		ivContract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ContractChoosePagerActivity.class);
				startActivityForResult(intent, REQUEST_CONTRACT);
			}
		});
		
		ivCostType.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				DialogFragment fOwnerKindDialogFrament = new FownerKindDialogFrament();			
				FragmentManager fm = getActivity().getSupportFragmentManager();
				fOwnerKindDialogFrament.setTargetFragment(ManagelReimburseFragment.this,REQUEST_COST_TYPE);
				fOwnerKindDialogFrament.show(fm, "");

			}
		});
		
		ivCostTarget.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				
				//在选择成本对象时，选择的成本类别的不同，弹窗的内容也有所不同
				
				//如果选择的是公司或部门用公司或部门dialog框
				if("01".equals(costTypeCode)){
					DialogFragment dialogFragment = AppObjectDialogFragment.newInstance(AppObjectDialogFragment.companyType);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					dialogFragment.setTargetFragment(ManagelReimburseFragment.this, REQUEST_COST_TARGET);
					dialogFragment.show(fm, "");	
				}
				if("02".equals(costTypeCode)){
					DialogFragment dialogFragment = AppObjectDialogFragment.newInstance(AppObjectDialogFragment.deptType);
					FragmentManager fm = getActivity().getSupportFragmentManager();
					dialogFragment.setTargetFragment(ManagelReimburseFragment.this, REQUEST_COST_TARGET);
					dialogFragment.show(fm, "");	
				}
				
				//如果是选择项目的跳到新的项目列表界面
				if("03".equals(costTypeCode)){
					Intent i = new Intent(getActivity(), ProjectChooseListActivity.class);
					startActivityForResult(i,REQUEST_COST_TARGET);
				}															
				
				//如果是选择个人，直接显示个人名，不进行选择操作
				if("04".equals(costTypeCode)){
					costTargetName = currentUser.getRealName();
					costTargetCode = currentUser.getJobNumber();
					tvCostTarget.setText(costTargetName);
				}

			}
		});
		
		initViews();
		
		return v;
	}
	
	/**
	 * Hook for subclasses, run after all views are bound and listeners set; it does nothing by
	 * default.
	 */
	protected void initViews() {
		
	}
	/**
	 * Called from onCreate before super.onCreate and before any view exists.
	 */
	protected abstract void initData();

    private TextWatcher createAmountWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try{
                    double reimburseAmount = 0,offsetAmount = 0;
                    if(!TextUtils.isEmpty(etReimburseAmount.getText().toString())){
                        reimburseAmount = Double.parseDouble(etReimburseAmount.getText().toString());
                    }
                    if(!TextUtils.isEmpty(etOffsetAmount.getText().toString())){
                        offsetAmount = Double.parseDouble(etOffsetAmount.getText().toString());
                    }
                    if(offsetAmount>reimburseAmount){
                        ToastUtil.showToast("冲抵金额不能大于应报销！");
                    }else{
                        etPayableAmount.setText(String.valueOf(BigDecimal.valueOf(reimburseAmount).subtract(BigDecimal.valueOf(offsetAmount)).doubleValue()));
                    }
                }catch (NumberFormatException ex){
                    ex.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only RESULT_OK results are handled; a cancelled picker leaves every field as it was.
		if(resultCode==Activity.RESULT_OK){
			// A new cost type invalidates any earlier target, so the target is cleared and must be
			// picked again.
			if(requestCode==REQUEST_COST_TYPE){
				if(data!=null){

					CustomerDialog o2= (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
					costTypeName = o2.getName();
					costTypeCode = o2.getId();

					tvCostType.setText(costTypeName);
					tvCostTarget.setText("");
					costTargetCode = "";
					costTargetName = "";
					
				}					
			}
			
			// The extra to read depends on the current costTypeCode: a CustomerDialog for "01" and
			// "02", project content for "03".
			if(requestCode==REQUEST_COST_TARGET){
				if(data!=null){
					
					if("01".equals(costTypeCode) || "02".equals(costTypeCode)){		
						CustomerDialog o2= (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
						costTargetName = o2.getName();
						costTargetCode = o2.getId();
						tvCostTarget.setText(costTargetName);					
					}				

					if("03".equals(costTypeCode)){
						ProjectCollectOriginal.ProjectCollectContent projectCollectContent = (ProjectCollectOriginal.ProjectCollectContent)data.
								getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
						costTargetName = projectCollectContent.getProjectName();
						costTargetCode = projectCollectContent.getId();
					}
					
					tvCostTarget.setText(costTargetName);
				}
				
			}
			// Example: a "CONTRACT" pick fills contractName, contractId, contractJobNo and
			// contractMemberCode and takes ownerCode from the item's dept. It also blanks the
			// order and project fields.
			if(requestCode==REQUEST_CONTRACT && data!=null){
				CustomerDialog dialog = (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT");
				contractChooseType = data.getStringExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE");
				if(contractChooseType.equals("ORDER")){
					orderName = dialog.getName();
					orderId = dialog.getId();
					String jobNo = dialog.getJobNo();
					// jobNo "1" maps to orderType "out" and "2" to "in"; any other value leaves
					// orderType unchanged.
					if("1".equals(jobNo)){
						orderType = "out";
					}else if("2".equals(jobNo)){
						orderType = "in";
					}					

					ownerCode = dialog.getMemberCode();
					
					contractName = "";
					contractId = "";
					contractJobNo = "";
					contractMemberCode = "";
					
					projectName = "";
					projectId = "";
					
					tvContractName.setText(orderName);	
				}
				if(contractChooseType.equals("CONTRACT")){
					orderName = "";
					orderId = "";
					orderType = "";
						
					contractName = dialog.getName();
					contractId = dialog.getId();
					contractJobNo = dialog.getJobNo();
					contractMemberCode = dialog.getMemberCode();

					ownerCode = dialog.getDept();

					projectName = "";
					projectId = "";
					
					tvContractName.setText(contractName);
				}	
				if(contractChooseType.equals("PROJECT")){
					orderName = "";
					orderId = "";
					orderType = "";
					
					contractName = "";
					contractId = "";
					contractJobNo = "";
					contractMemberCode = "";

					projectName = dialog.getName();
					projectId = dialog.getId();
					
					// For a project pick, ownerCode comes from the returned item's jobNo.
					ownerCode = dialog.getJobNo();
										
					tvContractName.setText(projectName);
				}
			}else{
				// The attachment result is handled only in this branch, reached when the request
				// is not a contract pick with data. super.onActivityResult is reached only here as
				// well.
				if(requestCode == REQUEST_FILE_UP){
					String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
					// The clear marker is compared ignoring case, and it empties the path, name
					// and label. Any other non-null value is taken as the file path, and its file
					// name is shown.
					if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
						filePath = "";
						fileName = "";
						tvAttachment.setText("");
					} else {
						filePath = result;
						LogUtil.e("mFilePath===" + filePath);
						if (filePath != null){
							fileName = FileUtil.getFileName(filePath);
							tvAttachment.setText(fileName);
						}
						
					}
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

	}	
}
