/*
 * Hooks ReceiptDetailFragment into ButterKnife: bind hands the target and view source to a new
 * ReceiptDetailFragment_ViewBinding, which fills the view fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptDetailFragment_ViewBinder implements ViewBinder<ReceiptDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ReceiptDetailFragment target, Object source) {
    return new ReceiptDetailFragment_ViewBinding<>(target, finder, source);
  }
}
