package com.velvenor.managesystem.orders;

import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.DeliveryLProductsist;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.ContractListActivity;
import com.velvenor.managesystem.ui.DeliveryAddActivity;
import com.velvenor.managesystem.ui.DeliveryDetailActivity;
import com.velvenor.managesystem.ui.DeliveryExpressLookActivity;
import com.velvenor.managesystem.ui.DeliveryExpressLookFragment;
import com.velvenor.managesystem.ui.DeliveryListActicity;
import com.velvenor.managesystem.ui.OrderNumberListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deliveries: list, save as draft, submit, the yes/no pickers, detail save, delete, start, interrupt, tracking. */
public class DeliveryTest extends OrdersAreaTest {

    private Map<String, Object> delivery(String id, String status) {
        return seed("delivery", "id", id, "memberCode", "VLN", "dataStatus", status, "distributionStaffName", "张伟",
                "customerName", "华东电力公司", "mainGoods", "智能终端", "distributionAddress", "上海浦东", "runId", "");
    }

    private DeliveryDetailActivity detail(Map<String, Object> record) {
        DeliveryLProductsist.DeliveryDetail detail = new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(record), DeliveryLProductsist.DeliveryDetail.class);
        return start(DeliveryDetailActivity.class, intent(DeliveryDetailActivity.class)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", detail));
    }

    private void fill(DeliveryAddActivity activity) {
        ((TextView) activity.findViewById(R.id.deliveryAdd_mainGoods_edit)).setText("智能终端");
        ((TextView) activity.findViewById(R.id.deliveryAdd_addressName_edit)).setText("上海浦东");
    }

