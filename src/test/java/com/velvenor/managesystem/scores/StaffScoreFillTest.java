package com.velvenor.managesystem.scores;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.SearchPersonMultipleListAdapter;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog.SummaryStaff;
import com.velvenor.managesystem.entity.PersonalScoreList.PersonalScoreContent;
import com.velvenor.managesystem.ui.PersonalScoreSearchActivity;
import com.velvenor.managesystem.ui.ScoreContentListActivity;
import com.velvenor.managesystem.ui.SearchPersonMultipleActicity;
import com.velvenor.managesystem.ui.StaffScoreAddActivity;
import com.velvenor.managesystem.ui.StaffScoreAddDetailActivity;
import com.velvenor.managesystem.ui.StaffScoreFillListActivity;
import com.velvenor.managesystem.ui.StaffScoreFillListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** Menu 101 "fill score": the entries I registered, adding, and acting on one entry. */
public class StaffScoreFillTest extends ScoreTestBase {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private Map<String, Object> entry(String id, String status) {
        return map("id", id, "memberCode", "VLN", "inStaffId", "VLN0002", "inStaffName", "李娜", "inOrgName", "财务部",
                "payStaffId", "VLN0001", "payStaffName", "张伟", "regStaffName", "张伟", "regDate", TODAY,
                "dataStatus", status, "rewardKindName", "工作表现", "rewardKindCode", "RK01", "rewValue", "3",
                "punValue", "0", "rewardCom", "销售部", "remark", "按时完成", "maxLimitScore", "10");
    }

    private StaffScoreFillListFragment list(StaffScoreFillListActivity activity) {
        return hosted(activity);
    }

    @Test
    public void listShowsMyEntriesPageByPageAndANewSearchReplacesThem() throws Exception {
        for (int i = 0; i < 21; i++) {
            server.records("score").add(entry("e" + i, "new"));
        }
        server.records("score").add(entry("s1", "submit"));
        Map<String, Object> other = entry("o1", "new");
        other.put("payStaffId", "VLN0002");
        server.records("score").add(other);
        StaffScoreFillListActivity activity = open(StaffScoreFillListActivity.class);
        final StaffScoreFillListFragment fragment = list(activity);
        idleUntil(() -> count(fragment.getListAdapter()) == 20);

        fragment.pullRefreshListView.setMode(Mode.PULL_FROM_END);
        fragment.onRefresh(fragment.pullRefreshListView);
        idleUntil(() -> count(fragment.getListAdapter()) == 22);

        // back from adding an entry after paging: the list starts again at page 1, no row twice
        server.records("score").add(entry("n1", "new"));
        select(fragment, R.id.menu_addScore);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> count(fragment.getListAdapter()) == 20);

