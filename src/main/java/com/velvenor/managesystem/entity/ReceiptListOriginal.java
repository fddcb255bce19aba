/*
 * Binds BaseEntity to RProInvoiceRecd, adding only a no-argument constructor.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class ReceiptListOriginal extends BaseEntity<RProInvoiceRecd> {
    public ReceiptListOriginal() {
    }
}
