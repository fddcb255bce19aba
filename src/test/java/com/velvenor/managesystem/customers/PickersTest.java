package com.velvenor.managesystem.customers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.SearchView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.DeptContent;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The shared customer, product, enterprise, contract and materiel pickers. */
public class PickersTest extends CustomerAreaTest {

    @Before
    public void seedCustomers() {
        seed("customer", "id", "c1", "customerName", "华东电气", "districtCode", "310000", "dataStatus", "publish");
        seed("customer", "id", "c2", "customerName", "北方机械", "districtCode", "110000", "dataStatus", "publish");
        seed("customer", "id", "c3", "customerName", "南方建材", "districtCode", "440300", "dataStatus", "new");
    }

    @Test
    public void pickOneCustomerAfterASearch() throws Exception {
        CustomerListChooseActivity chooser = start(CustomerListChooseActivity.class, new Intent());
        ListFragment list = listWith(chooser, 2);
        menu(list, R.id.menu_item_search);
        CustomerSearchActivity search = start(CustomerSearchActivity.class, nextStarted(chooser));
        type(search, R.id.fragment_customer, "北方");
        menu(fragment(search), R.id.menu_item_new_article);
        list.onActivityResult(0, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idleUntil(() -> list.getListAdapter().getCount() == 1);
        tapRow(list, 0);
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals("c2", picked.getStringExtra("customerId"));
        assertEquals("北方机械", picked.getStringExtra("customerName"));
    }

    @Test
    public void pickSeveralCustomers() throws Exception {
        CustomerMultipleListActivity chooser = start(CustomerMultipleListActivity.class, new Intent());
        ListFragment list = listWith(chooser, 3);
        for (int row : new int[]{0, 2}) {
            View view = list.getListAdapter().getView(row, null, list.getListView());
            view.findViewById(R.id.checkBox_multiple).performClick();
        }
        menu(list, R.id.action_customer_multiple_confirm);
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals("c3,c1", picked.getStringExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_ID"));
    }

    @Test
    public void pickOneProductFilteredByName() throws Exception {
        // another member's product is not listed
        seed("product", "id", "X001", "productName", "智能网关", "materialKindCode", "0501", "dataStatus", "publish", "memberCode", "OTH");
        ChooseProductListActivity chooser = start(ChooseProductListActivity.class, new Intent());
        ListFragment list = listWith(chooser, 3);
        chooser.invalidateOptionsMenu();
        SearchView search = (SearchView) shadowOf(chooser).getOptionsMenu().findItem(R.id.menu_search_message).getActionView();
        search.setQuery("网关", false);
        idleUntil(() -> list.getListAdapter().getCount() == 1);
        tapRow(list, 0);
        ProductLedgerOriginal.ProductLedgerContent picked = (ProductLedgerOriginal.ProductLedgerContent) shadowOf(chooser)
                .getResultIntent().getSerializableExtra("com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT");
        assertEquals("智能网关", picked.getProductName());
    }

    @Test
    public void pickAnEnterpriseOfTheSupplierTabAfterARefreshOrADepartment() throws Exception {
        seed("enterprise", "id", "e1", "enterpriseName", "恒通物流", "type", "supplier", "memberCode", "VLN");
        seed("enterprise", "id", "e2", "enterpriseName", "华东电气", "type", "customer", "memberCode", "VLN");
        EnterprisePagerActivity pager = start(EnterprisePagerActivity.class, new Intent());
        ListFragment suppliers = listWith(tab(pager, "firstFragment"), 1);
        seed("enterprise", "id", "e3", "enterpriseName", "安达运输", "type", "supplier", "memberCode", "VLN");
        shadowOf(pager).clickMenuItem(R.id.menu_item_refresh);
        tapRow(listWith(suppliers, 2), 0);
        EnterpriseList picked = (EnterpriseList) shadowOf(pager).getResultIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
        assertEquals("恒通物流", picked.getEnterpriseName());
        assertEquals("supplier", picked.getCustomerType());
        // the department tab of the customer chooser lists the member's departments
        CustomerChoosePagerActivity chooser = start(CustomerChoosePagerActivity.class,
                new Intent().putExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE", "in"));
        tapRow(listWith(tab(chooser, "secondFragment"), 2), 1);
        picked = (EnterpriseList) shadowOf(chooser).getResultIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
        assertEquals("财务部", picked.getEnterpriseName());
        assertEquals("VLN-CW", picked.getId());
    }

    @Test
    public void refreshingTheDepartmentTabShowsTheDepartmentsOfNow() throws Exception {
        CustomerChoosePagerActivity chooser = start(CustomerChoosePagerActivity.class,
                new Intent().putExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE", "in"));
        BaseListFragment depts = (BaseListFragment) listWith(tab(chooser, "secondFragment"), 2);
        seed("users", "userId", 10003, "userName", "王强", "memberCode", "VLN", "deptCode", "VLN-RS", "deptName", "人事部");
        depts.onRefresh(depts.pullRefreshListView);
        assertEquals("人事部", ((DeptContent) listWith(depts, 3).getListAdapter().getItem(2)).getName());
    }

    @Test
    public void pickTheContractOfADeliverysOrder() throws Exception {
        ContractListActivity chooser = start(ContractListActivity.class,
                new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_ORDER_ID", "o2"));
        tapRow(listWith(chooser, 1), 0);
        assertEquals("配件年度供货合同", shadowOf(chooser).getResultIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME"));
    }

    /** The number of items of the picker dialog picked last. */
    private static int pickedFrom() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount();
    }

    @Test
    public void pickAMaterielKindThenAMaterielOfIt() throws Exception {
        OderSaleOriginal.OderSaleContent order = new com.google.gson.Gson().fromJson("{\"id\":\"o1\"}", OderSaleOriginal.OderSaleContent.class);
        AddMaterielDetailActivity line = start(AddMaterielDetailActivity.class,
                new Intent().putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", order));
        // the last kinds: 智能终端 (0501) and 配件 (0502), not their parent 成品 (05)
        line.findViewById(R.id.iv_material_detail_customer).performClick();
        pick(0);
        assertEquals(2, pickedFrom());
        assertEquals("智能终端", text(line, R.id.tv_material_detail_customer_name));
        // the published products of kind 0501, with their code and unit
        line.findViewById(R.id.ivMaterialConfirm).performClick();
        pick(1);
        assertEquals(2, pickedFrom());
        assertEquals("智能网关", text(line, R.id.tv_material_detail_name));
        assertEquals("M0002", text(line, R.id.tv_material_detail_attrs));
        assertEquals("台", text(line, R.id.tv_material_detail_unit2));
    }

    @Test
    public void confirmingWithNoCustomerTickedKeepsTheChooserOpen() throws Exception {
        CustomerMultipleListActivity chooser = start(CustomerMultipleListActivity.class, new Intent());
        menu(listWith(chooser, 3), R.id.action_customer_multiple_confirm);
        assertFalse(chooser.isFinishing());
    }
}
