/*
 * Binds a ReceiptInfoFragment's widget fields and its click and text-change handlers to views, and
 * undoes all of it in unbind. The constructor fills each target field from a lookup against
 * source. For a view that also gets a handler, it keeps that view in a private field so that
 * unbind can later detach the same listener. Every click listener goes to the one target.onClick,
 * so the fragment must tell the views apart by id. unbind may run only once per instance; after
 * it, target is null and the binding cannot be used again.
 */
package com.velvenor.managesystem.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.R;

public class ReceiptInfoFragment_ViewBinding<T extends ReceiptInfoFragment> implements Unbinder {
  /**
   * Views are kept here only where a listener was attached, so unbind can remove it; plain field
   * bindings need no such handle.
   */
  private View unitNameView;
  private View contractBillView;
  private View receiptTypeView;
  private View taxTotalView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher taxTotalWatcher;
  private View receiptTimeView;
  private View remarkView;
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  protected T target;

  public ReceiptInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // The click listener goes on the fragment's @OnClick view (the picker icon) and the field on
    // its @BindView view, as ReceiptInfoFragment annotates them.
    View view = finder.findRequiredView(source, R.id.fragment_receipt_info_iv_choose_unit, "method 'onClick'");
    target.mUnitNameTv = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_unit_name, "field 'mUnitNameTv'", TextView.class);
    this.unitNameView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and passes the rest to
    // doClick, which hands the clicked view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mTaxpayerNoEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_taxpayer_no, "field 'mTaxpayerNoEt'", EditText.class);
    target.mOpeningBankEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_opening_bank, "field 'mOpeningBankEt'", EditText.class);
    target.mAddressEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_address, "field 'mAddressEt'", EditText.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_phone, "field 'mPhoneEt'", EditText.class);
    target.mAccountEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_account, "field 'mAccountEt'", EditText.class);
    // Bound as a TextView; its picker icon gets the click handler, as for mUnitNameTv.
    view = finder.findRequiredView(source, R.id.fragment_receipt_info_iv_chooose_contract, "method 'onClick'");
    target.mContractBillEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_contract_bill, "field 'mContractBillEt'", TextView.class);
    this.contractBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mContractAccountEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_contract_account, "field 'mContractAccountEt'", EditText.class);
    target.mAffairContentEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_affair_content, "field 'mAffairContentEt'", EditText.class);
    target.mCustomerReponsibleEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_customerReponsible, "field 'mCustomerReponsibleEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.fragment_receipt_info_iv_choose_receipt_type, "method 'onClick'");
    target.mReceiptTypeTv = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_type, "field 'mReceiptTypeTv'", TextView.class);
    this.receiptTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mRemarksEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_remark, "field 'mRemarksEt'", EditText.class);
    // Unlike the other handled views, mTaxTotalEt gets a text watcher rather than a click
    // listener.
    view = finder.findRequiredView(source, R.id.fragment_receipt_info_tax_total, "field 'mTaxTotalEt' and method 'onTextChanged'");
    target.mTaxTotalEt = finder.castView(view, R.id.fragment_receipt_info_tax_total, "field 'mTaxTotalEt'", EditText.class);
    this.taxTotalView = view;
    this.taxTotalWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Only this callback does any work: each edit, including a setText call, passes the whole
      // current text to the fragment's onTextChanged. The before and after callbacks are empty.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((ReceiptInfoFragment) target).onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(this.taxTotalWatcher);
    target.mTaxTotalCapEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_tax_total_cap, "field 'mTaxTotalCapEt'", EditText.class);
    target.mReceiptNumberEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_receipt_number, "field 'mReceiptNumberEt'", EditText.class);
    // mReceiptTimeEt is bound as an EditText; its picker icon takes the click handler.
    view = finder.findRequiredView(source, R.id.fragment_receipt_info_iv_choose_receipt_time, "method 'onClick'");
    target.mReceiptTimeEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_receipt_time, "field 'mReceiptTimeEt'", EditText.class);
    this.receiptTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mReceiptPersonEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_receipt_person, "field 'mReceiptPersonEt'", EditText.class);
    target.mRegisterPersonEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_register_person, "field 'mRegisterPersonEt'", EditText.class);
    target.mRegisterTimeEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_register_time, "field 'mRegisterTimeEt'", EditText.class);
    target.mDataStatusEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_dataStatus, "field 'mDataStatusEt'", EditText.class);
    target.mSalesTaxEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_sales_tax, "field 'mSalesTaxEt'", EditText.class);
    target.mSalesMoneyEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_sales_money, "field 'mSalesMoneyEt'", EditText.class);
    target.mOutReceiptUnitEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_info_out_receipt_unit, "field 'mOutReceiptUnitEt'", EditText.class);
    // The detail-list button gets only a click handler and no target field, so unbind clears just
    // remarkView for it.
    view = finder.findRequiredView(source, R.id.fragment_receipt_info_btn_toDetailList, "method 'onClick'");
    this.remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
  }

  @Override
  public final void unbind() {
    // Copying target to a local lets the null check and all the clearing use one reference.
    T target = this.target;
    // A second unbind arrives here with target already null and fails at once instead of touching
    // views that were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mUnitNameTv = null;
    target.mTaxpayerNoEt = null;
    target.mOpeningBankEt = null;
    target.mAddressEt = null;
    target.mPhoneEt = null;
    target.mAccountEt = null;
    target.mContractBillEt = null;
    target.mContractAccountEt = null;
    target.mAffairContentEt = null;
    target.mCustomerReponsibleEt = null;
    target.mReceiptTypeTv = null;
    target.mRemarksEt = null;
    target.mTaxTotalEt = null;
    target.mTaxTotalCapEt = null;
    target.mReceiptNumberEt = null;
    target.mReceiptTimeEt = null;
    target.mReceiptPersonEt = null;
    target.mRegisterPersonEt = null;
    target.mRegisterTimeEt = null;
    target.mDataStatusEt = null;
    target.mSalesTaxEt = null;
    target.mSalesMoneyEt = null;
    target.mOutReceiptUnitEt = null;
    // Each listener is removed before its view handle is dropped, because nulling the handle first
    // would lose the only way to reach that listener.
    this.unitNameView.setOnClickListener(null);
    this.unitNameView = null;
    this.contractBillView.setOnClickListener(null);
    this.contractBillView = null;
    this.receiptTypeView.setOnClickListener(null);
    this.receiptTypeView = null;
    ((TextView) this.taxTotalView).removeTextChangedListener(this.taxTotalWatcher);
    // The watcher is nulled only after removeTextChangedListener has used it on the line above.
    this.taxTotalWatcher = null;
    this.taxTotalView = null;
    this.receiptTimeView.setOnClickListener(null);
    this.receiptTimeView = null;
    this.remarkView.setOnClickListener(null);
    this.remarkView = null;
    // Cleared last, so any later unbind call hits the IllegalStateException above.
    this.target = null;
  }
}
