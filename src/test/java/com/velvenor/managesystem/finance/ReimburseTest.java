package com.velvenor.managesystem.finance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.ui.AddManageReimburseListActivity;
import com.velvenor.managesystem.ui.AddTravelReimburseListActivity;
import com.velvenor.managesystem.ui.ManageReimburseDetailActivity;
import com.velvenor.managesystem.ui.ManageReimburseListFragment;
import com.velvenor.managesystem.ui.ManagelReimburseActivity;
import com.velvenor.managesystem.ui.ManagelReimburseDetailFragment;
import com.velvenor.managesystem.ui.ContractChoosePagerActivity;
import com.velvenor.managesystem.ui.SingleBillListFragment;
import com.velvenor.managesystem.ui.SingleContractListFragment;
import com.velvenor.managesystem.ui.TravelReimburseActivity;
import com.velvenor.managesystem.ui.TravelReimburseDetailActivity;
import com.velvenor.managesystem.ui.TravelReimburseDetailFragment;
import com.velvenor.managesystem.ui.TravelReimburseListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Travel and management reimbursements, their lines and the pickers. */
public class ReimburseTest extends FinanceTest {
    private static final String CONTENT = EXTRA + "EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT";

    private static Intent intent(Class<?> type, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                i.putExtra((String) extras[k], (java.io.Serializable) extras[k + 1]);
            }
        }
        return i;
    }

    /** Opens the contract/order picker from the form's button and picks row 0 of tab type. */
    private void pickContract(Activity form, int button, Class<? extends ListFragment> type, int rows) throws Exception {
        form.findViewById(button).performClick();
        ContractChoosePagerActivity picker = start(ContractChoosePagerActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent);
        tapRow(tab(picker, type, rows), 0);
        fragment((FragmentActivity) form).onActivityResult(0, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void createsATravelReimbursementWithPickedCategoryRecipientAndContract() throws Exception {
        TravelReimburseDetailActivity a = start(TravelReimburseDetailActivity.class,
                intent(TravelReimburseDetailActivity.class, EXTRA + "EXTRA_TYPE", 0, EXTRA + "EXTRA_CODE", TRAVEL));
        idleUntil(() -> !text(a, R.id.loan_add_text_view_loanReason).isEmpty());
        a.findViewById(R.id.text_edit_view_chosecostcategory).performClick();
        pick(1);
        a.findViewById(R.id.text_edit_view_chosenapplyer).performClick();
        pick(0);
        pickContract(a, R.id.text_edit_view_contracts, SingleContractListFragment.class, 3);
        type(a, R.id.text_edit_view_remark, "北京出差");
        type(a, R.id.loan_add_edit_text_reimburseAmount, "500");
        menu(fragment(a), R.id.menu_item_newFile);
        assertTrue(server.records("expense").isEmpty());
        a.findViewById(R.id.text_edit_view_offsetNo).performClick();
        menu(fragment(a), R.id.menu_item_newFile);
        idleUntil(a::isFinishing);
        Map<String, Object> saved = server.records("expense").get(0);
        assertEquals("部门费用", saved.get("fownerkindName"));
        assertEquals("销售部", saved.get("appobjectName"));
        assertEquals("数控机床销售合同", saved.get("contractName"));
        assertEquals("500.0", saved.get("poutAmount"));
    }

    @Test
    public void showsATravelReimbursementWithItsLinesAndSubmitsIt() throws Exception {
        Map<String, Object> e = expense("e1", TRAVEL, "差旅费报销", "new", "0");
        seed("expenseLine", "ID", "l1", "MAINID", "e1", "TABLENAME", "imsoa.r_travel_expense", "LEAVE_PLACE", "上海",
                "ARRIVE_PLACE", "北京", "SUM_BILL_FEE", "800");
        TravelReimburseActivity a = start(TravelReimburseActivity.class, intent(TravelReimburseActivity.class, CONTENT, content(e)));
        ListFragment lines = tab(a, TravelReimburseListFragment.class, 1);
        tapRow(lines, 0);
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(0, show.getIntExtra(EXTRA + "EXTRA_TYPE", -1));
        assertEquals(AddTravelReimburseListActivity.class.getName(), show.getComponent().getClassName());
        // submit: starts the flow
        menu(of(a, TravelReimburseDetailFragment.class), R.id.action_submit);
        confirm();
        idleUntil(() -> !"0".equals(e.get("runId")));
    }

    @Test
    public void editsATravelReimbursement() throws Exception {
        expense("e0", LOAN, "员工借款", "checkPass", "0", "poutAmount", "300");
        Map<String, Object> e = expense("e1", TRAVEL, "差旅费报销", "new", "0", "sumBorrow", "0", "toutAmount", "500", "offBorrow", "0",
                "poutAmount", "500", "ifOffBorrow", "F", "appobjectName", "销售部");
        TravelReimburseActivity a = start(TravelReimburseActivity.class, intent(TravelReimburseActivity.class, CONTENT, content(e)));
        menu(of(a, TravelReimburseDetailFragment.class), R.id.action_modify);
        TravelReimburseDetailActivity edit = start(TravelReimburseDetailActivity.class, shadowOf(a).getNextStartedActivity());
        idleUntil(() -> "300.00".equals(text(edit, R.id.loan_add_text_view_applyDate)));
        type(edit, R.id.text_edit_view_remark, "杭州出差");
        type(edit, R.id.loan_add_edit_text_reimburseAmount, "600");
        menu(fragment(edit), R.id.menu_item_save);
        idleUntil(edit::isFinishing);
        assertEquals("杭州出差", e.get("expenseDesc"));
        assertEquals("600.0", e.get("poutAmount"));
        assertEquals("300.00", e.get("sumBorrow"));
    }

    @Test
    public void refusesToSaveANewTravelReimbursementWhenTheInitAnswerIsEmpty() throws Exception {
        boolean[] asked = new boolean[1];
        server.route("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht", r -> {
            asked[0] = true;
            return new ArrayList<>();
        });
        TravelReimburseDetailActivity a = start(TravelReimburseDetailActivity.class,
                intent(TravelReimburseDetailActivity.class, EXTRA + "EXTRA_TYPE", 0, EXTRA + "EXTRA_CODE", TRAVEL));
        idleUntil(() -> asked[0] && !ShadowDialog.getLatestDialog().isShowing());
        type(a, R.id.loan_add_edit_text_reimburseAmount, "500");
        menu(fragment(a), R.id.menu_item_save);
        assertEquals(a.getString(R.string.hintAdd2), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("expense").isEmpty());
    }

    @Test
    public void savesAnEditedTravelReimbursementWithoutABorrowSum() throws Exception {
        Map<String, Object> e = expense("e1", TRAVEL, "差旅费报销", "abort", "0", "sumBorrow", null, "toutAmount", "500", "offBorrow", "0",
                "poutAmount", "500", "ifOffBorrow", "F", "appobjectName", "销售部");
        TravelReimburseDetailActivity edit = start(TravelReimburseDetailActivity.class,
                intent(TravelReimburseDetailActivity.class, EXTRA + "EXTRA_TYPE", 1, CONTENT, content(e)));
        type(edit, R.id.text_edit_view_remark, "杭州出差");
        menu(fragment(edit), R.id.menu_item_save);
        idleUntil(edit::isFinishing);
        assertEquals("杭州出差", e.get("expenseDesc"));
    }

    private static TravelListContent line(Map<String, Object> record) {
        return new com.google.gson.Gson().fromJson(StandInServer.GSON.toJson(record), TravelListContent.class);
    }

    @Test
    public void addsEditsAndDeletesATravelLine() throws Exception {
        Map<String, Object> e = expense("e1", TRAVEL, "差旅费报销", "new", "0");
        AddTravelReimburseListActivity add = start(AddTravelReimburseListActivity.class,
                intent(AddTravelReimburseListActivity.class, EXTRA + "EXTRA_TYPE", 1, CONTENT, content(e)));
        type(add, R.id.travelReimburse_toutAmount_listDetailEdit, "上海");
        type(add, R.id.travelReimburse_applytime_listDetailEdit, "100");
        type(add, R.id.travelReimburse_UserName_listDetailEdit, "2");
        add.findViewById(R.id.travelReimburse_customer_listDetailButton).performClick();
        pick(1);
        menu(fragment(add), R.id.menu_item_save);
        idleUntil(add::isFinishing);
        Map<String, Object> l = server.records("expenseLine").get(0);
        assertEquals("上海", l.get("LEAVE_PLACE"));
        assertEquals("火车", l.get("TRAFTOOL"));
        assertEquals(text(add, R.id.travelReimburse_billTotalAmount_listDetailEdit), l.get("TRAVEL_OFFSET"));

        AddTravelReimburseListActivity edit = start(AddTravelReimburseListActivity.class,
                intent(AddTravelReimburseListActivity.class, EXTRA + "EXTRA_TYPE", 2, EXTRA + "EXTRA_TRAVELLIST_CONTENT", line(l)));
        type(edit, R.id.travelReimburse_toutAmount_listDetailEdit, "杭州");
        menu(fragment(edit), R.id.action_save);
        idleUntil(() -> "杭州".equals(l.get("LEAVE_PLACE")));

        AddTravelReimburseListActivity show = start(AddTravelReimburseListActivity.class, intent(AddTravelReimburseListActivity.class,
                EXTRA + "EXTRA_TYPE", 0, EXTRA + "EXTRA_TRAVELLIST_CONTENT", line(l), EXTRA + "EXTRA_EMPLOYEELOAN_CONTENT", content(e)));
        assertEquals("杭州", text(show, R.id.travelReimburse_toutAmount_listDetailEdit));
        menu(fragment(show), R.id.action_delete);
        confirm();
        idleUntil(() -> server.records("expenseLine").isEmpty());
    }

    @Test
    public void createsAManagementReimbursementAndStartsItsFlow() throws Exception {
        ManageReimburseDetailActivity a = start(ManageReimburseDetailActivity.class, intent(ManageReimburseDetailActivity.class,
                EXTRA + "ManageReimburseDetailActivity.EXTRA_TYPE", 0, EXTRA + "AddManageReimburseDetailFragment.EXTRA_CODE", MANAGE));
        idleUntil(() -> !text(a, R.id.fmr_tv_reimburseType).isEmpty());
        type(a, R.id.fmr_et_reimburseAmount, "200");
        seed("outOrder", "id", "o1", "moutbillNo", "XS-001", "sumPrice", 900.0, "regStaffId", "1", "mcustomerName", "华东机械有限公司");
        pickContract(a, R.id.fmr_iv_contract, SingleBillListFragment.class, 1);
        a.findViewById(R.id.fmr_rb_noCharge).performClick();
        menu(fragment(a), R.id.menuSaveLoan);
        confirm();
        idleUntil(a::isFinishing);
        Map<String, Object> saved = server.records("expense").get(0);
        assertEquals("管理费用报销", saved.get("certificateName"));
        assertEquals("XS-001", saved.get("orderName"));
        assertEquals("out", saved.get("orderType"));
        assertEquals("waitCheck", saved.get("dataStatus"));
    }

    @Test
    public void showsAManagementReimbursementEditsItAndStartsItsFlow() throws Exception {
        Map<String, Object> e = expense("e1", MANAGE, "管理费用报销", "new", "0", "toutAmount", "300", "offBorrow", "0", "ifOffBorrow", "F",
                "appobjectName", "销售部");
        seed("expenseLine", "ID", "f1", "MAINID", "e1", "TABLENAME", "imsoa.manage_fee_out", "FEE_KIND", "办公费", "FEE_AMOUNT", "30");
        ManagelReimburseActivity a = start(ManagelReimburseActivity.class, intent(ManagelReimburseActivity.class, CONTENT, content(e)));
        tab(a, ManageReimburseListFragment.class, 1);
        Fragment detail = of(a, ManagelReimburseDetailFragment.class);
        menu(detail, R.id.action_manage_edit);
        ManageReimburseDetailActivity edit = start(ManageReimburseDetailActivity.class, shadowOf(a).getNextStartedActivity());
        type(edit, R.id.fmr_et_detailOne, "工商银行");
        menu(fragment(edit), R.id.menu_save);
        idleUntil(() -> "工商银行".equals(e.get("payeeBank")));
        menu(detail, R.id.action_manage_beginWorkflow);
        confirm();
        idleUntil(() -> "waitCheck".equals(e.get("dataStatus")));
    }

    @Test
    public void aRefusedManagementReimbursementSaveClosesTheProgressAndSaysSo() throws Exception {
        server.route("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht",
                r -> Collections.singletonList(Collections.singletonMap("result", "0")));
        Map<String, Object> e = expense("e1", MANAGE, "管理费用报销", "new", "0", "toutAmount", "300", "offBorrow", "0", "ifOffBorrow", "F",
                "appobjectName", "销售部");
        ManageReimburseDetailActivity edit = start(ManageReimburseDetailActivity.class, intent(ManageReimburseDetailActivity.class,
                EXTRA + "ManageReimburseDetailActivity.EXTRA_TYPE", 1, CONTENT, content(e)));
        menu(fragment(edit), R.id.menu_save);
        idleUntil(() -> edit.getString(R.string.toast_operation_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void offsetsCentsAgainstALoanWithoutRoundingTails() throws Exception {
        expense("e0", LOAN, "员工借款", "checkPass", "0", "poutAmount", "300");
        ManageReimburseDetailActivity a = start(ManageReimburseDetailActivity.class, intent(ManageReimburseDetailActivity.class,
                EXTRA + "ManageReimburseDetailActivity.EXTRA_TYPE", 0, EXTRA + "AddManageReimburseDetailFragment.EXTRA_CODE", MANAGE));
        idleUntil(() -> !text(a, R.id.fmr_tv_reimburseType).isEmpty());
        a.findViewById(R.id.fmr_rb_charge).performClick();
        type(a, R.id.fmr_et_reimburseAmount, "300.3");
        type(a, R.id.fmr_et_offsetAmount, "100.1");
        assertEquals("200.2", text(a, R.id.fmr_et_payableAmount));
        menu(fragment(a), R.id.menuSave);
        idleUntil(a::isFinishing);
        assertEquals("200.2", server.records("expense").stream().filter(r -> MANAGE.equals(r.get("certificateCode")))
                .findFirst().get().get("poutAmount"));
    }

    @Test
    public void aFailedDeleteClosesTheProgressDialog() throws Exception {
        server.route("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht", r -> new StandInServer.Reply(500, "x"));
        Map<String, Object> e = expense("e1", TRAVEL, "报销", "new", "0");
        TravelReimburseActivity a = start(TravelReimburseActivity.class, intent(TravelReimburseActivity.class, CONTENT, content(e)));
        menu(of(a, TravelReimburseDetailFragment.class), R.id.action_delete);
        confirm();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertEquals(e, server.find("expense", "e1"));
    }

    /** Deletes a new document and ends the flow of a submitted one from the detail tab of its screen. */
    private void deleteAndEnd(Class<? extends FragmentActivity> screen, Class<? extends Fragment> detail, String code, int delete, int end)
            throws Exception {
        Map<String, Object> e = expense("e1", code, "报销", "new", "0");
        FragmentActivity a = start(screen, intent(screen, CONTENT, content(e)));
        menu(of(a, detail), end);
        assertEquals(a.getString(R.string.toast_flow_not_started), ShadowToast.getTextOfLatestToast());
        menu(of(a, detail), delete);
        confirm();
        idleUntil(a::isFinishing);
        assertNull(server.find("expense", "e1"));

        seed("processRun", "id", code, "status", "running", "nodes", new ArrayList<>(), "history", new ArrayList<>());
        FragmentActivity b = start(screen, intent(screen, CONTENT, content(expense("e2", code, "报销", "waitCheck", code))));
        menu(of(b, detail), delete);
        assertFalse(b.isFinishing());
        menu(of(b, detail), end);
        confirm();
        idleUntil(b::isFinishing);
        assertEquals("ended", server.find("processRun", code).get("status"));
    }

    @Test
    public void deletesAndEndsTravelAndManagementReimbursements() throws Exception {
        deleteAndEnd(TravelReimburseActivity.class, TravelReimburseDetailFragment.class, TRAVEL, R.id.action_delete, R.id.action_stop_process);
        deleteAndEnd(ManagelReimburseActivity.class, ManagelReimburseDetailFragment.class, MANAGE, R.id.action_manage_workflowProgress,
                R.id.action_manage_end);
    }

    @Test
    public void addsShowsEditsAndDeletesAFeeLine() throws Exception {
        Map<String, Object> e = expense("e1", MANAGE, "管理费用报销", "new", "0");
        AddManageReimburseListActivity add = start(AddManageReimburseListActivity.class,
                intent(AddManageReimburseListActivity.class, EXTRA + "EXTRA_TYPE", 1, CONTENT, content(e)));
        menu(fragment(add), R.id.menuSubmit);
        assertTrue(server.records("expenseLine").isEmpty());
        add.findViewById(R.id.button_kind).performClick();
        pick(0);
        type(add, R.id.edit_managereimburselist_first, "45");
        menu(fragment(add), R.id.menuSubmit);
        idleUntil(add::isFinishing);
        Map<String, Object> l = server.records("expenseLine").get(0);
        assertEquals("办公费", l.get("FEE_KIND"));

        AddManageReimburseListActivity show = start(AddManageReimburseListActivity.class, intent(AddManageReimburseListActivity.class,
                EXTRA + "EXTRA_TYPE", 0, EXTRA + "EXTRA_TRAVELLIST_CONTENT", line(l), EXTRA + "EXTRA_EMPLOYEELOAN_CONTENT", content(e)));
        assertEquals("45", text(show, R.id.edit_managereimburselist_first));
        menu(fragment(show), R.id.modifyEdit);
        AddManageReimburseListActivity edit = start(AddManageReimburseListActivity.class, shadowOf(show).getNextStartedActivity());
        type(edit, R.id.edit_managereimburselist_first, "50");
        menu(fragment(edit), R.id.menu_item_form_save);
        idleUntil(() -> "50".equals(l.get("FEE_AMOUNT")));
        menu(fragment(show), R.id.modifyDestroy);
        confirm();
        idleUntil(() -> server.records("expenseLine").isEmpty());
    }
}
