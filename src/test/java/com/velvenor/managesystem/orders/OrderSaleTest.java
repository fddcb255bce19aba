package com.velvenor.managesystem.orders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.ui.AddOrderSaleActivity;
import com.velvenor.managesystem.ui.OderSaleListActivity;
import com.velvenor.managesystem.ui.ShowMaterieDetailActivity;
import com.velvenor.managesystem.ui.ShowOrderSaleDeatilActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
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
        // the search screen answers dates and a status
        Intent answer = new Intent().putExtra("startDate", today).putExtra("endDate", today).putExtra("dataStatus", "checkPass");
        list.onActivityResult(1, android.app.Activity.RESULT_OK, answer);
        listWith(list, 1);
        assertEquals("XSDD-o2", ((OderSaleOriginal.OderSaleContent) list.getListAdapter().getItem(0)).getMoutbillNo());
    }

    @Test
    public void savesANewOrderWithPickedWarehouseAndGoesToItsMaterials() throws Exception {
        AddOrderSaleActivity activity = start(AddOrderSaleActivity.class, intent(AddOrderSaleActivity.class));
        Fragment form = tab(activity, 0);
        idleUntil(() -> !text(activity, R.id.firstInfoView).isEmpty());
        activity.findViewById(R.id.warehouseIcon).performClick();
        pick(1);
        assertEquals("配件库", text(activity, R.id.warehouseNameView));
        menu(form, R.id.orderAdd_menuItem_commit);
        confirm();
        idleUntil(() -> !server.records("outOrder").isEmpty());
        Map<String, Object> saved = server.records("outOrder").get(0);
        assertEquals("CK02", saved.get("storageId"));
        assertEquals("new", saved.get("moutbillStatus"));
        assertEquals(KIND, saved.get("moutkindCode"));
        assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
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
}
