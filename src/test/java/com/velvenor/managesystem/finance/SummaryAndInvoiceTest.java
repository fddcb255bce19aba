package com.velvenor.managesystem.finance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.support.v4.app.ListFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.ui.DepartmentCollectActivity;
import com.velvenor.managesystem.ui.DetailDepartmentCollectActivity;
import com.velvenor.managesystem.ui.ReceiptInfoActivity;
import com.velvenor.managesystem.ui.ReceiptListActicity;
import com.velvenor.managesystem.ui.ReceiptQueryActicity;
import com.velvenor.managesystem.ui.SearchDepatrtCollectActivity;
import com.velvenor.managesystem.ui.ShouldCountDetailActivity;
import com.velvenor.managesystem.ui.ShouldCountSearchActivity;
import com.velvenor.managesystem.ui.ShouldGatherPayDetailActivity;
import com.velvenor.managesystem.ui.ShouldGatherPayListActivity;
import com.velvenor.managesystem.ui.ShouldGatherPaySearchActivity;
import com.velvenor.managesystem.ui.ShouldGatheringListFragment;
import com.velvenor.managesystem.ui.ShouldPayCountListActivity;
import com.velvenor.managesystem.ui.ShouldPayListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Department summary, receivables and payables, invoices. */
public class SummaryAndInvoiceTest extends FinanceTest {