    @Test
    public void listsDeliveriesAndOpensOne() throws Exception {
        delivery("d1", "new");
        DeliveryListActicity activity = start(DeliveryListActicity.class, intent(DeliveryListActicity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 1);
        tapRow(list, 0);
        assertEquals(DeliveryDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savesADraftWithPayOnDelivery() throws Exception {
        DeliveryAddActivity activity = start(DeliveryAddActivity.class, intent(DeliveryAddActivity.class));
        fill(activity);
        activity.findViewById(R.id.deliveryAdd_payStatus_view).performClick();
        pick(0);
        assertEquals(activity.getString(R.string.yes), ((TextView) activity.findViewById(R.id.deliveryAdd_payStatus_view)).getText().toString());
        menu(fragment(activity), R.id.menu_item_save);
        confirm();
        idleUntil(activity::isFinishing);
        Map<String, Object> saved = server.records("delivery").get(0);
        assertEquals("new", saved.get("dataStatus"));
        assertEquals("T", saved.get("ifPay"));
        assertEquals("VLN0001", saved.get("distributionStaffId"));
    }

    @Test
    public void fillsADeliveryFromThePickers() throws Exception {
        seed("outOrder", "id", "o9", "memberCode", "VLN", "moutbillNo", "XSDD-9", "moutbillStatus", "outStock", "mcontractId", "co2",
                "mcontractName", "北方合同", "mcustomerId", "c1", "mcustomerName", "华东电力公司", "mcustomerAddress", "上海浦东", "moutCom", "智能终端");
        seed("customer", "id", "c2", "customerName", "滨江园区");
        seed("customerAddress", "id", "a1", "mainId", "c2", "memberCode", "VLN", "addressDetails", "杭州滨江");
        seed("dictionary", "id", "lg1", "dictFlg", "logisticsCompanyData", "name", "顺丰速运");
        DeliveryAddActivity activity = start(DeliveryAddActivity.class, intent(DeliveryAddActivity.class));
        activity.findViewById(R.id.deliveryAdd_orderNumber_view).performClick();
        choose(activity, OrderNumberListActivity.class, 1, 0);
        assertEquals("上海浦东", text(activity, R.id.deliveryAdd_addressName_edit));
        activity.findViewById(R.id.deliveryAdd_customerName_view).performClick();
        pick(0);
        activity.findViewById(R.id.deliveryAdd_addressSelect_icon).performClick();
        pick(0);
        activity.findViewById(R.id.deliveryAdd_staffName_view).performClick();
        choose(activity, AppointerListActivity.class, 2, 1);
        activity.findViewById(R.id.deliveryAdd_thirdLogistics_view).performClick();
        pick(0);
        activity.findViewById(R.id.deliveryAdd_logisticsName_view).performClick();
        pick(0);
        menu(fragment(activity), R.id.menu_item_save);
        confirm();
        idleUntil(activity::isFinishing);
        Map<String, Object> saved = server.records("delivery").get(0);
        assertEquals("o9", saved.get("moutbillId"));
        // the order's contract, named as the stored contract co2
        assertEquals("配件年度供货合同", saved.get("contractName"));
        assertEquals("c2", saved.get("customerId"));
        assertEquals("杭州滨江", saved.get("distributionAddress"));
        assertEquals("VLN0002", saved.get("distributionStaffId"));
        assertEquals("T", saved.get("ifThirdlogistics"));
        assertEquals("顺丰速运", saved.get("logisticsCompany"));
    }

    @Test
    public void refusesADeliveryWithoutAddress() throws Exception {
        DeliveryAddActivity activity = start(DeliveryAddActivity.class, intent(DeliveryAddActivity.class));
        ((TextView) activity.findViewById(R.id.deliveryAdd_mainGoods_edit)).setText("智能终端");
        menu(fragment(activity), R.id.menu_item_save);
        assertEquals(activity.getString(R.string.input_address_result),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(server.records("delivery").isEmpty());
    }

    @Test
    public void submitsANewDeliveryForChecking() throws Exception {
        DeliveryAddActivity activity = start(DeliveryAddActivity.class, intent(DeliveryAddActivity.class));
        fill(activity);
        activity.findViewById(R.id.deliveryAdd_contractName_view).performClick();
        choose(activity, ContractListActivity.class, 3, 1);
        menu(fragment(activity), R.id.menu_item_upload);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("waitCheck", server.records("delivery").get(0).get("dataStatus"));
        assertEquals("HT-2026-002", server.records("delivery").get(0).get("contractName"));
    }

    @Test
    public void editsAndSavesADelivery() throws Exception {
        Map<String, Object> record = delivery("d1", "new");
        DeliveryDetailActivity activity = detail(record);
        assertEquals("上海浦东", ((TextView) activity.findViewById(R.id.deliveryAdd_addressName_edit)).getText().toString());
        ((TextView) activity.findViewById(R.id.deliveryAdd_mainGoods_edit)).setText("配件");
        menu(fragment(activity), R.id.menu_item_save);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("配件", record.get("mainGoods"));
    }

    @Test
    public void failedSaveAndSubmitCloseTheLoadingDialog() throws Exception {
        server.route("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/save.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/run.ht", r -> new StandInServer.Reply(500, "x"));
        DeliveryAddActivity activity = start(DeliveryAddActivity.class, intent(DeliveryAddActivity.class));
        fill(activity);
        int[][] itemAndMessage = {{R.id.menu_item_save, R.string.delivery_save_failure}, {R.id.menu_item_upload, R.string.delivery_check_failure}};
        for (int[] pair : itemAndMessage) {
            menu(fragment(activity), pair[0]);
            confirm();
            idleUntil(() -> ShadowToast.showedToast(activity.getString(pair[1])));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void refusesToSaveMainGoodsOfOnlySpaces() throws Exception {
        Map<String, Object> record = delivery("d1", "new");
        DeliveryDetailActivity activity = detail(record);
        ((TextView) activity.findViewById(R.id.deliveryAdd_mainGoods_edit)).setText("   ");
        menu(fragment(activity), R.id.menu_item_save);
        assertEquals(activity.getString(R.string.error_is_null_mainGoods), ShadowToast.getTextOfLatestToast());
        assertEquals("智能终端", record.get("mainGoods"));
    }

    @Test
    public void deletesADelivery() throws Exception {
        DeliveryDetailActivity activity = detail(delivery("d1", "abort"));
        menu(fragment(activity), R.id.menu_item_delete_delivery);
        confirm();
        idleUntil(activity::isFinishing);
        assertTrue(server.records("delivery").isEmpty());
    }

    @Test
    public void startsThenInterruptsTheProcess() throws Exception {
        Map<String, Object> record = delivery("d1", "new");
        DeliveryDetailActivity activity = detail(record);
        menu(fragment(activity), R.id.menu_item_start);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("waitCheck", record.get("dataStatus"));
        DeliveryDetailActivity waiting = detail(record);
        assertTrue(!waiting.findViewById(R.id.deliveryAdd_mainGoods_edit).isEnabled());
        menu(fragment(waiting), R.id.menu_item_interrupt);
        confirm();
        idleUntil(waiting::isFinishing);
        assertEquals("abort", record.get("dataStatus"));
    }

    @Test
    public void tracksACheckedShipment() throws Exception {
        DeliveryDetailActivity activity = detail(delivery("d1", "checkPass"));
        activity.findViewById(R.id.deliveryAdd_trackingLink_view).performClick();
        assertEquals(DeliveryExpressLookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        DeliveryExpressLookActivity look = start(DeliveryExpressLookActivity.class, intent(DeliveryExpressLookActivity.class));
        assertEquals("http://www.kuaidi100.com/", shadowOf(((DeliveryExpressLookFragment) fragment(look)).webView).getLastLoadedUrl());
        // back on the first page, with no history to go back through, leaves the screen
        look.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        look.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(look.isFinishing());
    }
}
