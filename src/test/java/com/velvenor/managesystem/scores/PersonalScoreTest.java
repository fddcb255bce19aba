package com.velvenor.managesystem.scores;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.PersonalScoreList.PersonalScoreContent;
import com.velvenor.managesystem.ui.PersonalOrAssignSearchActivity;
import com.velvenor.managesystem.ui.PersonalScoreDetailActivity;
import com.velvenor.managesystem.ui.PersonalScoreDetailFragment;
import com.velvenor.managesystem.ui.PersonalScoreListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static server.StandInServer.map;

/** Menu 102 "my scores": what I received (tab 1), what I assigned (tab 2), search and detail. */
public class PersonalScoreTest extends ScoreTestBase {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private Map<String, Object> entry(String id, String inStaff, String payStaff, String status) {
        return map("id", id, "memberCode", "VLN", "inStaffId", inStaff, "inStaffName", "VLN0001".equals(inStaff) ? "张伟" : "李娜",
                "inOrgName", "销售部", "payStaffId", payStaff, "payStaffName", "VLN0001".equals(payStaff) ? "张伟" : "李娜",
                "payOrgName", "财务部", "regDate", TODAY, "dataStatus", status, "rewardKindName", "工作表现",
                "rewValue", "2", "punValue", "0", "rewardCom", "财务部", "regStaffName", "李娜");
    }

    private static BaseListFragment tab(PersonalScoreListActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        return (BaseListFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void receivedTabListsMyPublishedRecordsAndAssignedTabAllIRegistered() throws Exception {
        server.records("score").add(entry("r1", "VLN0001", "VLN0002", "publish"));
        server.records("score").add(entry("r2", "VLN0001", "VLN0002", "new"));
        server.records("score").add(entry("a1", "VLN0002", "VLN0001", "publish"));
        server.records("score").add(entry("a2", "VLN0002", "VLN0001", "new"));
        PersonalScoreListActivity activity = open(PersonalScoreListActivity.class);
        final BaseListFragment received = tab(activity, 0);
        final BaseListFragment assigned = tab(activity, 1);
        idleUntil(() -> count(received.getListAdapter()) == 1 && count(assigned.getListAdapter()) == 2);
        assertEquals("r1", ((PersonalScoreContent) received.getListAdapter().getItem(0)).getId());
        assertEquals("a1", ((PersonalScoreContent) assigned.getListAdapter().getItem(0)).getId());
    }

    @Test
    public void searchWithoutPickingKeepsTheEndDate() throws Exception {
        server.records("score").add(entry("r1", "VLN0001", "VLN0002", "publish"));
        PersonalScoreListActivity activity = open(PersonalScoreListActivity.class);
        final BaseListFragment received = tab(activity, 0);
        idleUntil(() -> count(received.getListAdapter()) == 1);
        for (int i = 2; i <= 3; i++) {
            server.records("score").add(entry("r" + i, "VLN0001", "VLN0002", "publish"));
            select(received, R.id.menu_item_register_org_list_search);
            PersonalOrAssignSearchActivity search = open(PersonalOrAssignSearchActivity.class, started(activity));
            select(hosted(search), R.id.menu_item_activity_register_org_search_search);
            answer(activity, search);
            final int rows = i;
            idleUntil(() -> count(received.getListAdapter()) == rows);
        }
    }

    @Test
    public void detailShowsTheOtherParty() {
        Map<String, Object> record = entry("r1", "VLN0001", "VLN0002", "publish");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalScoreDetailActivity.class);
        intent.putExtra(PersonalScoreDetailFragment.EXTRA_VALUE, new Gson().fromJson(new Gson().toJson(record), PersonalScoreContent.class));
        intent.putExtra(PersonalScoreDetailFragment.EXTRA_TYPE, "personal");
        PersonalScoreDetailActivity detail = open(PersonalScoreDetailActivity.class, intent);
        assertEquals("李娜", text(detail, R.id.fragment_personal_score_detail_rewardStaffName));
        assertEquals(detail.getString(R.string.end), text(detail, R.id.fragment_news_detail_dataStatus));
        assertEquals(detail.getString(R.string.detailRecord), detail.getActionBar().getTitle().toString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