    @Test
    public void summarisesTheApprovedDocumentsOfMyDepartmentAndShowsOne() throws Exception {
        expense("e1", "VLN-DJLB-CWZC-YGJKZC", "员工借款", "checkPass", "0", "appDeptCode", "VLN-XS", "applyTime", "2026-12-02 09:00:00");
        expense("e2", "VLN-DJLB-CWZC-YGJKZC", "员工借款", "checkPass", "0", "appDeptCode", "VLN-CW", "applyTime", "2026-12-02 09:00:00");
        expense("e3", "VLN-DJLB-CWZC-YGJKZC", "员工借款", "new", "0", "appDeptCode", "VLN-XS", "applyTime", "2026-12-02 09:00:00");
        DepartmentCollectActivity activity = start(DepartmentCollectActivity.class, new Intent());
        ListFragment list = listWith(activity, 1);
        tapRow(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        DetailDepartmentCollectActivity shown = start(DetailDepartmentCollectActivity.class, detail);
        assertEquals("NO-e1", text(shown, R.id.department_collect_certificate_no));
        // filter by another department
        menu(list, R.id.menu_item_search);
        SearchDepatrtCollectActivity search = start(SearchDepatrtCollectActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent);
        search.findViewById(R.id.order_searchCaiyong_deptName_button).performClick();
        pick(1);
        assertEquals("财务部", text(search, R.id.order_searchCaiyong_deptName));
        menu(fragment(search), R.id.menu_item_accept);
        list.onActivityResult(0, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idleUntil(() -> "NO-e2".equals(((EmployeeLoanContent) list.getListAdapter().getItem(0)).getCertificateNo()));
    }

    @Test
    public void listsReceivableAndPayableContractsAndTheirStatistics() throws Exception {
        ShouldGatherPayListActivity activity = start(ShouldGatherPayListActivity.class, new Intent());
        ListFragment gather = tab(activity, ShouldGatheringListFragment.class, 2);
        tab(activity, ShouldPayListFragment.class, 1);
        menu(gather, R.id.menu_item_count);
        ShouldPayCountListActivity count = start(ShouldPayCountListActivity.class, shadowOf(activity).getNextStartedActivity());
        // the default grouping keeps the two customers apart; grouped by contract type only, one row sums both
        ListFragment counts = listWith(count, 2);
        menu(counts, R.id.action_choose);
        ShouldCountSearchActivity choose = start(ShouldCountSearchActivity.class, shadowOf(count).getNextStartedActivityForResult().intent);
        menu(fragment(choose), android.R.id.home);
        assertFalse(choose.isFinishing());
        ((CheckBox) choose.findViewById(R.id.checkBox_delivery_time)).setChecked(false);
        ((CheckBox) choose.findViewById(R.id.checkBox_customer)).setChecked(false);
        menu(fragment(choose), R.id.action_finish);
        counts.onActivityResult(0, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        listWith(count, 1);
        tapRow(counts, 0);
        ShouldCountDetailActivity detail = start(ShouldCountDetailActivity.class, shadowOf(count).getNextStartedActivity());
        assertEquals("170000.00", text(detail, R.id.tv_contract_amount));
        assertEquals("销售合同", text(detail, R.id.tv_contract_kind));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_part_name).getVisibility());
    }

    @Test
    public void listsMyOutgoingInvoices() throws Exception {
        seed("invoice", "id", "i1", "joNo", "VLN0001", "invoiceKind", "out", "dataStatus", "new", "runId", "0",
                "regDate", "2026-12-10", "content", "设备款", "contractAmount", 1000.0);
        seed("invoice", "id", "i2", "joNo", "VLN0002", "invoiceKind", "out", "dataStatus", "new", "runId", "0",
                "regDate", "2026-12-10", "content", "别人的", "contractAmount", 1.0);
        seed("invoice", "id", "i3", "joNo", "VLN0001", "invoiceKind", "out", "dataStatus", "waitCheck", "runId", "0",
                "regDate", "2026-12-10", "content", "待审的", "contractAmount", 2.0);
        ReceiptListActicity activity = start(ReceiptListActicity.class, new Intent());
        ListFragment list = listWith(activity, 2);
        // filter by status
        menu(list, R.id.action_query);
        ReceiptQueryActicity query = start(ReceiptQueryActicity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
        query.findViewById(R.id.dataStatusLayout).performClick();
        pick(2);
        assertEquals("待审核", text(query, R.id.dataStatusText));
        menu(fragment(query), R.id.action_finish);
        list.onActivityResult(1, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        listWith(activity, 1);
        assertEquals("i3", ((RProInvoiceRecd) list.getListAdapter().getItem(0)).getId());
    }

    @Test
    public void createsAnInvoiceOnceTheRequiredFieldsAreFilled() throws Exception {
        ReceiptInfoActivity activity = start(ReceiptInfoActivity.class, new Intent());
        type(activity, R.id.fragment_receipt_info_affair_content, "设备款");
        type(activity, R.id.fragment_receipt_info_customerReponsible, "王经理");
        activity.findViewById(R.id.fragment_receipt_info_iv_choose_receipt_type).performClick();
        pick(1);
        assertEquals("增值税发票", text(activity, R.id.fragment_receipt_info_type));
        menu(fragment(activity), R.id.menu_item_saveReceipt);
        idleUntil(() -> !server.records("invoice").isEmpty());
        Map<String, Object> saved = server.records("invoice").get(0);
        assertEquals("设备款", saved.get("content"));
        assertEquals("002", saved.get("invoiceType"));
        assertEquals("VLN0001", String.valueOf(saved.get("joNo")));
    }

    @Test
    public void showsAReceivableAndFiltersByTheTickedSettleStates() throws Exception {
        ShouldGatherPayListActivity activity = start(ShouldGatherPayListActivity.class, new Intent());
        ListFragment gather = tab(activity, ShouldGatheringListFragment.class, 2);
        tapRow(gather, 0);
        ShouldGatherPayDetailActivity detail = start(ShouldGatherPayDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("数控机床销售合同", text(detail, R.id.textView_contractName));
        menu(gather, R.id.menu_item_search);
        ShouldGatherPaySearchActivity search = start(ShouldGatherPaySearchActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent);
        // Up leaves the filter unapplied
        menu(fragment(search), android.R.id.home);
        assertFalse(search.isFinishing());
        int[] boxes = {R.id.fragment_shouldSearch_payBox, R.id.fragment_shouldSearch_notPayBox, R.id.fragment_shouldSearch_partPayBox};
        for (int box : boxes) {
            ((CheckBox) search.findViewById(box)).setChecked(false);
        }
        menu(fragment(search), R.id.menu_item_accept);
        assertEquals(search.getString(R.string.toast_contacts_search), ShadowToast.getTextOfLatestToast());
        ((CheckBox) search.findViewById(R.id.fragment_shouldSearch_partPayBox)).setChecked(true);
        menu(fragment(search), R.id.menu_item_accept);
        gather.onActivityResult(0, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        tab(activity, ShouldGatheringListFragment.class, 1);
    }
}
