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
    // The same id is looked up twice, once for the listener and once, typed, for the field, so
    // mUnitNameTv and unitNameView name one widget. The description string names both the field
    // and the onClick method.
    View view = finder.a(source, R.id.mUnitNameTv, "field 'mUnitNameTv' and method 'onClick'");
    target.mUnitNameTv = finder.a(view, R.id.mUnitNameTv, "field 'mUnitNameTv'", TextView.class);
    this.unitNameView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and passes the rest to
    // doClick, which hands the clicked view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mTaxpayerNoEt = finder
        .a(source, R.id.mTaxpayerNoEt, "field 'mTaxpayerNoEt'", EditText.class);
    target.mOpeningBankEt = finder
        .a(source, R.id.mOpeningBankEt, "field 'mOpeningBankEt'", EditText.class);
    target.mAddressEt = finder.a(source, R.id.mAddressEt, "field 'mAddressEt'", EditText.class);
    target.mPhoneEt = finder.a(source, R.id.mPhoneEt, "field 'mPhoneEt'", EditText.class);
    target.mAccountEt = finder.a(source, R.id.mAccountEt, "field 'mAccountEt'", EditText.class);
    // Bound as a TextView and given a click handler, following the same pattern as mUnitNameTv.
    view = finder.a(source, R.id.mContractBillEt, "field 'mContractBillEt' and method 'onClick'");
    target.mContractBillEt = finder
        .a(view, R.id.mContractBillEt, "field 'mContractBillEt'", TextView.class);
    this.contractBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mContractAccountEt = finder
        .a(source, R.id.mContractAccountEt, "field 'mContractAccountEt'", EditText.class);
    target.mAffairContentEt = finder
        .a(source, R.id.mAffairContentEt, "field 'mAffairContentEt'", EditText.class);
    target.mCustomerReponsibleEt = finder
        .a(source, R.id.mCustomerReponsibleEt, "field 'mCustomerReponsibleEt'", EditText.class);
    view = finder.a(source, R.id.mReceiptTypeTv, "field 'mReceiptTypeTv' and method 'onClick'");
    target.mReceiptTypeTv = finder.a(view, R.id.mReceiptTypeTv, "field 'mReceiptTypeTv'", TextView.class);
    this.receiptTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mRemarksEt = finder.a(source, R.id.mRemarksEt, "field 'mRemarksEt'", EditText.class);
    // Unlike the other handled views, mTaxTotalEt gets a text watcher rather than a click
    // listener.
    view = finder.a(source, R.id.mTaxTotalEt, "field 'mTaxTotalEt' and method 'onTextChanged'");
    target.mTaxTotalEt = finder.a(view, R.id.mTaxTotalEt, "field 'mTaxTotalEt'", EditText.class);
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
    target.mTaxTotalCapEt = finder
        .a(source, R.id.mTaxTotalCapEt, "field 'mTaxTotalCapEt'", EditText.class);
    target.mReceiptNumberEt = finder
        .a(source, R.id.mReceiptNumberEt, "field 'mReceiptNumberEt'", EditText.class);
    // mReceiptTimeEt is bound as an EditText but also takes a click handler, so a tap on it
    // reaches onClick.
    view = finder.a(source, R.id.mReceiptTimeEt, "field 'mReceiptTimeEt' and method 'onClick'");
    target.mReceiptTimeEt = finder
        .a(view, R.id.mReceiptTimeEt, "field 'mReceiptTimeEt'", EditText.class);
    this.receiptTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        ((ReceiptInfoFragment) target).onClick(clicked);
      }
    });
    target.mReceiptPersonEt = finder
        .a(source, R.id.mReceiptPersonEt, "field 'mReceiptPersonEt'", EditText.class);
    target.mRegisterPersonEt = finder
        .a(source, R.id.mRegisterPersonEt, "field 'mRegisterPersonEt'", EditText.class);
    target.mRegisterTimeEt = finder
        .a(source, R.id.mRegisterTimeEt, "field 'mRegisterTimeEt'", EditText.class);
    target.mDataStatusEt = finder
        .a(source, R.id.mDataStatusEt, "field 'mDataStatusEt'", EditText.class);
    target.mSalesTaxEt = finder.a(source, R.id.mSalesTaxEt, "field 'mSalesTaxEt'", EditText.class);
    target.mSalesMoneyEt = finder
        .a(source, R.id.mSalesMoneyEt, "field 'mSalesMoneyEt'", EditText.class);
    target.mOutReceiptUnitEt = finder
        .a(source, R.id.mOutReceiptUnitEt, "field 'mOutReceiptUnitEt'", EditText.class);
    // remarkLayout gets only a click handler and no target field, so unbind clears just remarkView
    // for it.
    view = finder.a(source, R.id.remarkLayout, "method 'onClick'");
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
