package com.velvenor.managesystem.orders;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.entity.ProjectProgressOriginal.ProjectProgressSuper;
import com.velvenor.managesystem.ui.DetailProjectCollectActivity;
import com.velvenor.managesystem.ui.DetailProjectProgressActivity;
import com.velvenor.managesystem.ui.DetailSubmitFileActivity;
import com.velvenor.managesystem.ui.ProjectChooseListActivity;
import com.velvenor.managesystem.ui.ProjectChooseListFragment;
import com.velvenor.managesystem.ui.ProjectCollectListActivity;
import com.velvenor.managesystem.ui.SearchProjectCollectActivity;
import com.velvenor.managesystem.ui.SearchProjectCountActivity;
import com.velvenor.managesystem.ui.ProjectCountListActivity;
import com.velvenor.managesystem.ui.ProjectListActivity;
import com.velvenor.managesystem.ui.ProjectProgressListActivity;
import com.velvenor.managesystem.ui.StageDefinePropertyDetailActivity;
import com.velvenor.managesystem.ui.StageRegisterDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Projects: my projects, the stage tree, a stage record and its workflow, the summary, its counts and detail. */
public class ProjectTest extends OrdersAreaTest {

    private static <T> T gson(Object record, Class<T> type) {
        return new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(record), type);
    }

    @org.junit.Before
    public void signedThisMonth() {
        // the summary screens ask for projects signed from the first day of this month, my projects for the last 30 days
        for (Map<String, Object> project : server.records("projectMain")) {
            project.put("projectSignDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            project.put("regDate", project.get("projectSignDate"));
        }
    }

    @Test
    public void browsesMyProjectsAndSearchesThemByName() throws Exception {
        ProjectListActivity activity = start(ProjectListActivity.class, intent(ProjectListActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        // 张伟's project only: 李娜 manages the other
        listWith(list, 1);
        // this list has the search header too: the first project is position 2
        list.onListItemClick(list.getListView(), null, 2, 2);
        assertEquals(ProjectProgressListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((TextView) activity.findViewById(R.id.project_edit)).setText("园区");
        menu(list, R.id.search_menu);
        listWith(list, 0);
    }

    /** The stage tree of project p1, as a row of my projects opens it. */
    private ProjectProgressListActivity tree() throws Exception {
        ProjectProgressListActivity activity = start(ProjectProgressListActivity.class, intent(ProjectProgressListActivity.class).putExtra(
                "com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT", gson(server.find("projectMain", "p1"), ProjectCollectContent.class)));
        listWith((ListFragment) fragment(activity), 2);
        return activity;
    }

    @Test
    public void drillsDownAStageAndBackUp() throws Exception {
        ProjectProgressListActivity activity = tree();
        ListFragment list = (ListFragment) fragment(activity);
        // as a scrolling list does, the row view of 需求调研 (no sub-stages) is bound again for 实施
        android.view.View link = list.getListAdapter().getView(1, list.getListAdapter().getView(0, null, list.getListView()),
                list.getListView()).findViewById(R.id.row7);
        assertEquals(android.view.View.VISIBLE, link.getVisibility());
        link.performClick();
        idleUntil(() -> list.getListAdapter().getCount() == 1
                && "设备安装".equals(((ProjectProgressSuper) list.getListAdapter().getItem(0)).getStageName()));
        activity.findViewById(R.id.item_title).performClick();
        listWith(list, 2);
    }

    /** The stage record of the first stage (需求调研), opened from the stage tree. */
    private DetailProjectProgressActivity stage() throws Exception {
        ProjectProgressListActivity tree = tree();
        ListFragment list = (ListFragment) fragment(tree);
        // below the list's two headers: the first stage is position 2
        list.onListItemClick(list.getListView(), null, 2, 2);
        return opened(tree, DetailProjectProgressActivity.class);
    }

    @Test
    public void showsAndSubmitsAStageRecord() throws Exception {
        DetailProjectProgressActivity activity = stage();
        menu(tab(activity, 0), R.id.menu_submit);
        idleUntil(activity::isFinishing);
        assertEquals("submit", server.find("projectStage", "ps1").get("realDataStatus"));
    }

    @Test
    public void registersActualProgress() throws Exception {
        DetailProjectProgressActivity activity = stage();
        menu(tab(activity, 0), R.id.menu_edit);
        android.support.v4.app.FragmentActivity form = opened(activity, com.velvenor.managesystem.ui.RegistProjectProgressActivity.class);
        form.findViewById(R.id.form_iv_actStartTime).performClick();
        date(2024, 2, 6);
        form.findViewById(R.id.form_iv_actEndTime).performClick();
        date(2024, 2, 30);
        menu(fragment(form), R.id.action_submit);
        idleUntil(form::isFinishing);
        assertEquals("2024-03-30", server.find("projectStage", "ps1").get("actETime"));
    }

    @Test
    public void projectManagerSetsTheFinishDate() throws Exception {
        DetailProjectProgressActivity activity = stage();
        menu(tab(activity, 0), R.id.menu_delay);
        confirm();
        date(2024, 9, 31);
        idleUntil(activity::isFinishing);
        Map<String, Object> project = server.find("projectMain", "p1");
        assertEquals("2024-10-31", project.get("acceptanceDate"));
    }

    @Test
    public void summaryListsProjectsAndOpensOne() throws Exception {
        ProjectCollectListActivity activity = start(ProjectCollectListActivity.class, intent(ProjectCollectListActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        tapRow(list, 0);
        DetailProjectCollectActivity detail = start(DetailProjectCollectActivity.class, shadowOf(activity).getNextStartedActivity());
        android.view.ViewGroup scroll = (android.view.ViewGroup) ((android.view.ViewGroup) fragment(detail).getView()).getChildAt(0);
        android.view.ViewGroup rows = (android.view.ViewGroup) scroll.getChildAt(0);
        assertEquals("是否验收：未验收", ((TextView) rows.getChildAt(7)).getText().toString());
    }

    @Test
    public void countsProjectsPerChosenColumn() throws Exception {
        ProjectCountListActivity activity = start(ProjectCountListActivity.class, intent(ProjectCountListActivity.class).putExtra(
                "com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT",
                new ProjectSearchContent("", "", "", "", "", "", "", "", "", "", "")));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        // count by sign date only (both signed today): untick the other six columns
        menu(list, R.id.search_menu);
        SearchProjectCountActivity columns = opened(activity, SearchProjectCountActivity.class);
        for (int box : new int[] {R.id.project_pmName_CheckBox, R.id.project_partAName_CheckBox, R.id.project_projectKindName_CheckBox,
                R.id.project_stages_CheckBox, R.id.project_requireDate_CheckBox, R.id.project_acceptance_CheckBox}) {
            columns.findViewById(box).performClick();
        }
        menu(fragment(columns), R.id.submit_make);
        back(activity, columns);
        idleUntil(() -> list.getListAdapter().getCount() == 1
                && "共2个项目".equals(((ProjectCollectContent) list.getListAdapter().getItem(0)).getRemark()));
    }

    @Test
    public void picksAProjectForAReimbursementForm() throws Exception {
        // 张伟 is the charge man of a stage of 李娜's project too
        seed("projectStage", "id", "ps9", "projectId", "p2", "stageCode", "01", "pstageCode", "", "stageName", "验收", "chargeManId", "VLN0001");
        ProjectChooseListActivity activity = start(ProjectChooseListActivity.class, intent(ProjectChooseListActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        activity.findViewById(R.id.customerManageList_header_category).performClick();
        pick(0);
        assertEquals("近一周", text(activity, R.id.customerManageList_header_category));
        ((TextView) activity.findViewById(R.id.customerManageList_header_search)).setText("园区");
        menu(list, R.id.menu_action_query);
        listWith(list, 1);
        list.onListItemClick(list.getListView(), null, 2, 2);
        assertEquals("p2", ((ProjectCollectContent) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ProjectChooseListFragment.EXTRA_CONTENT)).getId());
    }

    @Test
    public void filtersTheSummaryByProjectManager() throws Exception {
        ProjectCollectListActivity activity = start(ProjectCollectListActivity.class, intent(ProjectCollectListActivity.class));
        ListFragment list = (ListFragment) fragment(activity);
        listWith(list, 2);
        menu(list, R.id.search_menu);
        SearchProjectCollectActivity search = opened(activity, SearchProjectCollectActivity.class);
        search.findViewById(R.id.project_pmChooseButton).performClick();
        choose(search, com.velvenor.managesystem.ui.AppointerListActivity.class, 2, 1);
        assertEquals("李娜", text(search, R.id.project_pmNameText));
        menu(fragment(search), R.id.submit_make);
        back(activity, search);
        listWith(list, 1);
        assertEquals("p2", ((ProjectCollectContent) list.getListAdapter().getItem(0)).getId());
    }

    /** Stage ps1 as the stage lists take it: its charge man's job number as id, the stage id as memberCode, its name as dept. */
    private static final CustomerDialog STAGE = new CustomerDialog("张伟", "VLN0001", "VLN0001", "ps1", "需求调研");

    /** A file on the device's storage, picked in the upload dialog that the tap opens. */
    private static void pickFile(android.view.View tapped, String name, String text) throws Exception {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        tapped.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        android.widget.ListAdapter files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        int at = 0;
        while (!name.equals(files.getItem(at))) {
            at++;
        }
        pick(at);
    }

    /** The text of the file the stand-in stored under the server path. */
    private String stored(Object serverPath) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(server.storedFile((String) serverPath).toPath()), "UTF-8");
    }

    @Test
    public void uploadsTheDocumentOfAStageProperty() throws Exception {
        DetailProjectProgressActivity activity = stage();
        ListFragment list = (ListFragment) tab(activity, 1);
        listWith(list, 2);
        list.onListItemClick(list.getListView(), null, 2, 2);
        StageDefinePropertyDetailActivity detail = opened(activity, StageDefinePropertyDetailActivity.class);
        // a second pick replaces the first: the property holds one document
        pickFile(detail.findViewById(R.id.buttonPick), "初稿.txt", "草稿");
        pickFile(detail.findViewById(R.id.buttonPick), "需求说明书.txt", "调研结果");
        menu(fragment(detail), R.id.menu_save);
        idleUntil(detail::isFinishing);
        back(activity, detail);
        idleUntil(() -> "需求说明书.txt".equals(((com.velvenor.managesystem.entity.StageDefinePropertyOriginal.StageDefinePropertyContent)
                list.getListAdapter().getItem(1)).getSdefpropValue()));
        assertEquals("调研结果", stored(server.find("stageProperty", "sp2").get("sdefpropPath")));
    }

    @Test
    public void onlyTheStageChargeManSavesAStageProperty() throws Exception {
        Intent intent = intent(StageDefinePropertyDetailActivity.class)
                .putExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT", gson(server.find("stageProperty", "sp1"),
                        com.velvenor.managesystem.entity.StageDefinePropertyOriginal.StageDefinePropertyContent.class));
        StageDefinePropertyDetailActivity other = start(StageDefinePropertyDetailActivity.class, intent.putExtra(
                "com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE", new CustomerDialog("李娜", "VLN0002", "VLN0002", "ps1", "需求调研")));
        menu(fragment(other), R.id.menu_save);
        assertEquals(other.getString(R.string.error_noPermission), ShadowToast.getTextOfLatestToast());
        StageDefinePropertyDetailActivity mine = start(StageDefinePropertyDetailActivity.class, intent.putExtra(
                "com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE", STAGE));
        ((TextView) mine.findViewById(R.id.sdefpropValue)).setText("按期完成");
        menu(fragment(mine), R.id.menu_save);
        idleUntil(mine::isFinishing);
        assertEquals("按期完成", server.find("stageProperty", "sp1").get("sdefpropValue"));
    }

    @Test
    public void writesAndDeletesAStageWorkLog() throws Exception {
        DetailProjectProgressActivity activity = stage();
        ListFragment list = (ListFragment) tab(activity, 2);
        listWith(list, 0);
        menu(list, R.id.menu_item_new);
        StageRegisterDetailActivity entry = opened(activity, StageRegisterDetailActivity.class);
        ((TextView) entry.findViewById(R.id.et_logName)).setText("现场调研");
        ((TextView) entry.findViewById(R.id.et_logContent)).setText("走访三个变电站");
        menu(fragment(entry), R.id.menu_item_save);
        idleUntil(entry::isFinishing);
        back(activity, entry);
        listWith(list, 1);
        assertEquals("需求调研", server.records("stageLog").get(0).get("stageName"));
        list.onListItemClick(list.getListView(), null, 1, 1);
        StageRegisterDetailActivity saved = opened(activity, StageRegisterDetailActivity.class);
        assertEquals("走访三个变电站", text(saved, R.id.et_logContent));
        menu(fragment(saved), R.id.menu_item_del);
        idleUntil(saved::isFinishing);
        back(activity, saved);
        listWith(list, 0);
        assertTrue(server.records("stageLog").isEmpty());
    }

    @Test
    public void tappingTheHeaderOfAProjectListOpensNothing() throws Exception {
        ProjectListActivity mine = start(ProjectListActivity.class, intent(ProjectListActivity.class));
        ListFragment list = (ListFragment) fragment(mine);
        listWith(list, 1);
        // position 1 is the search header below the pull-to-refresh one
        list.onListItemClick(list.getListView(), null, 1, 1);
        assertNull(shadowOf(mine).getNextStartedActivity());
        ProjectChooseListActivity choose = start(ProjectChooseListActivity.class, intent(ProjectChooseListActivity.class));
        ListFragment projects = (ListFragment) fragment(choose);
        listWith(projects, 1);
        projects.onListItemClick(projects.getListView(), null, 1, 1);
        assertFalse(choose.isFinishing());
        ProjectProgressListActivity tree = tree();
        ListFragment stages = (ListFragment) fragment(tree);
        stages.onListItemClick(stages.getListView(), null, 1, 1);
        assertNull(shadowOf(tree).getNextStartedActivity());
    }

    private static final String PROJECT = "/velvenorUI/projectManagement/standard/project/";

    /** Waits for the toast of a failed request and checks that no progress dialog is left. */
    private static void failedWith(android.app.Activity a, int toast) throws Exception {
        idleUntil(() -> a.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStageRecordOrLogThatCannotBeSavedLeavesTheScreenUsable() throws Exception {
        String submit = PROJECT + "ddProjectStageDefDate/changeProjectStageRealDataStatus.ht";
        server.route(submit, r -> new StandInServer.Reply(500, "x"));
        server.route("/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/save.ht", r -> new StandInServer.Reply(500, "x"));
        DetailProjectProgressActivity activity = stage();
        menu(tab(activity, 0), R.id.menu_submit);
        failedWith(activity, R.string.submitFailed);
        // an answer that is not JSON, such as an error page
        server.route(submit, r -> "x");
        menu(tab(activity, 0), R.id.menu_submit);
        failedWith(activity, R.string.operateFailed);
        assertFalse(activity.isFinishing());
        ListFragment logs = (ListFragment) tab(activity, 2);
        listWith(logs, 0);
        menu(logs, R.id.menu_item_new);
        StageRegisterDetailActivity entry = opened(activity, StageRegisterDetailActivity.class);
        ((TextView) entry.findViewById(R.id.et_logName)).setText("现场调研");
        // its failure toast reads as the last one did
        ShadowToast.reset();
        menu(fragment(entry), R.id.menu_item_save);
        failedWith(entry, R.string.dataOperationFailed);
    }

    @Test
    public void aStageDocumentThatCannotBeSavedLeavesTheScreenUsable() throws Exception {
        String save = PROJECT + "ddProjectStageDocSub/updateData.ht";
        server.route(save, r -> "x");
        DetailSubmitFileActivity activity = start(DetailSubmitFileActivity.class, intent(DetailSubmitFileActivity.class).putExtra(
                "com.velvenor.managesystem.ui.DetailSubmitFileFragment.EXTRA_CONTENT", gson(StandInServer.map("id", "d1", "dataStatus", "new",
                        "projectpropName", "需求说明书"), com.velvenor.managesystem.entity.SubmitFileOriginal.SubmitFileContent.class)));
        menu(fragment(activity), R.id.menu_item_save);
        failedWith(activity, R.string.hadModifiedFail);
        server.route(save, r -> new StandInServer.Reply(500, "x"));
        menu(fragment(activity), R.id.menu_item_save);
        failedWith(activity, R.string.filehttp);
        assertFalse(activity.isFinishing());
    }
}
