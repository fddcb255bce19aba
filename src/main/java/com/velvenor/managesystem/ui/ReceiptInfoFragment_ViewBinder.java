/*
 * ButterKnife binder for ReceiptInfoFragment: bind hands the target, finder and source to a new
 * ReceiptInfoFragment_ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptInfoFragment_ViewBinder implements ViewBinder<ReceiptInfoFragment> {
    @Override
    public final Unbinder bind(Finder finder, ReceiptInfoFragment target, Object source) {

        return new ReceiptInfoFragment_ViewBinding<>(target, finder, source);
    }

}
