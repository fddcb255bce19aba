package com.velvenor.managesystem.finance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.ui.AddEmpoyeeLoanActivity;
import com.velvenor.managesystem.ui.EditEmployeePaymentActivity;
import com.velvenor.managesystem.ui.EmployeeLoanActivity;
import com.velvenor.managesystem.ui.EmployeePaymentActivity;
import com.velvenor.managesystem.ui.EmpoyeeLoanDetailEditActivity;
import com.velvenor.managesystem.utils.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employee loans and repayments and their attachments. */
public class ExpensesTest extends FinanceTest {

    private static Intent loanIntent(int type, Object extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddEmpoyeeLoanActivity.class);
        i.putExtra(EXTRA + "EXTRA_TYPE", type);
        if (extra instanceof String) {
            i.putExtra(EXTRA + "EXTRA_CODE", (String) extra);
        } else {
            i.putExtra(EXTRA + "EXTRA_EMPLOYEELOANContent", (EmployeeLoanContent) extra);
        }
        return i;
    }

    @Test
    public void listsMyDocumentsWithTheAmountOfTheirKindAndOpensThem() throws Exception {
        expense("e1", LOAN, "员工借款", "new", "0", "poutAmount", "300");
        expense("e2", REPAY, "员工还款", "new", "0", "inAmount", "120");
        expense("e3", LOAN, "员工借款", "new", "0", "applicantId", "VLN0002");
        EmployeeLoanActivity activity = start(EmployeeLoanActivity.class, new Intent());
        ListFragment list = listWith(activity, 2);
        View row = list.getListAdapter().getView(1, null, list.getListView());
        assertEquals("120", ((BaseStatusListAdapter.ViewHolder) row.getTag()).thirdTextView.getText().toString());
        tapRow(list, 0);
        assertEquals(AddEmpoyeeLoanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapRow(list, 1);
        assertEquals(EmployeePaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addChoosesTheKindOfDocumentToCreate() throws Exception {
        EmployeeLoanActivity activity = start(EmployeeLoanActivity.class, new Intent());
        menu(fragment(activity), R.id.menu_item_add);
        pick(3);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EmployeePaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(REPAY, started.getStringExtra(EXTRA + "EXTRA_CODE"));
    }

    @Test
    public void createsALoanWithTheInitialisedNumber() throws Exception {
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(1, LOAN));
        idleUntil(() -> !text(activity, R.id.txt_number).isEmpty());
        menu(fragment(activity), R.id.action_save);
        assertEquals(activity.getString(R.string.not_fill_expected_cost), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_reason, "出差借款");
        type(activity, R.id.edit_amount, "500");
        type(activity, R.id.txt_account, "6222");
        menu(fragment(activity), R.id.action_save);
        idleUntil(activity::isFinishing);
        Map<String, Object> saved = server.records("expense").get(0);
        assertEquals("500", saved.get("poutAmount"));
        assertEquals("员工借款", saved.get("certificateName"));
        assertEquals("6222", saved.get("payeeAccount"));
        assertEquals(text(activity, R.id.txt_number), saved.get("certificateNo"));
    }

    @Test
    public void savesALoanAndStartsItsFlowAfterConfirmingNoAttachment() throws Exception {
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(1, LOAN));
        idleUntil(() -> !text(activity, R.id.txt_number).isEmpty());
        type(activity, R.id.edit_amount, "200");
        menu(fragment(activity), R.id.action_save_flow);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("waitCheck", server.records("expense").get(0).get("dataStatus"));
    }

    @Test
    public void showsALoanAndDeletesIt() throws Exception {
        Map<String, Object> e = expense("e1", LOAN, "员工借款", "new", "0");
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        AddEmpoyeeLoanActivity stale = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        assertEquals("NO-e1", text(activity, R.id.txt_number));
        assertEquals("300", text(activity, R.id.edit_amount));
        menu(fragment(activity), R.id.menu_item_delete);
        confirm();
        idleUntil(activity::isFinishing);
        assertNull(server.find("expense", "e1"));
        // deleting it again from a screen opened before finds nothing
        menu(fragment(stale), R.id.menu_item_delete);
        confirm();
        idleUntil(() -> stale.getString(R.string.message_fault).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(stale.isFinishing());
    }

    @Test
    public void aSubmittedLoanCanBeNeitherDeletedNorEdited() throws Exception {
        Map<String, Object> e = expense("e1", LOAN, "员工借款", "waitCheck", "r1");
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        menu(fragment(activity), R.id.menu_item_edit);
        assertEquals(activity.getString(R.string.message_delete_latered), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editsALoan() throws Exception {
        Map<String, Object> e = expense("e1", LOAN, "员工借款", "new", "0");
        AddEmpoyeeLoanActivity detail = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        menu(fragment(detail), R.id.menu_item_edit);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EmpoyeeLoanDetailEditActivity.class.getName(), edit.getComponent().getClassName());
        EmpoyeeLoanDetailEditActivity activity = start(EmpoyeeLoanDetailEditActivity.class, edit);
        assertEquals("事由e1", text(activity, R.id.edit_reason));
        type(activity, R.id.edit_amount, "450");
        menu(fragment(activity), R.id.menu_item_save);
        idleUntil(activity::isFinishing);
        assertEquals("450", server.find("expense", "e1").get("poutAmount"));
    }

    @Test
    public void startsAndRestartsTheLoanFlow() throws Exception {
        Map<String, Object> e = expense("e1", LOAN, "员工借款", "new", "0");
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        menu(fragment(activity), R.id.menu_item_invalid);
        confirm();
        idleUntil(activity::isFinishing);
        String runId = String.valueOf(e.get("runId"));
        assertEquals("running", server.find("processRun", runId).get("status"));

        e.put("dataStatus", "abort");
        AddEmpoyeeLoanActivity again = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        menu(fragment(again), R.id.menu_item_invalid);
        confirm();
        idleUntil(again::isFinishing);
        assertNull(server.find("processRun", runId));
        assertNotEquals(runId, e.get("runId"));
    }

    @Test
    public void endsTheLoanFlow() throws Exception {
        seed("processRun", "id", "r1", "status", "running", "nodes", new ArrayList<>(), "history", new ArrayList<>());
        Map<String, Object> e = expense("e1", LOAN, "员工借款", "waitCheck", "r1");
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(e)));
        menu(fragment(activity), R.id.menu_item_finish);
        confirm();
        idleUntil(activity::isFinishing);
        assertEquals("ended", server.find("processRun", "r1").get("status"));
        EmployeeLoanActivity list = start(EmployeeLoanActivity.class, new Intent());
        listWith(list, 1);
        assertEquals("abort", e.get("dataStatus"));
    }

    @Test
    public void failedOrRefusedLoanActionsCloseTheProgressAndSaySo() throws Exception {
        String exp = "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/";
        server.route(exp + "deleteInfo.ht", r -> new StandInServer.Reply(500, "x"));
        server.route(exp + "run.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/platform/bpm/processRun/deleteByRunId.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/platform/bpm/task/endProcessForMobile.ht", r -> Collections.singletonMap("result", "0"));
        AddEmpoyeeLoanActivity fresh = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(expense("e1", LOAN, "员工借款", "new", "0"))));
        AddEmpoyeeLoanActivity aborted = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(expense("e2", LOAN, "员工借款", "abort", "r2"))));
        AddEmpoyeeLoanActivity running = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(expense("e3", LOAN, "员工借款", "waitCheck", "r3"))));
        Object[][] actions = {{fresh, R.id.menu_item_delete}, {fresh, R.id.menu_item_invalid}, {aborted, R.id.menu_item_invalid},
                {running, R.id.menu_item_finish}};
        for (Object[] action : actions) {
            AddEmpoyeeLoanActivity screen = (AddEmpoyeeLoanActivity) action[0];
            ShadowToast.reset();
            menu(fragment(screen), (Integer) action[1]);
            confirm();
            idleUntil(() -> screen.getString(R.string.message_fault).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(screen.isFinishing());
        }
    }

    /** Waits for the attachment dialog the tap opens and presses its button. */
    private static void press(View tapped, int button) throws Exception {
        tapped.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).getVisibility() == View.VISIBLE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void attachesAFileToALoanAndDownloadsAndOpensItFromTheDetail() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "借据.pdf");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), "pdf".getBytes());
        AddEmpoyeeLoanActivity activity = start(AddEmpoyeeLoanActivity.class, loanIntent(1, LOAN));
        idleUntil(() -> !text(activity, R.id.txt_number).isEmpty());
        type(activity, R.id.edit_amount, "200");
        activity.findViewById(R.id.img_upload).performClick();
        pickFile("借据.pdf");
        assertEquals("借据.pdf", text(activity, R.id.txt_upload));
        menu(fragment(activity), R.id.action_save);
        idleUntil(activity::isFinishing);
        Map<String, Object> saved = server.records("expense").get(0);
        assertEquals("借据.pdf", saved.get("fileOriginalName"));

        AddEmpoyeeLoanActivity detail = start(AddEmpoyeeLoanActivity.class, loanIntent(0, content(saved)));
        View name = detail.findViewById(R.id.txt_upload);
        press(name, DialogInterface.BUTTON_POSITIVE);
        File downloaded = new File(FileUtil.getDownloadDir(), FileUtil.getFileName(String.valueOf(saved.get("filePath"))));
        idleUntil(() -> downloaded.length() == 3);
        press(name, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
        press(name, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(downloaded.exists());
    }

    @Test
    public void createsARepaymentUpToTheBorrowedSum() throws Exception {
        expense("e1", LOAN, "员工借款", "checkPass", "0", "poutAmount", "300");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EmployeePaymentActivity.class);
        i.putExtra(EmployeePaymentActivity.EXTRA_TYPE, 1);
        i.putExtra(EmployeePaymentActivity.EXTRA_CODE, REPAY);
        EmployeePaymentActivity activity = start(EmployeePaymentActivity.class, i);
        idleUntil(() -> !text(activity, R.id.payment_certificate_no).isEmpty());
        assertEquals("300.00", text(activity, R.id.payment_sum_borrow));
        type(activity, R.id.payment_occur_date, "2026-12-10");
        type(activity, R.id.payment_in_amount, "500");
        menu(fragment(activity), R.id.menu_item_payee_save);
        assertEquals(activity.getString(R.string.msgInfo_sumBorrow), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.payment_in_amount, "120");
        menu(fragment(activity), R.id.menu_item_payee_save);
        idleUntil(activity::isFinishing);
        Map<String, Object> saved = server.records("expense").get(0);
        assertEquals("120", saved.get("inAmount"));
        assertEquals("员工还款", saved.get("certificateName"));
    }

    @Test
    public void showsEditsAndDeletesARepayment() throws Exception {
        expense("e1", LOAN, "员工借款", "checkPass", "0", "poutAmount", "300");
        Map<String, Object> e = expense("e2", REPAY, "员工还款", "new", "0", "inAmount", "120", "occurDate", "2026-12-10");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EmployeePaymentActivity.class);
        i.putExtra(EmployeePaymentActivity.EXTRA_EMPLOYEELOANContent, content(e));
        EmployeePaymentActivity show = start(EmployeePaymentActivity.class, i);
        assertEquals("120", text(show, R.id.payment_in_amount));
        assertEquals("2026-12-10", text(show, R.id.payment_occur_date));

        menu(fragment(show), R.id.modifyEdit);
        Intent edit = shadowOf(show).getNextStartedActivity();
        EditEmployeePaymentActivity editor = start(EditEmployeePaymentActivity.class, edit);
        // the draft being edited is not yet repaid: the approved loan is still all open
        idleUntil(() -> text(editor, R.id.payment_sum_borrow).equals("300.00"));
        type(editor, R.id.payment_in_amount, "200");
        menu(fragment(editor), R.id.menu_item_form_save);
        idleUntil(editor::isFinishing);
        assertEquals("200", server.find("expense", "e2").get("inAmount"));

        menu(fragment(show), R.id.modifyDestroy);
        confirm();
        idleUntil(show::isFinishing);
        assertNull(server.find("expense", "e2"));
    }

    @Test
    public void createsARepaymentWithAnAttachmentWhoseNameHasNoDot() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "收据");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), "pdf".getBytes());
        expense("e1", LOAN, "员工借款", "checkPass", "0", "poutAmount", "300");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EmployeePaymentActivity.class);
        i.putExtra(EmployeePaymentActivity.EXTRA_TYPE, 1);
        i.putExtra(EmployeePaymentActivity.EXTRA_CODE, REPAY);
        EmployeePaymentActivity activity = start(EmployeePaymentActivity.class, i);
        idleUntil(() -> !text(activity, R.id.payment_certificate_no).isEmpty());
        type(activity, R.id.payment_occur_date, "2026-12-10");
        type(activity, R.id.payment_in_amount, "120");
        activity.findViewById(R.id.payment_upload_file).performClick();
        pickFile("收据");
        assertEquals("收据", text(activity, R.id.payment_file_name));
        // the upload's answer leads on to saving, which closes the screen
        menu(fragment(activity), R.id.menu_item_payee_save);
        idleUntil(activity::isFinishing);
        assertEquals("收据", server.records("expense").get(0).get("fileOriginalName"));
    }

    @Test
    public void editingARepaymentKeepsItsAttachmentAndRefusesAnEmptyAmount() throws Exception {
        expense("e1", LOAN, "员工借款", "checkPass", "0", "poutAmount", "300");
        Map<String, Object> e = expense("e2", REPAY, "员工还款", "new", "0", "inAmount", "120",
                "fileOriginalName", "收据.pdf", "filePath", "upload/收据.pdf");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditEmployeePaymentActivity.class);
        i.putExtra(EXTRA + "EXTRA_VALUE", content(e));
        EditEmployeePaymentActivity editor = start(EditEmployeePaymentActivity.class, i);
        idleUntil(() -> text(editor, R.id.payment_sum_borrow).equals("300.00"));
        type(editor, R.id.payment_in_amount, "");
        menu(fragment(editor), R.id.menu_item_form_save);
        assertEquals(editor.getString(R.string.message_inputValidPoutAmount), ShadowToast.getTextOfLatestToast());
        type(editor, R.id.payment_in_amount, "200");
        menu(fragment(editor), R.id.menu_item_form_save);
        idleUntil(editor::isFinishing);
        assertEquals("收据.pdf", e.get("fileOriginalName"));
        assertEquals("upload/收据.pdf", e.get("filePath"));
    }

    @Test
    public void aFailedSaveClosesTheProgressDialogAndSaysSo() throws Exception {
        server.route("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht", r -> new StandInServer.Reply(500, "x"));
        AddEmpoyeeLoanActivity loan = start(AddEmpoyeeLoanActivity.class, loanIntent(1, LOAN));
        idleUntil(() -> !text(loan, R.id.txt_number).isEmpty());
        type(loan, R.id.edit_amount, "500");
        menu(fragment(loan), R.id.action_save);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(loan.getString(R.string.the_servers_return_to_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(loan.isFinishing());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditEmployeePaymentActivity.class);
        i.putExtra(EXTRA + "EXTRA_VALUE", content(expense("e2", REPAY, "员工还款", "new", "0", "inAmount", "0")));
        EditEmployeePaymentActivity editor = start(EditEmployeePaymentActivity.class, i);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        menu(fragment(editor), R.id.menu_item_form_save);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }

    /** Waits for the file dialog and picks the entry with that name. */
    private static void pickFile(String name) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!name.equals(files.getAdapter().getItem(at))) {
            at++;
        }
        pick(at);
    }
}
