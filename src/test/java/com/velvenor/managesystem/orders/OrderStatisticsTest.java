package com.velvenor.managesystem.orders;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velvenor.managesystem.R;

import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal.OrderSaleCollectContent;
import com.velvenor.managesystem.ui.DetailOrderColletActivity;
import com.velvenor.managesystem.ui.OrderCountListActivity;
import com.velvenor.managesystem.ui.OrderSaleCollectActivity;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.SearchOrderCountActivity;
import com.velvenor.managesystem.ui.SearchOrderSaleCollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In/out statistics: list, filter, single month, grouped sums with chosen columns, row detail. */
public class OrderStatisticsTest extends OrdersAreaTest {
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void seedRows() {
        server.records("orderStatistic").clear();
        seed("orderStatistic", "id", "a", "memberCode", "VLN", "statisticType", "01", "appDate", today, "appManName", "张伟",
                "customerId", "c1", "customerName", "华东电力公司", "materialName", "智能终端", "inoroutNumber", "20", "actualInoroutNumber", "18");
        seed("orderStatistic", "id", "b", "memberCode", "VLN", "statisticType", "01", "appDate", today, "appManName", "张伟",
                "customerId", "c1", "customerName", "华东电力公司", "materialName", "智能终端", "inoroutNumber", "5", "actualInoroutNumber", "5");
        seed("orderStatistic", "id", "c", "memberCode", "VLN", "statisticType", "02", "appDate", today, "appManName", "李娜",
                "customerId", "e1", "customerName", "深圳元件厂", "materialName", "配件", "inoroutNumber", "100");
        seed("orderStatistic", "id", "d", "memberCode", "VLN", "statisticType", "01", "appDate", "2023-01-15", "appManName", "张伟",
                "customerId", "c1", "customerName", "华东电力公司", "materialName", "配件", "inoroutNumber", "7");
    }

    @Test
    public void listsOutRowsFiltersToInRowsAndOpensARow() throws Exception {
        OrderSaleCollectActivity activity = start(OrderSaleCollectActivity.class, intent(OrderSaleCollectActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        menu(list, R.id.menu_item_new_CUSTOMER);
        SearchOrderSaleCollectActivity search = opened(activity, SearchOrderSaleCollectActivity.class);
        search.findViewById(R.id.order_searchCaiyong_contractName_button).performClick();
        pick(1);
        search.findViewById(R.id.order_searchSale_appointer_button).performClick();
        choose(search, AppointerListActivity.class, 2, 1);
        assertEquals("李娜", text(search, R.id.order_searchSale_manName));
        menu(fragment(search), R.id.menu_item_accept);
        back(activity, search);
        listWith(list, 1);
        tapRow(list, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("02", opened.getStringExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE"));
        DetailOrderColletActivity detail = start(DetailOrderColletActivity.class, opened);
        assertEquals("供应商：深圳元件厂", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) fragment(detail).getView()).getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void searchWithAnInboundTypePicksAmongInboundPartners() throws Exception {
        OrderCollectContent filters = new OrderCollectContent(today, today, "02", "入库", "", "", "", "", "", "");
        SearchOrderSaleCollectActivity search = start(SearchOrderSaleCollectActivity.class, intent(SearchOrderSaleCollectActivity.class)
                .putExtra("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE", filters));
        search.findViewById(R.id.order_sale_customerName_color_button).performClick();
        assertEquals("in", shadowOf(search).getNextStartedActivityForResult().intent
                .getStringExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE"));
    }

    @Test
    public void queriesASingleMonth() throws Exception {
        OrderSaleCollectActivity activity = start(OrderSaleCollectActivity.class, intent(OrderSaleCollectActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        menu(list, R.id.menu_item_new_month_collect);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.datePicker) != null);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(2023, 0, 1);
        confirm();
        confirm();
        listWith(list, 1);
        assertEquals("配件", ((OrderSaleCollectContent) list.getListAdapter().getItem(0)).getMaterialName());
    }

    @Test
    public void sumsPerGroupAndRegroupsByChosenColumns() throws Exception {
        OrderCollectContent filters = new OrderCollectContent(today, today, "01", "出库", "", "", "", "", "", "");
        OrderCountListActivity activity = start(OrderCountListActivity.class, intent(OrderCountListActivity.class)
                .putExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE", filters));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 1);
        assertEquals("25", ((OrderSaleCollectContent) list.getListAdapter().getItem(0)).getInoroutNumber());
        menu(list, R.id.item_order_count_query);
        SearchOrderCountActivity search = opened(activity, SearchOrderCountActivity.class);
        for (int box : new int[]{R.id.order_count_appman_CheckBox, R.id.order_count_customer_CheckBox, R.id.order_count_matterial_CheckBox}) {
            ((CheckBox) search.findViewById(box)).setChecked(false);
        }
        menu(fragment(search), R.id.menu_item_accept);
        assertEquals(search.getString(R.string.empty_hint_msg), ShadowToast.getTextOfLatestToast());
        ((CheckBox) search.findViewById(R.id.order_count_matterial_CheckBox)).setChecked(true);
        menu(fragment(search), R.id.menu_item_accept);
        back(activity, search);
        idleUntil(() -> ((OrderSaleCollectContent) list.getListAdapter().getItem(0)).getAppManName() == null);
        assertEquals("智能终端", ((OrderSaleCollectContent) list.getListAdapter().getItem(0)).getMaterialName());
        assertEquals("25", ((OrderSaleCollectContent) list.getListAdapter().getItem(0)).getInoroutNumber());
    }
}
