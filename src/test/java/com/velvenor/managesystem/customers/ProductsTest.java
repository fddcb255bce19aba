package com.velvenor.managesystem.customers;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product ledger, product sales and development records. */
public class ProductsTest extends CustomerAreaTest {
    private String thisMonth;
    private String longAgo;

    @Before
    public void seedRecords() {
        Calendar c = Calendar.getInstance();
        thisMonth = new SimpleDateFormat("yyyyMM").format(c.getTime());
        c.add(Calendar.MONTH, -8);
        longAgo = new SimpleDateFormat("yyyyMM").format(c.getTime());
        for (String kind : new String[]{"productSales", "productExpense"}) {
            record(kind, "1", thisMonth, "华东电气", "智能门锁", "草稿", "张伟", "VLN0001");
            record(kind, "2", thisMonth, "北方机械", "智能门锁", "已提交", "张伟", "VLN0002");
            record(kind, "3", longAgo, "华东电气", "智能网关", "草稿", "李娜", "VLN0003");
        }
    }

    /** A record as the lists answer it; the salesman of record 2 is not its registrant. */
    private void record(String kind, String n, String month, String customer, String product, String status, String by, String byId) {
        seed(kind, "id", kind + n, "inMonth", month, "customer", customer, "product", product, "productKind", "智能终端",
                "planData", "10", "realData", "8", "dataStatus", status, "regStaffName", by, "ifRealData", "T",
                "salesManName", n.equals("2") ? "李娜" : by, "salesManId", byId, "receiptPrice", "50", "unitPrice", "50");
    }

