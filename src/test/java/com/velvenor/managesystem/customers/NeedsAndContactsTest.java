package com.velvenor.managesystem.customers;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.support.v4.app.ListFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.*;
import com.velvenor.managesystem.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A customer's needs and each need's contact records. */
public class NeedsAndContactsTest extends CustomerAreaTest {

    @Before
    public void seedCustomerWithANeed() {
        seed("customer", "id", "c1", "customerName", "华东电气", "districtDesc", "上海市", "dataStatus", "publish");
        seed("customerNeed", "id", "n1", "customerId", "c1", "customerName", "华东电气", "needProductDesc", "智能门锁",
                "customerStatus", "01", "customerInfoFrom", "01",
                "fundEstimate", "5", "regStaffId", "VLN0001", "appFileUploadPaths", "", "appFileSavePaths", "");
        seed("customerContact", "id", "k1", "customerNeedId", "n1", "contactMode", "01",
                "customerStatus", "01", "customerNamesPhone", "王强", "customerPhone", "13900000001",
                "commDesc", "询价", "regStaffId", "VLN0001", "appFileUploadPaths", "", "appFileSavePaths", "");
    }

    private CustomerNeedListActivity needList() throws Exception {
        CustomerListActivity list = start(CustomerListActivity.class, new Intent());
        tapRow(listWith(list, 1), 0);
        CustomerInfoActivity info = start(CustomerInfoActivity.class, nextStarted(list));
        info.findViewById(R.id.item_demand).performClick();
        return start(CustomerNeedListActivity.class, nextStarted(info));
    }

    @Test
    public void needListShowsTheCustomersNeedsAndOpensTheCatalog() throws Exception {
        CustomerNeedListActivity needs = needList();
        assertEquals("智能门锁 华东电气 潜在客户 展会", rowText(listWith(needs, 1), 0));
        menu(fragment(needs), R.id.menu_item_productr);
        ProductCatalogListActivity catalog = start(ProductCatalogListActivity.class, nextStarted(needs));
        listWith(catalog, 3);
    }

    @Test
    public void addANeedWithPickedProductStatusAndSource() throws Exception {
        CustomerNeedListActivity needs = needList();
        menu(fragment(needs), R.id.menu_item_new_customer_need);
        CustomerNeedActivity add = start(CustomerNeedActivity.class, nextStarted(needs));
        add.findViewById(R.id.need_product_desc).performClick();
        pick(1);
        add.findViewById(R.id.customer_status).performClick();
        pick(0);
        add.findViewById(R.id.customer_info_from).performClick();
        pick(0);
        type(add, R.id.fund_estimate, "20");
        menu(fragment(add), R.id.menu_item_new_event_save);
        idleUntil(() -> server.records("customerNeed").size() == 2);
        Map<String, Object> stored = server.records("customerNeed").get(0);
        assertEquals("c1", stored.get("customerId"));
        assertEquals("智能网关", stored.get("needProductDesc"));
        assertEquals("01", stored.get("customerStatus"));
        assertEquals("01", stored.get("customerInfoFrom"));
    }

    @Test
    public void viewANeedWithItsContactRecordsThenEditAndDeleteIt() throws Exception {
        CustomerNeedListActivity needs = needList();
        tapRow(listWith(needs, 1), 0);
        // the need in detail mode (type 0) and its contact records
        Intent pager = nextStarted(needs);
        CustomerPagerActivity view = start(CustomerPagerActivity.class, pager);
        assertEquals("智能门锁", text(view, R.id.need_product_desc));
        listWith(tab(view, "secondFragment"), 1);
        menu(tab(view, "firstFragment"), R.id.menu_item_update);
        CustomerNeedActivity editor = start(CustomerNeedActivity.class, nextStarted(view));
        type(editor, R.id.fund_estimate, "8");
        menu(fragment(editor), R.id.menu_item_new_event_save);
        idleUntil(() -> "8".equals(server.find("customerNeed", "n1").get("fundEstimate")));
        view = start(CustomerPagerActivity.class, pager);
        menu(tab(view, "firstFragment"), R.id.menu_item_delete);
        idleUntil(() -> server.find("customerNeed", "n1") == null);
    }

