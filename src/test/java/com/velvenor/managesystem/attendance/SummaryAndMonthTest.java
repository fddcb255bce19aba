package com.velvenor.managesystem.attendance;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.velvenor.managesystem.GeocoderWithPlaces;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.AttendanceSummaryListActivity;
import com.velvenor.managesystem.ui.AttendanceSummaryQueryActicity;
import com.velvenor.managesystem.ui.LocationActivity;
import com.velvenor.managesystem.ui.MonthAttendanceDetailActivity;
import com.velvenor.managesystem.ui.MonthAttendanceListActivity;
import com.velvenor.managesystem.ui.SearchPersonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.StandInServer;

import static com.velvenor.managesystem.attendance.RequestListTest.choose;
import static com.velvenor.managesystem.attendance.RequestListTest.confirm;
import static com.velvenor.managesystem.attendance.RequestListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The attendance summary list and its query, a record's place on the map, the month list and month detail. */
public class SummaryAndMonthTest extends AttendanceTestBase {

    @Test
    public void summaryShowsMyRecordsThenTheQueriedStaffAndType() throws Exception {
        login();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server.records("attendanceCheck").add(StandInServer.map("id", "1", "checkType", "in", "jobNo", "VLN0001", "staffName", "张伟", "checkTime", today + " 08:58:00"));
        server.records("attendanceCheck").add(StandInServer.map("id", "2", "checkType", "in", "jobNo", "VLN0002", "staffName", "李娜", "checkTime", today + " 09:01:00"));
        server.records("attendanceCheck").add(StandInServer.map("id", "3", "checkType", "out", "jobNo", "VLN0002", "staffName", "李娜", "checkTime", today + " 18:05:00"));
        FragmentActivity list = Robolectric.buildActivity(AttendanceSummaryListActivity.class).setup().get();
        assertEquals("张伟", text(rows(hosted(list), 1).getView(0, null, null), R.id.tv_staffName));

        menu(list, R.id.menu_item_querymore);
        Intent ask = shadowOf(list).getNextStartedActivity();
        FragmentActivity query = Robolectric.buildActivity(AttendanceSummaryQueryActicity.class, ask).setup().get();
        query.findViewById(R.id.attendance_query_signtype).performClick();
        choose(2);
        query.findViewById(R.id.attendance_query_staffName).performClick();
        Intent staff = shadowOf(query).getNextStartedActivity();
        shadowOf(query).receiveResult(staff, Activity.RESULT_OK, new Intent()
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", "VLN0002")
                .putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", "李娜"));
        menu(query, R.id.menu_item_save);
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        final ListAdapter rows = rows(hosted(list), 1);
        idleUntil(() -> "李娜".equals(text(rows.getView(0, null, null), R.id.tv_staffName)));
        assertEquals("签退", text(rows.getView(0, null, null), R.id.tv_checkType));
        assertEquals("员工<李娜>", ((TextView) list.findViewById(R.id.tv_staffNmae)).getText().toString());
    }

    @Test
    @Config(shadows = GeocoderWithPlaces.class)
    public void aRecordsLocationOpensTheMapWhoseInfoWindowOffersNavigation() throws Exception {
        login();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String place = "上海市浦东新区世纪大道100号";
        server.records("attendanceCheck").add(StandInServer.map("id", "1", "checkType", "in", "jobNo", "VLN0001", "staffName", "张伟", "checkTime", today + " 08:58:00", "location", place));
        GeocoderWithPlaces.put(place, 31.235, 121.506);
        FragmentActivity list = Robolectric.buildActivity(AttendanceSummaryListActivity.class).setup().get();
        rows(hosted(list), 1).getView(0, null, null).findViewById(R.id.tv_showLocation).performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        FragmentActivity map = Robolectric.buildActivity(LocationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        MapView mapView = (MapView) map.findViewById(R.id.map);
        Marker marker = mapView.getMap().getMapScreenMarkers().get(0);
        assertEquals(place, marker.getTitle());
        idleUntil(marker::isInfoWindowShown);
        // the one marker sits in the middle of the map with its info window just above it: tap that
        mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f - 14 * map.getResources().getDisplayMetrics().density;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        confirm();
        // no AMap app on this host: the user is told to install it
        String noApp = RuntimeEnvironment.getApplication().getString(R.string.text_unGet_apk);
        idleUntil(() -> noApp.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingAPlaceStartsTheInstalledMapAppWithItsWholeName() throws Exception {
        String place = "星巴克(世纪大道&东方路店)";
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.minimap.Route");
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        route.addDataScheme("androidamap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(amap, route);
        FragmentActivity map = Robolectric.buildActivity(LocationActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_NAME", new PoiItem(new LatLonPoint(31.235, 121.506), place))).setup().get();
        menu(map, R.id.location_share);
        confirm();
        idleUntil(() -> shadowOf(map).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(place, shadowOf(map).getNextStartedActivity().getData().getQueryParameter("dname"));
    }

    @Test
    public void monthListShowsTheChosenMonthAndOpensTheDetail() throws Exception {
        login();
        FragmentActivity list = Robolectric.buildActivity(MonthAttendanceListActivity.class).setup().get();
        ((EditText) list.findViewById(R.id.type)).setText("202405");
        menu(list, R.id.item_select);
        rows(hosted(list), 1);
        ((ListFragment) hosted(list)).getListView().performItemClick(null, 2, 2);
        Intent open = shadowOf(list).getNextStartedActivity();
        FragmentActivity detail = Robolectric.buildActivity(MonthAttendanceDetailActivity.class, open).setup().get();
        assertEquals("22", ((TextView) detail.findViewById(R.id.workDays)).getText().toString());
    }

    @Test
    public void tappingAListsHeaderOpensNothing() throws Exception {
        login();
        for (Class<? extends FragmentActivity> screen : Arrays.asList(MonthAttendanceListActivity.class, SearchPersonActivity.class, AppointerListActivity.class)) {
            FragmentActivity list = Robolectric.buildActivity(screen).setup().get();
            final ListFragment fragment = (ListFragment) hosted(list);
            idleUntil(() -> fragment.getListAdapter() != null);
            fragment.getListView().performItemClick(null, 1, 1);
            assertFalse(list.isFinishing());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }
}
