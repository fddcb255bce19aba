/*
 * Keeps one shared, in-memory list of RProInvoiceRecdSub entries plus an unsaved flag for the
 * whole process. get creates the instance on its first call and returns the same one afterwards.
 * Callers fill the list with addAll, empty it with removeAll, and remove or find entries by id,
 * ignoring case.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;

import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceiptDetailLab {
    private static ReceiptDetailLab sLib;
    private boolean isUnsaved;
    private Context mAppContext;
    private ArrayList<RProInvoiceRecdSub> mList;

    private ReceiptDetailLab(Context context) {
        this.isUnsaved = false;
        this.mAppContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * c is used only on the first call; later calls ignore it and return the existing instance
     * with its list and flag intact.
     */
    public static ReceiptDetailLab get(Context c) {
        if (sLib == null) {
            sLib = new ReceiptDetailLab(c.getApplicationContext());
        }
        return sLib;
    }

    public boolean isUnsaved() {
        return this.isUnsaved;
    }

    public void setUnsaved(boolean isUnSaved) {
        this.isUnsaved = isUnSaved;
        LogUtil.e("isUnSaved=" + isUnSaved);
    }

    /**
     * Returns the live list, not a copy, so every user of the instance sees changes made through
     * it.
     */
    public ArrayList<RProInvoiceRecdSub> getList() {
        return this.mList;
    }

    public void addAll(List<RProInvoiceRecdSub> list) {
        this.mList.addAll(list);
    }

    public void removeAll() {
        this.mList.clear();
    }

    /**
     * Scans the whole list and keeps the last match, so when ids repeat only that one entry is
     * removed. A null itemId matches nothing.
     */
    public void remove(String itemId) {
        RProInvoiceRecdSub item = null;
        Iterator<RProInvoiceRecdSub> iterator = this.mList.iterator();
        while (iterator.hasNext()) {
            RProInvoiceRecdSub p = iterator.next();
            if (p.getId().equalsIgnoreCase(itemId)) {
                item = p;
            }
        }
        if (item != null) {
            this.mList.remove(item);
        }
    }

    /**
     * Returns the first entry whose id matches, or null if none does.
     */
    public RProInvoiceRecdSub getItem(String itemId) {
        Iterator<RProInvoiceRecdSub> iterator = this.mList.iterator();
        while (iterator.hasNext()) {
            RProInvoiceRecdSub Item = iterator.next();
            if (Item.getId().equalsIgnoreCase(itemId)) {
                return Item;
            }
        }
        return null;
    }
}
