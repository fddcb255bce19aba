/*
 * Binds BaseEntity to RProInvoiceRecdSub, adding only a no-argument constructor.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class ReceiptDetailOriginal extends BaseEntity<RProInvoiceRecdSub> {
    public ReceiptDetailOriginal() {
    }
}
