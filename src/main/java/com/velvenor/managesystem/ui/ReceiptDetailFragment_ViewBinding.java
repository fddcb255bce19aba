/*
 * Fills the nine view fields of ReceiptDetailFragment from the inflated layout by resource id, and
 * clears them again on unbind. findRequiredViewAsType fails when an id is absent from the layout,
 * naming the field in its message. The fields must therefore not be private, since they are
 * assigned from this class.
 */
package com.velvenor.managesystem.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.R;

public class ReceiptDetailFragment_ViewBinding<T extends ReceiptDetailFragment> implements
    Unbinder {
  protected T target;

  public ReceiptDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGoodsNameEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_edit_text_goods_name, "field 'mGoodsNameEt'", EditText.class);
    target.mModelTypeEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_edit_text_model_type, "field 'mModelTypeEt'", EditText.class);
    // The field named mUnitEt is bound to the view whose id mentions "number".
    target.mUnitEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_edit_text_number, "field 'mUnitEt'", EditText.class);
    target.mUnitPriceEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_edit_text_price, "field 'mUnitPriceEt'", EditText.class);
    target.mAmountEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_edit_text_amount, "field 'mAmountEt'", EditText.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_text_view_money, "field 'mMoneyTv'", TextView.class);
    target.mTaxRateEt = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_edit_text_rate, "field 'mTaxRateEt'", EditText.class);
    target.mSalesTaxTv = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_text_view_sales_tax, "field 'mSalesTaxTv'", TextView.class);
    target.mSalesMoneyTv = finder.findRequiredViewAsType(source, R.id.fragment_receipt_detail_text_view_sales_money, "field 'mSalesMoneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodsNameEt = null;
    target.mModelTypeEt = null;
    target.mUnitEt = null;
    target.mUnitPriceEt = null;
    target.mAmountEt = null;
    target.mMoneyTv = null;
    target.mTaxRateEt = null;
    target.mSalesTaxTv = null;
    target.mSalesMoneyTv = null;

    // Dropping the reference lets the fragment be collected and marks this binding as already
    // used.
    this.target = null;
  }
}
