package com.velvenor.managesystem.tasks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.PlanKindListActivity;
import com.velvenor.managesystem.ui.SearchPersonActivity;
import com.velvenor.managesystem.ui.SearchPersonMultipleActicity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The person and plan-kind pickers. */
public class PickerTest extends TaskTestBase {
    private static final String PICKED = "com.velvenor.managesystem.ui.extra_value";

    /** Taps the row at list position (header rows included) and answers the picked value. */
    private static CustomerDialog pick(Activity activity, Fragment list, int position) {
        ((ListFragment) list).getListView().performItemClick(null, position, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (CustomerDialog) shadowOf(activity).getResultIntent().getSerializableExtra(PICKED);
    }

    @Test
    public void appointerPickerFiltersMyOrganisationAndReturnsTheUserId() throws Exception {
        login("zhangwei");
        AppointerListActivity activity = Robolectric.buildActivity(AppointerListActivity.class,
                new Intent().putExtra("com.velvenor.managesystem.ui.EXTRA_FROM", 1)).setup().get();
        Fragment list = hosted(activity);
        rows(list, 2);
        ((EditText) field(list, "searchEdit")).setText("财务");
        rows(list, 1);

        CustomerDialog picked = pick(activity, list, 2);
        assertEquals("李娜", picked.getName());
        assertEquals("10002", picked.getId());
    }

    @Test
    public void staffPickerReturnsOnePerson() throws Exception {
        login("zhangwei");
        SearchPersonActivity activity = Robolectric.buildActivity(SearchPersonActivity.class, new Intent()).setup().get();
        Fragment list = hosted(activity);
        ListAdapter rows = rows(list, 2);

        CustomerDialog picked = pick(activity, list, 3);
        assertEquals("李娜", picked.getName());
        assertEquals("VLN0002", picked.getJobNo());
    }

    @Test
    public void multipleStaffPickerReturnsTheCheckedPeople() throws Exception {
        login("zhangwei");
        SearchPersonMultipleActicity activity = Robolectric.buildActivity(SearchPersonMultipleActicity.class, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON")).setup().get();
        Fragment list = hosted(activity);
        ListAdapter rows = rows(list, 2);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) rows.getView(i, null, null).findViewById(R.id.cb_name)).setChecked(true);
        }
        menu(activity, R.id.searchPersonMultiple_menu_sure);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("李娜,张伟", result.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME"));
        assertEquals("VLN0002,VLN0001", result.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB"));
    }

    @Test
    public void planKindPickerFiltersByName() throws Exception {
        PlanKindListActivity activity = Robolectric.buildActivity(PlanKindListActivity.class).setup().get();
        Fragment list = hosted(activity);
        rows(list, 4);
        ((EditText) field(list, "searchBox")).setText("临时");
        rows(list, 1);

        CustomerDialog picked = pick(activity, list, 2);
        assertEquals("临时任务", picked.getName());
        assertEquals("LSRW", picked.getId());
    }
}