    /** Hands the answer of a screen that host started for a result back to host. */
    private static void back(FragmentActivity host, FragmentActivity screen) {
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the form's month dialog and takes the month it shows first: this month. */
    private static void pickThisMonth(FragmentActivity form) throws Exception {
        form.findViewById(R.id.month_picker_button).performClick();
        confirm();
    }

    @Test
    public void ledgerListsPublishedProductsFiltersAndOpensOne() throws Exception {
        seed("productPrice", "id", "pp1", "productId", "P001", "customerName", "华东电气", "salePrice", "1100");
        seed("productPrice", "id", "pp2", "productId", "P002", "customerName", "华东电气", "salePrice", "450");
        ProductLedgerListActivity ledger = start(ProductLedgerListActivity.class, new Intent());
        ListFragment list = listWith(ledger, 3);
        ledger.invalidateOptionsMenu();
        ((SearchView) shadowOf(ledger).getOptionsMenu().findItem(R.id.actionSearch).getActionView()).setQuery("门锁", false);
        idleUntil(() -> list.getListAdapter().getCount() == 1);
        tapRow(list, 0);
        ProductLedgerPagerActivity product = start(ProductLedgerPagerActivity.class, nextStarted(ledger));
        assertEquals("智能门锁", text(product, R.id.textview_value_productName));
        listWith(tab(product, "secondFragment"), 1);
    }

    @Test
    public void salesListOpensARecordAndShowsStatistics() throws Exception {
        ProductSalesListActivity sales = start(ProductSalesListActivity.class, new Intent());
        ListFragment list = listWith(sales, 2);
        // a row opens its record for editing
        tapRow(list, 0);
        ProductSaleDetailActivity edit = start(ProductSaleDetailActivity.class, nextStarted(sales));
        assertEquals("华东电气", text(edit, R.id.customer));
        // the development form's costs are not part of a sales record
        assertEquals(View.GONE, edit.findViewById(R.id.activityCost).getVisibility());
        type(edit, R.id.realData, "9");
        menu(fragment(edit), R.id.menu_item_save);
        // stored with the difference plan 10 minus real 9
        idleUntil(() -> "9".equals(server.find("productSales", "productSales1").get("realData")));
        assertEquals("1", server.find("productSales", "productSales1").get("different"));
        menu(list, R.id.menu_action_productSale_count);
        ProductSaleCountActivity count = start(ProductSaleCountActivity.class, nextStarted(sales));
        // grouped by month, market, customer, salesman, kind and product: two groups, with their price
        ListFragment rows = listWith(count, 2);
        assertTrue(rowText(rows, 0).contains("单价：50"));
        // grouping by product only (the user unticks month, market, customer and salesman)
        menu(rows, R.id.menu_changeCountCondition);
        ProductCountActivity grouping = start(ProductCountActivity.class, nextStarted(count));
        idleUntil(() -> "业务员".equals(text(grouping, R.id.cbSalesman)));
        untick(grouping, R.id.cbMonth, R.id.cbMarket, R.id.cbCustomer, R.id.cbSalesman);
        menu(fragment(grouping), R.id.save);
        back(count, grouping);
        idleUntil(() -> rows.getListAdapter().getCount() == 1);
    }

    @Test
    public void filterSalesByAPickedCustomer() throws Exception {
        seed("customer", "id", "c2", "customerName", "北方机械", "districtCode", "110000", "dataStatus", "publish");
        ProductSalesListActivity sales = start(ProductSalesListActivity.class, new Intent());
        ListFragment list = listWith(sales, 2);
        menu(list, R.id.menu_action_query);
        ProductSaleSearchActivity search = start(ProductSaleSearchActivity.class, nextStarted(sales));
        search.findViewById(R.id.salesProductSearch_dlgCrmCustom).performClick();
        CustomerMultipleListActivity chooser = start(CustomerMultipleListActivity.class, nextStarted(search));
        ListFragment customers = listWith(chooser, 1);
        customers.getListAdapter().getView(0, null, customers.getListView()).findViewById(R.id.checkBox_multiple).performClick();
        menu(customers, R.id.action_customer_multiple_confirm);
        back(search, chooser);
        menu(fragment(search), R.id.menu_action_report_save);
        back(sales, search);
        idleUntil(() -> list.getListAdapter().getCount() == 1);
    }

    @Test
    public void addASalesRecordWithPickedCustomerAndProduct() throws Exception {
        seed("customer", "id", "c1", "customerName", "华东电气", "districtCode", "310000", "dataStatus", "publish");
        ProductSalesListActivity sales = start(ProductSalesListActivity.class, new Intent());
        menu(fragment(sales), R.id.menu_action_productSale_insert);
        ProductSaleDetailActivity add = start(ProductSaleDetailActivity.class, nextStarted(sales));
        pickThisMonth(add);
        pickCustomerAndProduct(add);
        type(add, R.id.realData, "12");
        menu(fragment(add), R.id.menu_item_save);
        idleUntil(add::isFinishing);
        Map<String, Object> stored = server.records("productSales").get(0);
        assertEquals("华东电气", stored.get("customer"));
        assertEquals("c1", stored.get("customerId"));
        assertEquals("智能门锁", stored.get("product"));
        assertEquals("12", stored.get("realData"));
    }

    @Test
    public void salesFormRefusesARecordWithoutCustomerAndProduct() throws Exception {
        ProductSalesListActivity sales = start(ProductSalesListActivity.class, new Intent());
        menu(fragment(sales), R.id.menu_action_productSale_insert);
        ProductSaleDetailActivity add = start(ProductSaleDetailActivity.class, nextStarted(sales));
        pickThisMonth(add);
        type(add, R.id.realData, "12");
        menu(fragment(add), R.id.menu_item_save);
        assertEquals(add.getString(R.string.toast_error_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.records("productSales").size());
    }

    /** Runs the customer and product pickers as a user would; their answers go back to the form. */
    private void pickCustomerAndProduct(FragmentActivity form) throws Exception {
        form.findViewById(R.id.customer_picker_button).performClick();
        CustomerListChooseActivity chooser = start(CustomerListChooseActivity.class, nextStarted(form));
        tapRow(listWith(chooser, 1), 0);
        back(form, chooser);
        form.findViewById(R.id.product_picker_button).performClick();
        ChooseProductListActivity products = start(ChooseProductListActivity.class, nextStarted(form));
        tapRow(listWith(products, 3), 0);
        back(form, products);
    }

    @Test
    public void developmentListItsGroupedStatisticsAndFilter() throws Exception {
        ProductDevelopListActivity develop = start(ProductDevelopListActivity.class, new Intent());
        ListFragment list = listWith(develop, 2);
        menu(list, R.id.menu_item_count);
        ProductDevelopCountActivity count = start(ProductDevelopCountActivity.class, nextStarted(develop));
        // record 2 grouped under its salesman, with its receipt price
        ListFragment rows = listWith(count, 2);
        assertTrue(rowText(rows, 1).contains("李娜"));
        assertTrue(rowText(rows, 1).contains("回款金额：50"));
        menu(rows, R.id.menu_item_search);
        ProductDevelopCountSearchActivity grouping = start(ProductDevelopCountSearchActivity.class, nextStarted(count));
        idleUntil(() -> "业务员".equals(text(grouping, R.id.countsearch_saleman)));
        untick(grouping, R.id.countsearch_month, R.id.countsearch_market, R.id.countsearch_customer, R.id.countsearch_saleman);
        menu(fragment(grouping), R.id.menu_item_send_save);
        back(count, grouping);
        listWith(rows, 1);
        // filter by a salesman picked in the person picker
        menu(list, R.id.menu_item_search);
        ProductSaleSearchActivity search = start(ProductSaleSearchActivity.class, nextStarted(develop));
        search.findViewById(R.id.salesProductSearch_dlgSalePerson).performClick();
        SearchPersonMultipleActicity people = start(SearchPersonMultipleActicity.class, nextStarted(search));
        ListFragment persons = listWith(people, 2);
        ((CheckBox) persons.getListAdapter().getView(1, null, persons.getListView()).findViewById(R.id.cb_name)).setChecked(true);
        menu(persons, R.id.searchPersonMultiple_menu_sure);
        back(search, people);
        menu(fragment(search), R.id.menu_action_report_save);
        back(develop, search);
        listWith(list, 1);
    }

    private ProductDevelopDetailActivity addDevelopment(ProductDevelopListActivity develop) throws Exception {
        menu(fragment(develop), R.id.menu_item_add);
        ProductDevelopDetailActivity add = start(ProductDevelopDetailActivity.class, nextStarted(develop));
        pickThisMonth(add);
        pickCustomerAndProduct(add);
        type(add, R.id.realData, "3");
        return add;
    }

    @Test
    public void addADevelopmentRecordAsDraftOrSubmitted() throws Exception {
        seed("customer", "id", "c1", "customerName", "华东电气", "districtCode", "310000", "dataStatus", "publish");
        // this month's order lines of the product for the customer (plan 12 + 8) and its price for the customer
        seed("outOrder", "id", "o1", "mcustomerName", "华东电气", "moutappDate", thisMonth.substring(0, 4) + "-" + thisMonth.substring(4) + "-01");
        seed("outOrderSub", "id", "l1", "mainId", "o1", "memberCode", "VLN", "materialName", "智能门锁", "moutNumber", "12");
        seed("outOrderSub", "id", "l2", "mainId", "o1", "memberCode", "VLN", "materialName", "智能门锁", "moutNumber", "8");
        seed("productPrice", "id", "pp1", "productId", "P001", "customerId", "c1", "salePrice", "1100", "dataStatus", "publish");
        ProductDevelopListActivity develop = start(ProductDevelopListActivity.class, new Intent());
        ProductDevelopDetailActivity add = addDevelopment(develop);
        idleUntil(() -> "20".equals(text(add, R.id.planData)) && "1100".equals(text(add, R.id.receiptPrice)));
        menu(fragment(add), R.id.temporary_save_item);
        idleUntil(add::isFinishing);
        Map<String, Object> stored = server.records("productExpense").get(0);
        assertEquals(thisMonth, stored.get("inMonth"));
        assertEquals("华东电气", stored.get("customer"));
        assertEquals("草稿", stored.get("dataStatus"));
        assertEquals("17", stored.get("different"));

        ProductDevelopDetailActivity submit = addDevelopment(develop);
        menu(fragment(submit), R.id.save_data_item);
        confirm();
        idleUntil(() -> server.records("productExpense").size() == 5 && "已提交".equals(server.records("productExpense").get(0).get("dataStatus")));
    }

    @Test
    public void creatorEditsAndDeletesADraftAndWithdrawsASubmittedRecord() throws Exception {
        ProductDevelopListActivity develop = start(ProductDevelopListActivity.class, new Intent());
        ListFragment list = listWith(develop, 2);
        tapRow(list, 0);
        Intent draftIntent = nextStarted(develop);
        ProductDevelopDetailActivity draft = start(ProductDevelopDetailActivity.class, draftIntent);
        type(draft, R.id.realData, "9");
        menu(fragment(draft), R.id.temporary_save_item);
        idleUntil(() -> "9".equals(server.find("productExpense", "productExpense1").get("realData")));
        assertEquals("华东电气", server.find("productExpense", "productExpense1").get("customer"));
        draft = start(ProductDevelopDetailActivity.class, draftIntent);
        menu(fragment(draft), R.id.give_back_data_item);
        confirm();
        idleUntil(() -> server.find("productExpense", "productExpense1") == null);
        tapRow(list, 1);
        ProductDevelopDetailActivity submitted = start(ProductDevelopDetailActivity.class, nextStarted(develop));
        menu(fragment(submitted), R.id.change_data_status_item);
        idleUntil(() -> "退回修改".equals(server.find("productExpense", "productExpense2").get("dataStatus")));
    }

    @Test
    public void submittingAnEditedDraftSavesTheEdits() throws Exception {
        ProductDevelopListActivity develop = start(ProductDevelopListActivity.class, new Intent());
        tapRow(listWith(develop, 2), 0);
        ProductDevelopDetailActivity draft = start(ProductDevelopDetailActivity.class, nextStarted(develop));
        type(draft, R.id.realData, "9");
        menu(fragment(draft), R.id.save_data_item);
        idleUntil(() -> "已提交".equals(server.find("productExpense", "productExpense1").get("dataStatus")));
        assertEquals("9", server.find("productExpense", "productExpense1").get("realData"));
    }
}