        // search by status "submit" (dialog item 2) after paging: its one row replaces the 22
        select(fragment, R.id.menu_search);
        PersonalScoreSearchActivity search = open(PersonalScoreSearchActivity.class, started(activity));
        assertEquals(TODAY, ((TextView) search.findViewById(R.id.fragment_personal_score_search_endDate)).getText().toString());
        search.findViewById(R.id.fragment_personal_score_search_status).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        select(hosted(search), R.id.menu_item_activity_register_org_search_search);
        answer(activity, search);
        idleUntil(() -> count(fragment.getListAdapter()) == 1);
        assertEquals("s1", ((PersonalScoreContent) fragment.getListAdapter().getItem(0)).getId());
    }

    /** Opens the add screen from the list, picks 李娜 and the first reward standard (of her department). */
    private Fragment addForLiNa(StaffScoreAddActivity add) throws Exception {
        server.records("scoreStandard").add(map("id", "std9", "memberCode", "VLN", "dataStatus", "publish",
                "rewardKindName", "研发成果", "rewardKindCode", "RK09", "appOrgCodes", "VLN-YF"));
        final Fragment fragment = hosted(add);
        idleUntil(() -> field(fragment, "currentRewValue") != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        add.findViewById(R.id.staffField_add).performClick();
        SearchPersonMultipleActicity pick = open(SearchPersonMultipleActicity.class, started(add));
        final ListFragment people = hosted(pick);
        idleUntil(() -> count(people.getListAdapter()) == 2);
        SearchPersonMultipleListAdapter adapter = (SearchPersonMultipleListAdapter) people.getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("李娜".equals(((SummaryStaff) adapter.getItem(i)).getName())) {
                ((CheckBox) adapter.getView(i, null, people.getListView()).findViewById(R.id.cb_name)).setChecked(true);
            }
        }
        select(people, R.id.searchPersonMultiple_menu_sure);
        answer(add, pick);
        assertEquals("李娜", ((TextView) add.findViewById(R.id.staffField_add)).getText().toString());

        add.findViewById(R.id.rewardkind_add).performClick();
        ScoreContentListActivity kinds = open(ScoreContentListActivity.class, started(add));
        final ListFragment standards = hosted(kinds);
        idleUntil(() -> count(standards.getListAdapter()) == 2);
        standards.getListView().performItemClick(null, 1, 0);
        answer(add, kinds);
        return fragment;
    }

    @Test
    public void addSavesAndSubmitsAnEntryForThePickedStaff() throws Exception {
        StaffScoreFillListActivity activity = open(StaffScoreFillListActivity.class);
        select(list(activity), R.id.menu_addScore);
        StaffScoreAddActivity add = open(StaffScoreAddActivity.class, started(activity));
        final Fragment fragment = hosted(add);
        idleUntil(() -> field(fragment, "currentRewValue") != null);
        select(fragment, R.id.action_save);
        assertEquals(add.getString(R.string.choose_staff), ShadowToast.getTextOfLatestToast());

        addForLiNa(add);
        ((EditText) add.findViewById(R.id.rewValueField_add)).setText("5");
        ((EditText) add.findViewById(R.id.rewardComField_add)).setText("销售部");
        select(fragment, R.id.action_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(add::isFinishing);

        Map<String, Object> stored = server.records("score").get(0);
        assertEquals("submit", stored.get("dataStatus"));
        assertEquals("李娜", stored.get("inStaffName"));
        assertEquals("5", stored.get("rewValue"));
        assertEquals("RK01", stored.get("rewardKindCode"));
        assertEquals("按时高质量完成重点工作", stored.get("remark"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void addChecksTheMonthLimitAndTheStandardsMaximumAndFactor() throws Exception {
        StaffScoreAddActivity add = open(StaffScoreAddActivity.class);
        Fragment fragment = addForLiNa(add);
        EditText rew = (EditText) add.findViewById(R.id.rewValueField_add);
        rew.setText("60");
        select(fragment, R.id.action_save);
        assertEquals(add.getString(R.string.beyond_score_limit), ShadowToast.getTextOfLatestToast());
        rew.setText("12");
        select(fragment, R.id.action_save);
        assertEquals(add.getString(R.string.beyond_max_limit), ShadowToast.getTextOfLatestToast());
        rew.setText("2.5");
        select(fragment, R.id.action_save);
        assertEquals(add.getString(R.string.score_factor_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("score").isEmpty());
    }

    @Test
    public void addTakesAValueThatIsAMultipleOfADecimalFactor() throws Exception {
        server.find("scoreStandard", "std1").put("scoreFactor", "0.1");
        StaffScoreAddActivity add = open(StaffScoreAddActivity.class);
        Fragment fragment = addForLiNa(add);
        ((EditText) add.findViewById(R.id.rewValueField_add)).setText("2.3");
        ((EditText) add.findViewById(R.id.rewardComField_add)).setText("销售部");
        select(fragment, R.id.action_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(add::isFinishing);
        assertEquals("2.3", server.records("score").get(0).get("rewValue"));
    }

    private StaffScoreAddDetailActivity openEntry(Map<String, Object> record) {
        server.records("score").add(record);
        PersonalScoreContent content = new Gson().fromJson(new Gson().toJson(record), PersonalScoreContent.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StaffScoreAddDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE", content);
        return open(StaffScoreAddDetailActivity.class, intent);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void entryShowsItsFieldsAndOnlyDraftsCanBeActedOn() {
        StaffScoreAddDetailActivity draft = openEntry(entry("d1", "new"));
        assertEquals("李娜", ((TextView) draft.findViewById(R.id.staffField_add)).getText().toString());
        assertEquals("3", ((TextView) draft.findViewById(R.id.rewValueField_add)).getText().toString());
        assertEquals(draft.getString(R.string.storage), ((TextView) draft.findViewById(R.id.scoredetail_add_quarter)).getText().toString());
        assertFalse(draft.findViewById(R.id.staffField_add).isEnabled());
        assertTrue(draft.findViewById(R.id.rewValueField_add).isEnabled());
        assertNotNull(shadowOf(draft).getOptionsMenu().findItem(R.id.action_back));

        StaffScoreAddDetailActivity submitted = openEntry(entry("d2", "submit"));
        assertFalse(submitted.findViewById(R.id.rewValueField_add).isEnabled());
        assertNull(shadowOf(submitted).getOptionsMenu().findItem(R.id.action_back));
    }

    @Test
    public void withdrawRemovesTheEntry() throws Exception {
        StaffScoreAddDetailActivity detail = openEntry(entry("w1", "new"));
        select(hosted(detail), R.id.action_back);
        confirm();
        idleUntil(detail::isFinishing);
        assertNull(server.find("score", "w1"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void editChangesValuesAndKindWithinTheKindsMaximum() throws Exception {
        StaffScoreAddDetailActivity detail = openEntry(entry("g1", "newback"));
        detail.findViewById(R.id.rewardkind_add).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) detail.findViewById(R.id.rewValueField_add)).setText("60");
        select(hosted(detail), R.id.action_gen);
        assertEquals(detail.getString(R.string.max_rewValue), ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.rewValueField_add)).setText("8");
        select(hosted(detail), R.id.action_gen);
        confirm();
        idleUntil(detail::isFinishing);

        Map<String, Object> stored = server.find("score", "g1");
        assertEquals("8", stored.get("rewValue"));
        assertEquals("考勤纪律", stored.get("rewardKindName"));
        assertEquals("RK02", stored.get("rewardKindCode"));
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.staffField_add)).getText().toString());
    }

    @Test
    public void submitSendsOnlyAnUnchangedEntry() throws Exception {
        Map<String, Object> record = entry("u1", "new");
        record.remove("punValue");
        StaffScoreAddDetailActivity detail = openEntry(record);
        ((EditText) detail.findViewById(R.id.rewValueField_add)).setText("4");
        select(hosted(detail), R.id.action_save);
        assertEquals(detail.getString(R.string.num_noChange), ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.rewValueField_add)).setText("3");
        select(hosted(detail), R.id.action_save);
        confirm();
        idleUntil(detail::isFinishing);
        assertEquals("submit", server.find("score", "u1").get("dataStatus"));
    }

    private static Object field(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
