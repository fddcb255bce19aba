package com.velvenor.managesystem.orders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.ui.AddOrderSaleActivity;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.CustomerListChooseActivity;
import com.velvenor.managesystem.ui.EditMaterieDetailActivity;
import com.velvenor.managesystem.ui.EditeOrderSaleDetailActivity;
import com.velvenor.managesystem.ui.AddMaterielDetailActivity;
import com.velvenor.managesystem.ui.OderSaleListActivity;
import com.velvenor.managesystem.ui.OrderSearchActivity;
import com.velvenor.managesystem.ui.ShowMaterieDetailActivity;
import com.velvenor.managesystem.ui.ShowOrderSaleDeatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sale orders: list, filter, create (save / save and start), pickers, detail and its actions, materiel lines. */
public class OrderSaleTest extends OrdersAreaTest {
    private static final String KIND = "VLN-DJLB-OUT-XSDDCK";
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private Map<String, Object> order(String id, String status) {
        return seed("outOrder", "id", id, "moutkindCode", KIND, "moutbillNo", "XSDD-" + id, "moutbillStatus", status,
                "mcustomerName", "华东电力公司", "moutCom", "上海", "regDate", today, "regStaffId", "VLN0001",
                "regStaffName", "张伟", "runId", "");
    }

    private OderSaleOriginal.OderSaleContent content(Map<String, Object> order) {
        return new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(order), OderSaleOriginal.OderSaleContent.class);
    }

    @Test
    public void listsMyOrdersAndFiltersThemByStatus() throws Exception {
        order("o1", "new");
        order("o2", "checkPass");
        seed("outOrder", "id", "o3", "moutkindCode", "OTHER-DJLB-OUT-XSDDCK", "moutbillStatus", "new", "regDate", today);
        OderSaleListActivity activity = start(OderSaleListActivity.class, intent(OderSaleListActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        menu(list, R.id.serach_sale_order);
        OrderSearchActivity search = opened(activity, OrderSearchActivity.class);
        search.findViewById(R.id.date_button_start).performClick();
        date(2020, 0, 1);
        assertEquals("2020-01-01", text(search, R.id.text_strat_date));
        search.findViewById(R.id.status_button).performClick();
        pick(1);
        assertEquals(search.getString(R.string.miNgePassed), text(search, R.id.text_status));
        menu(fragment(search), R.id.menu_item_confirm);
        back(activity, search);
        listWith(list, 1);
        assertEquals("XSDD-o2", ((OderSaleOriginal.OderSaleContent) list.getListAdapter().getItem(0)).getMoutbillNo());
    }

    @Test
    public void refusesToSaveWithoutWarehouse() throws Exception {
        AddOrderSaleActivity activity = start(AddOrderSaleActivity.class, intent(AddOrderSaleActivity.class));
        idleUntil(() -> !text(activity, R.id.firstInfoView).isEmpty());
        menu(tab(activity, 0), R.id.orderAdd_menuItem_commit);
        assertEquals(activity.getString(R.string.noWarehouseChoosen), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("outOrder").isEmpty());
    }

    @Test
    public void savesAndStartsApprovalAtOnce() throws Exception {
        AddOrderSaleActivity activity = start(AddOrderSaleActivity.class, intent(AddOrderSaleActivity.class));
        idleUntil(() -> !text(activity, R.id.firstInfoView).isEmpty());
        activity.findViewById(R.id.warehouseIcon).performClick();
        pick(0);
        menu(tab(activity, 0), R.id.orderAdd_menuItem_save);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("waitCheck", server.records("outOrder").get(0).get("moutbillStatus"));
        assertEquals("running", server.find("processRun", (String) server.records("outOrder").get(0).get("runId")).get("status"));
    }

    @Test
    public void failedBillNumberAndDeleteRequestsCloseTheProgressDialog() throws Exception {
        server.route("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getMoutbillNoForAndroid.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht", r -> new StandInServer.Reply(500, "x"));
        AddOrderSaleActivity add = start(AddOrderSaleActivity.class, intent(AddOrderSaleActivity.class));
        idleUntil(() -> ShadowToast.showedToast(add.getString(R.string.errorSystem)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShowOrderSaleDeatilActivity show = start(ShowOrderSaleDeatilActivity.class,
                intent(ShowOrderSaleDeatilActivity.class).putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order("o1", "new"))));
        menu(tab(show, 0), R.id.action_delete);
        confirm();
        idleUntil(() -> ShadowToast.showedToast(show.getString(R.string.server_failed)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void materielPickerClosesItsSpinnerOnFailureAndWithoutNetwork() throws Exception {
        server.route("/ZTree/TreeNodeData/getMaterialKindTree.ht", r -> new StandInServer.Reply(500, "x"));
        AddMaterielDetailActivity activity = start(AddMaterielDetailActivity.class, intent(AddMaterielDetailActivity.class)
                .putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order("o1", "new"))));
        // round 0: the request fails; round 1: there is no network at all
        for (int round = 0; round < 2; round++) {
            ShadowToast.reset();
            activity.findViewById(R.id.iv_material_detail_customer).performClick();
            idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.error_network)));
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void materialsTabKeepsTheSavedOrderWhenRecreated() throws Exception {
        ActivityController<AddOrderSaleActivity> controller = Robolectric.buildActivity(AddOrderSaleActivity.class,
                intent(AddOrderSaleActivity.class)).setup();
        controller.get().onOrderSaved(content(order("o1", "new")));
        AddOrderSaleActivity activity = controller.recreate().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        menu((Fragment) pager.getAdapter().instantiateItem(pager, 1), R.id.add_materie);
        assertEquals(AddMaterielDetailActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void detailShowsMaterialsAndDeletesANewOrder() throws Exception {
        Map<String, Object> order = order("o1", "new");
        seed("outOrderSub", "id", "l1", "mainId", "o1", "materialName", "智能终端", "moutNumber", "3", "moutPrice", "100");
        ShowOrderSaleDeatilActivity activity = start(ShowOrderSaleDeatilActivity.class,
                intent(ShowOrderSaleDeatilActivity.class).putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order)));
        assertEquals("华东电力公司", text(activity, R.id.customerNameView));
        ListFragment materials = (ListFragment) tab(activity, 1);
        listWith(materials, 1);
        tapRow(materials, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowMaterieDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("智能终端", ((MaterieListOriginal.MaterieListContent) started
                .getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT")).getMaterialName());
        menu(tab(activity, 0), R.id.action_delete);
        confirm();
        idleUntil(activity::isFinishing);
        assertTrue(server.records("outOrder").isEmpty());
    }

    @Test
    public void creatorStartsThenEndsTheApproval() throws Exception {
        Map<String, Object> order = order("o1", "new");
        ShowOrderSaleDeatilActivity activity = start(ShowOrderSaleDeatilActivity.class,
                intent(ShowOrderSaleDeatilActivity.class).putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order)));
        menu(tab(activity, 0), R.id.actionStartOrder);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("waitCheck", order.get("moutbillStatus"));
        ShowOrderSaleDeatilActivity again = start(ShowOrderSaleDeatilActivity.class,
                intent(ShowOrderSaleDeatilActivity.class).putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order)));
        menu(tab(again, 0), R.id.actionFinishOrder);
        confirm();
        idleUntil(again::isFinishing);
        assertEquals("ended", server.find("processRun", (String) order.get("runId")).get("status"));
        assertEquals("abort", order.get("moutbillStatus"));
    }

    @Test
    public void endsACheckedOrderByAbortingIt() throws Exception {
        Map<String, Object> order = order("o1", "checkPass");
        ShowOrderSaleDeatilActivity activity = start(ShowOrderSaleDeatilActivity.class,
                intent(ShowOrderSaleDeatilActivity.class).putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order)));
        menu(tab(activity, 0), R.id.actionFinishOrder);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("abort", order.get("moutbillStatus"));
    }

    @Test
    public void savesAnOrderWithPickedHeaderValuesThenAddsAMaterielLine() throws Exception {
        seed("customer", "id", "c1", "customerName", "华东电力公司", "dataStatus", "publish", "districtCode", "310000");
        AddOrderSaleActivity activity = start(AddOrderSaleActivity.class, intent(AddOrderSaleActivity.class));
        idleUntil(() -> !text(activity, R.id.firstInfoView).isEmpty());
        activity.findViewById(R.id.customerPickIcon).performClick();
        choose(activity, CustomerListChooseActivity.class, 1, 0);
        activity.findViewById(R.id.materielKindIcon).performClick();
        pick(0);
        // the kinds of code length 2 only
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        activity.findViewById(R.id.appointerIcon).performClick();
        choose(activity, AppointerListActivity.class, 2, 1);
        activity.findViewById(R.id.warehouseIcon).performClick();
        pick(0);
        assertEquals("李娜", text(activity, R.id.appointerNameView));
        menu(tab(activity, 0), R.id.orderAdd_menuItem_commit);
        confirm();
        idleUntil(() -> activity.getActionBar().getSelectedNavigationIndex() == 1);
        Map<String, Object> saved = server.records("outOrder").get(0);
        assertEquals("c1", saved.get("mcustomerId"));
        assertEquals("05", saved.get("materialKindCode"));
        assertEquals("VLN0002", saved.get("moutappmanId"));
        assertEquals("CK01", saved.get("storageId"));
        assertEquals("new", saved.get("moutbillStatus"));
        assertEquals(KIND, saved.get("moutkindCode"));
        // the materials tab of the saved order: pick a kind, then a materiel of it
        menu(tab(activity, 1), R.id.add_materie);
        AddMaterielDetailActivity line = opened(activity, AddMaterielDetailActivity.class);
        line.findViewById(R.id.iv_material_detail_customer).performClick();
        pick(0);
        line.findViewById(R.id.ivMaterialConfirm).performClick();
        pick(1);
        // 3 of the picked product at its sale price (500)
        ((TextView) line.findViewById(R.id.et_material_detail_price)).setText("3");
        menu(fragment(line), R.id.done_add_order_sale);
        confirm();
        idleUntil(line::isFinishing);
        back(activity, line);
        listWith((ListFragment) tab(activity, 1), 1);
        Map<String, Object> stored = server.records("outOrderSub").get(0);
        assertEquals(saved.get("id"), stored.get("mainId"));
        assertEquals("智能网关", stored.get("materialName"));
        assertEquals("M0002", stored.get("materialCode"));
        assertEquals("台", stored.get("munit"));
        assertEquals("3", stored.get("moutNumber"));
        assertEquals("1500", stored.get("moutsumPrice"));
    }

    @Test
    public void editsANewOrder() throws Exception {
        Map<String, Object> order = order("o1", "new");
        order.put("mcustomerId", "c1");
        ShowOrderSaleDeatilActivity activity = start(ShowOrderSaleDeatilActivity.class,
                intent(ShowOrderSaleDeatilActivity.class).putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content(order)));
        menu(tab(activity, 0), R.id.actionEditeOrderDetail);
        EditeOrderSaleDetailActivity edit = opened(activity, EditeOrderSaleDetailActivity.class);
        assertEquals("华东电力公司", text(edit, R.id.customerNameView));
        ((TextView) edit.findViewById(R.id.memoEdit)).setText("加急");
        edit.findViewById(R.id.warehouseIcon).performClick();
        pick(1);
        menu(fragment(edit), R.id.action_save);
        confirm();
        idleUntil(edit::isFinishing);
        back(activity, edit);
        assertTrue(activity.isFinishing());
        assertEquals("加急", order.get("remark"));
        assertEquals("CK02", order.get("storageId"));
    }

    @Test
    public void editsThenDeletesAMaterielLine() throws Exception {
        Map<String, Object> order = order("o1", "new");
        order.put("mcustomerId", "c1");
        order.put("storageId", "CK01");
        Map<String, Object> line = seed("outOrderSub", "id", "l1", "mainId", "o1", "materialName", "智能终端",
                "materialSelfCode", "ZD-1", "moutNumber", 3, "moutPrice", 100, "moutsumPrice", 300);
        Intent show = intent(ShowMaterieDetailActivity.class)
                .putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", new com.google.gson.Gson().fromJson(
                        new com.google.gson.Gson().toJson(line), MaterieListOriginal.MaterieListContent.class))
                .putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", content(order));
        ShowMaterieDetailActivity activity = start(ShowMaterieDetailActivity.class, show);
        assertEquals("3", text(activity, R.id.et_material_detail_price));
        menu(fragment(activity), R.id.actionEditeMaterieDetail);
        EditMaterieDetailActivity edit = opened(activity, EditMaterieDetailActivity.class);
        ((TextView) edit.findViewById(R.id.et_material_detail_price)).setText("5");
        menu(fragment(edit), R.id.action_save);
        confirm();
        idleUntil(edit::isFinishing);
        back(activity, edit);
        assertTrue(activity.isFinishing());
        assertEquals("5", line.get("moutNumber"));
        assertEquals("500", line.get("moutsumPrice"));
        assertEquals("ZD-1", line.get("materialSelfCode"));
        ShowMaterieDetailActivity again = start(ShowMaterieDetailActivity.class, show);
        menu(fragment(again), R.id.actionDeleteMaterieDetail);
        confirm();
        idleUntil(again::isFinishing);
        assertTrue(server.records("outOrderSub").isEmpty());
    }
}