    @Test
    public void contactRecordsOfANeed() throws Exception {
        // the visit screen's list (CustomerVistListActivity) shows the need's contact records
        Intent visits = new Intent().putExtra("com.velvenor.managesystem.EXTRA_NEED_ID", "n1");
        CustomerVistListActivity list = start(CustomerVistListActivity.class, visits);
        ListFragment records = listWith(list, 1);
        assertEquals("智能门锁 潜在客户 电话", rowText(records, 0));
        // add
        menu(records, R.id.menu_item_customer_contact_add);
        CustomerContactActivity add = start(CustomerContactActivity.class, nextStarted(list));
        add.findViewById(R.id.tv_cust_status).performClick();
        pick(0);
        add.findViewById(R.id.tv_contact_way).performClick();
        pick(0);
        type(add, R.id.et_comm_personName, "李雷");
        type(add, R.id.et_phone_no, "13911112222");
        type(add, R.id.et_cust_comm_desc, "上门演示");
        menu(fragment(add), R.id.menu_done);
        idleUntil(() -> server.records("customerContact").size() == 2);
        assertEquals("n1", server.records("customerContact").get(0).get("customerNeedId"));
        assertEquals("01", server.records("customerContact").get(0).get("contactMode"));
        // view, edit, delete the first record
        tapRow(records, 0);
        Intent viewIntent = nextStarted(list);
        CustomerContactActivity view = start(CustomerContactActivity.class, viewIntent);
        assertEquals("询价", text(view, R.id.et_cust_comm_desc));
        menu(fragment(view), R.id.menu_edit);
        CustomerContactActivity edit = start(CustomerContactActivity.class, nextStarted(view));
        type(edit, R.id.et_cust_comm_desc, "再次询价");
        menu(fragment(edit), R.id.menu_done);
        idleUntil(() -> "再次询价".equals(server.find("customerContact", "k1").get("commDesc")));
        view = start(CustomerContactActivity.class, viewIntent);
        menu(fragment(view), R.id.menu_delete);
        idleUntil(() -> server.find("customerContact", "k1") == null);
    }

    @Test
    public void recordAVisitWithAnAttachmentThenDownloadAndOpenIt() throws Exception {
        File report = new File(Environment.getExternalStorageDirectory(), "visit.txt");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), "现场记录".getBytes("UTF-8"));
        CustomerVisitActivity visit = start(CustomerVisitActivity.class, new Intent());
        visit.findViewById(R.id.fragment_customervisit_name_r).performClick();
        pick(0);
        visit.findViewById(R.id.fragment_contactRecord_customerNeed_r).performClick();
        pick(0);
        visit.findViewById(R.id.fragment_customerVisit_status_r).performClick();
        pick(0);
        visit.findViewById(R.id.fragment_customerVisit_mode_r).performClick();
        pick(0);
        visit.findViewById(R.id.fragment_customerVisit_fileUpload_r).performClick();
        pickFile("visit.txt");
        assertEquals("visit.txt", text(visit, R.id.fragment_customerVisit_fileName));
        type(visit, R.id.fragment_customerVisit_content, "演示样机");
        menu(fragment(visit), R.id.menu_item_new_article);
        idleUntil(() -> server.records("file").size() == 1);
        Map<String, Object> stored = server.records("customerContact").get(0);
        assertEquals("n1", stored.get("customerNeedId"));
        assertEquals("演示样机", stored.get("commDesc"));
        assertEquals(stored.get("id"), server.records("file").get(0).get("curid"));
        // the need's records: view the new one, download its attachment (no longer on the device) and open it
        CustomerVistListActivity list = start(CustomerVistListActivity.class, nextStarted(visit));
        tapRow(listWith(list, 2), 0);
        CustomerContactActivity view = start(CustomerContactActivity.class, nextStarted(list));
        report.delete();
        view.findViewById(R.id.tv_attachment).performClick();
        confirm();
        idleUntil(() -> new File(FileUtil.getDownloadDir(), "visit.txt").length() == 12);
        view.findViewById(R.id.tv_attachment).performClick();
        confirm();
        assertEquals(Intent.ACTION_VIEW, nextStarted(view).getAction());
    }

    /** In the attachment dialog (a list of the storage folder), taps the file of this name. */
    private static void pickFile(String name) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(files.getAdapter().getItem(i))) {
                files.performItemClick(null, i, i);
            }
        }
    }
}
