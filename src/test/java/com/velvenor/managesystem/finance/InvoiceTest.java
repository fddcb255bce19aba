package com.velvenor.managesystem.finance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.ui.ReceiptDetailActicity;
import com.velvenor.managesystem.ui.ReceiptDetailListActivity;
import com.velvenor.managesystem.ui.ReceiptInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An invoice and its lines. */
public class InvoiceTest extends FinanceTest {

    private Map<String, Object> invoice(String id, String status, String runId) {
        return seed("invoice", "id", id, "joNo", "VLN0001", "invoiceKind", "out", "dataStatus", status, "runId", runId,
                "content", "设备款", "customerHandleName", "王经理", "invoiceType", "002", "orderType", "contract", "contractId", "co1");
    }

    private static ReceiptInfoActivity open(Map<String, Object> record) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReceiptInfoActivity.class);
        i.putExtra(EXTRA + "EXTRA_RECEIPT", StandInServer.GSON.fromJson(StandInServer.GSON.toJson(record), RProInvoiceRecd.class));
        return start(ReceiptInfoActivity.class, i);
    }

    @Test
    public void showsAnInvoiceAndSavesItIntoItsFlow() throws Exception {
        Map<String, Object> inv = invoice("i1", "new", "0");
        ReceiptInfoActivity a = open(inv);
        assertEquals("设备款", text(a, R.id.fragment_receipt_info_affair_content));
        type(a, R.id.fragment_receipt_info_remark, "加急");
        menu(fragment(a), R.id.menu_item_save);
        confirm();
        idleUntil(a::isFinishing);
        assertEquals("加急", inv.get("remark"));
        assertEquals("waitCheck", inv.get("dataStatus"));
    }

    @Test
    public void deletesANewInvoiceAndWithdrawsASubmittedOne() throws Exception {
        Map<String, Object> inv = invoice("i1", "new", "0");
        ReceiptInfoActivity a = open(inv);
        ReceiptInfoActivity stale = open(inv);
        menu(fragment(a), R.id.menu_item_deleteReceipt);
        confirm();
        idleUntil(a::isFinishing);
        assertNull(server.find("invoice", "i1"));
        // deleting it again from a screen opened before finds nothing
        menu(fragment(stale), R.id.menu_item_deleteReceipt);
        confirm();
        idleUntil(() -> stale.getString(R.string.prompt_async_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());

        seed("processRun", "id", "1001", "status", "running", "nodes", new ArrayList<>(), "history", new ArrayList<>());
        ReceiptInfoActivity b = open(invoice("i2", "waitCheck", "1001"));
        menu(fragment(b), R.id.menu_item_submitReceipt);
        idleUntil(b::isFinishing);
        assertEquals("ended", server.find("processRun", "1001").get("status"));
    }

    @Test
    public void listsImportsAddsSavesAndDeletesInvoiceLines() throws Exception {
        Map<String, Object> inv = invoice("i1", "new", "0");
        seed("invoiceLine", "id", "l1", "mainId", "i1", "materialName", "旧货品", "mnumber", 1.0, "msumPrice", 10.0, "mtsumPrice", 10.0, "outputTax", 0.0);
        ReceiptInfoActivity info = open(inv);
        menu(fragment(info), R.id.menu_item_detailList);
        ReceiptDetailListActivity a = start(ReceiptDetailListActivity.class, shadowOf(info).getNextStartedActivity());
        ListFragment list = tab(a, ListFragment.class, 1);
        menu(list, R.id.project_material_detail_menu_item);
        idleUntil(() -> list.getListAdapter().getCount() == 2);

        menu(list, R.id.action_add_repair);
        ReceiptDetailActicity add = start(ReceiptDetailActicity.class, shadowOf(a).getNextStartedActivity());
        int[] fields = {R.id.fragment_receipt_detail_edit_text_goods_name, R.id.fragment_receipt_detail_edit_text_model_type,
                R.id.fragment_receipt_detail_edit_text_number, R.id.fragment_receipt_detail_edit_text_price,
                R.id.fragment_receipt_detail_edit_text_amount, R.id.fragment_receipt_detail_edit_text_rate};
        String[] values = {"螺丝", "M6", "盒", "100", "2", "13"};
        for (int k = 0; k < fields.length; k++) {
            type(add, fields[k], values[k]);
        }
        assertEquals("200", text(add, R.id.fragment_receipt_detail_text_view_money));
        menu(fragment(add), R.id.menuGpsInfoItemSave);
        list.onActivityResult(0, Activity.RESULT_OK, null);
        // the added line is opened again and gets a price and quantity that keep its total at 200
        list.onListItemClick(list.getListView(), null, 3, 3);
        ReceiptDetailActicity edit = start(ReceiptDetailActicity.class, shadowOf(a).getNextStartedActivity());
        type(edit, R.id.fragment_receipt_detail_edit_text_price, "50");
        type(edit, R.id.fragment_receipt_detail_edit_text_amount, "4");
        menu(fragment(edit), R.id.menuGpsInfoItemSave);
        list.onActivityResult(0, Activity.RESULT_OK, null);
        menu(list, R.id.action_save);
        idleUntil(a::isFinishing);
        assertEquals(3, server.records("invoiceLine").size());
        assertEquals(50.0, (Double) server.records("invoiceLine").get(0).get("mprice"), 0);
        assertEquals("数控机床", server.records("invoiceLine").get(1).get("materialName"));
        fragment(info).onActivityResult(8, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        idleUntil(() -> inv.get("mtsumPrice") != null);
        // the lines' tax-inclusive sum: 10 + 120000 + 200
        assertEquals(120210.0, (Double) inv.get("makedInvoiceAmount"), 0.005);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailActicity.class);
        i.putExtra(EXTRA + "ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID", "l1");
        i.putExtra(EXTRA + "ReceiptDetailFragment.EXTRA_DATA_STATUS", "new");
        ReceiptDetailActicity del = start(ReceiptDetailActicity.class, i);
        menu(fragment(del), R.id.menuOptDelete);
        idleUntil(() -> server.find("invoiceLine", "l1") == null);
    }

    private static Intent customer(String bankInfo) {
        EnterpriseList customer = new EnterpriseList();
        customer.setAccBankInfo(bankInfo);
        return new Intent().putExtra(EXTRA + "EXTRA_ENTERPRISE", customer);
    }

    @Test
    public void aCustomerWithShorterBankInfoKeepsNoneOfThePreviousCustomersDetails() throws Exception {
        ReceiptInfoActivity a = start(ReceiptInfoActivity.class, new Intent());
        fragment(a).onActivityResult(3, Activity.RESULT_OK, customer("工商银行,,6222001,91110000,北京市海淀区,010-62001234"));
        // the next customer has no address or phone on file
        fragment(a).onActivityResult(3, Activity.RESULT_OK, customer("建设银行,,6227002,91120000"));
        assertEquals("91120000", text(a, R.id.fragment_receipt_info_taxpayer_no));
        assertEquals("", text(a, R.id.fragment_receipt_info_address));
        assertEquals("", text(a, R.id.fragment_receipt_info_phone));
    }

    @Test
    public void aLineIsNotSavedWithAPriceOtherThanTheOneShown() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailActicity.class);
        i.putExtra(EXTRA + "ReceiptDetailFragment.EXTRA_DATA_STATUS", "new");
        ReceiptDetailActicity add = start(ReceiptDetailActicity.class, i);
        int[] fields = {R.id.fragment_receipt_detail_edit_text_goods_name, R.id.fragment_receipt_detail_edit_text_model_type,
                R.id.fragment_receipt_detail_edit_text_number, R.id.fragment_receipt_detail_edit_text_price,
                R.id.fragment_receipt_detail_edit_text_amount, R.id.fragment_receipt_detail_edit_text_rate};
        String[] values = {"螺丝", "M6", "盒", "100", "2", "13"};
        for (int k = 0; k < fields.length; k++) {
            type(add, fields[k], values[k]);
        }
        // the price is being retyped
        type(add, R.id.fragment_receipt_detail_edit_text_price, ".");
        menu(fragment(add), R.id.menuGpsInfoItemSave);
        assertFalse(add.isFinishing());
    }

    @Test
    public void aLineLeftWithoutSavingKeepsItsOldPrice() throws Exception {
        seed("invoiceLine", "id", "l1", "mainId", "i1", "materialName", "旧货品", "mprice", 10.0, "mnumber", 1.0, "mtaxRate", 0.0,
                "msumPrice", 10.0, "mtsumPrice", 10.0, "outputTax", 0.0);
        ReceiptInfoActivity info = open(invoice("i1", "new", "0"));
        menu(fragment(info), R.id.menu_item_detailList);
        ReceiptDetailListActivity a = start(ReceiptDetailListActivity.class, shadowOf(info).getNextStartedActivity());
        ListFragment list = tab(a, ListFragment.class, 1);
        list.onListItemClick(list.getListView(), null, 1, 1);
        ReceiptDetailActicity line = start(ReceiptDetailActicity.class, shadowOf(a).getNextStartedActivity());
        type(line, R.id.fragment_receipt_detail_edit_text_price, "20");
        line.onBackPressed();
        assertEquals(10.0, ReceiptDetailLab.get(a).getItem("l1").getMprice(), 0);
    }

    /** Waits for the toast that a failed request shows and checks that its progress dialog is gone. */
    private static void failedWith(Activity a, int toast) throws Exception {
        idleUntil(() -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedInvoiceRequestClosesItsProgressDialog() throws Exception {
        Map<String, Object> inv = invoice("i1", "new", "0");
        seed("invoiceLine", "id", "l1", "mainId", "i1", "materialName", "旧货品", "mnumber", 1.0, "msumPrice", 10.0, "mtsumPrice", 10.0, "outputTax", 0.0);
        for (String path : new String[] {"rProInvoiceRecd/save.ht", "rProInvoiceRecdSub/saveBatchForAndroid.ht", "rProInvoiceRecdSub/delById.ht"}) {
            server.route("/velvenorUI/projectManagement/standard/project/" + path, r -> new StandInServer.Reply(500, "x"));
        }
        ReceiptInfoActivity info = open(inv);
        menu(fragment(info), R.id.menu_item_saveReceipt);
        failedWith(info, R.string.prompt_save_fail);
        menu(fragment(info), R.id.menu_item_detailList);
        ReceiptDetailListActivity a = start(ReceiptDetailListActivity.class, shadowOf(info).getNextStartedActivity());
        ListFragment list = tab(a, ListFragment.class, 1);
        menu(list, R.id.action_save);
        failedWith(a, R.string.add_failed);
        list.onListItemClick(list.getListView(), null, 1, 1);
        ReceiptDetailActicity line = start(ReceiptDetailActicity.class, shadowOf(a).getNextStartedActivity());
        menu(fragment(line), R.id.menuOptDelete);
        failedWith(line, R.string.failed_delete);
    }
}
