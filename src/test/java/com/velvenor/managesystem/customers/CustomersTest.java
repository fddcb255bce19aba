package com.velvenor.managesystem.customers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.velvenor.managesystem.GeocoderWithPlaces;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers: list, add (draft / submit), open, view, edit, delete, submit, locate on the map. */
public class CustomersTest extends CustomerAreaTest {

    private void seedCustomers() {
        seed("customer", "id", "c1", "customerName", "华东电气", "districtDesc", "上海市", "districtCode", "310000",
                "dataStatus", "new", "regStaffId", "VLN0001", "contactNum", "13900000001", "contactManNames", "王强",
                "mainBusiness", "配电柜", "customerKindCode", "01",
                "chargeManIds", "VLN0001", "chargeManNames", "张伟");
        seed("customer", "id", "c2", "customerName", "北方机械", "districtDesc", "北京市", "districtCode", "110000",
                "dataStatus", "publish", "regStaffId", "VLN0002");
    }

    /** List -> row -> info hub -> detail: the intent each screen starts with. */
    private Intent detailIntentOfFirstCustomer() throws Exception {
        CustomerListActivity list = start(CustomerListActivity.class, new Intent());
        tapRow(listWith(list, 2), 0);
        CustomerInfoActivity info = start(CustomerInfoActivity.class, nextStarted(list));
        assertEquals("华东电气", text(info, R.id.item_customer_name));
        info.findViewById(R.id.item_detail).performClick();
        return nextStarted(info);
    }

    private CustomerDetailActivity openAdd() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class);
        add.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 1);
        CustomerDetailActivity detail = start(CustomerDetailActivity.class, add);
        type(detail, R.id.et_customer_name, "江南纺织");
        type(detail, R.id.et_main_business, "纺织品");
        type(detail, R.id.et_contact_man_names, "陈静");
        type(detail, R.id.et_contact_num, "13912345678");
        return detail;
    }

    private void pickDistrictAndKind(CustomerDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tv_district).performClick();
        pick(0);
        detail.findViewById(R.id.tv_customer_kind).performClick();
        pick(0);
    }

    @Test
    public void listShowsCustomersAndOpensTheInfoHubAndDetail() throws Exception {
        seedCustomers();
        Intent detailIntent = detailIntentOfFirstCustomer();
        CustomerDetailActivity detail = start(CustomerDetailActivity.class, detailIntent);
        assertEquals("王强", text(detail, R.id.et_contact_man_names));
        assertEquals("13900000001", text(detail, R.id.et_contact_num));
        assertEquals("企业客户", text(detail, R.id.tv_customer_kind));
    }

    /** A new customer without charge men. */
    @Test
    public void addSavesADraft() throws Exception {
        CustomerDetailActivity detail = openAdd();
        pickDistrictAndKind(detail);
        menu(fragment(detail), R.id.action_save);
        idleUntil(detail::isFinishing);
        Map<String, Object> stored = server.records("customer").get(0);
        assertEquals("江南纺织", stored.get("customerName"));
        assertEquals("110000", stored.get("districtCode"));
        assertEquals("01", stored.get("customerKindCode"));
        assertEquals("new", stored.get("dataStatus"));
    }

    @Test
    public void addWithEmptyFieldsOrABadPhoneIsRefused() throws Exception {
        CustomerDetailActivity detail = openAdd();
        menu(fragment(detail), R.id.action_save);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_cannot_empty), ShadowToast.getTextOfLatestToast());
        pickDistrictAndKind(detail);
        type(detail, R.id.et_contact_num, "12");
        menu(fragment(detail), R.id.action_save);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_valid_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("customer").isEmpty());
    }

    @Test
    public void addAndSubmitSavesThenSubmitsForApproval() throws Exception {
        CustomerDetailActivity detail = openAdd();
        pickDistrictAndKind(detail);
        // the charge man from the person picker
        detail.findViewById(R.id.tv_charge_man).performClick();
        Intent ask = nextStarted(detail);
        SearchPersonMultipleActicity people = start(SearchPersonMultipleActicity.class, ask);
        ListFragment list = listWith(people, 2);
        ((CheckBox) list.getListAdapter().getView(0, null, list.getListView()).findViewById(R.id.cb_name)).setChecked(true);
        menu(fragment(people), R.id.searchPersonMultiple_menu_sure);
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        menu(fragment(detail), R.id.action_submit);
        confirm();
        idleUntil(() -> !server.records("customer").isEmpty() && "submit".equals(server.records("customer").get(0).get("dataStatus")));
        assertEquals("VLN0001", server.records("customer").get(0).get("chargeManIds"));
    }

    @Test
    public void creatorEditsDeletesAndSubmitsAnExistingCustomer() throws Exception {
        seedCustomers();
        Intent detailIntent = detailIntentOfFirstCustomer();
        // edit: the view screen opens the change screen with the record
        CustomerDetailActivity view = start(CustomerDetailActivity.class, detailIntent);
        menu(fragment(view), R.id.action_menu_change_cancel);
        CustomerDetailActivity edit = start(CustomerDetailActivity.class, nextStarted(view));
        type(edit, R.id.et_customer_name, "华东电气集团");
        menu(fragment(edit), R.id.action_change_submit);
        idleUntil(edit::isFinishing);
        assertEquals("华东电气集团", server.find("customer", "c1").get("customerName"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(edit).getResultCode());
        // submit
        view = start(CustomerDetailActivity.class, detailIntent);
        menu(fragment(view), R.id.action_submit);
        confirm();
        idleUntil(() -> "submit".equals(server.find("customer", "c1").get("dataStatus")));
        // delete (the record as the list showed it: still new)
        view = start(CustomerDetailActivity.class, detailIntent);
        menu(fragment(view), R.id.action_delete);
        confirm();
        idleUntil(() -> server.find("customer", "c1") == null);
    }

    @Test
    public void othersCannotChangeACustomer() throws Exception {
        seedCustomers();
        server.find("customer", "c1").put("regStaffId", "VLN0002");
        CustomerDetailActivity view = start(CustomerDetailActivity.class, detailIntentOfFirstCustomer());
        menu(fragment(view), R.id.action_delete);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_not_creater), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = GeocoderWithPlaces.class)
    public void locatingACustomerOpensTheMapOnceTheSearchFindsIt() throws Exception {
        seedCustomers();
        CustomerDetailActivity view = start(CustomerDetailActivity.class, detailIntentOfFirstCustomer());
        menu(fragment(view), R.id.action_search_customer);
        String none = RuntimeEnvironment.getApplication().getString(R.string.hint_location_error);
        idleUntil(() -> none.equals(ShadowToast.getTextOfLatestToast()));
        GeocoderWithPlaces.put("上海市 华东电气", 31.23, 121.47);
        menu(fragment(view), R.id.action_search_customer);
        idleUntil(() -> shadowOf(view).peekNextStartedActivity() != null);
        LocationActivity map = start(LocationActivity.class, nextStarted(view));
        Marker marker = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0);
        assertEquals("华东电气", marker.getTitle());
        idleUntil(marker::isInfoWindowShown);
        menu(fragment(map), R.id.location_share);
        confirm();
        String noApp = RuntimeEnvironment.getApplication().getString(R.string.text_unGet_apk);
        idleUntil(() -> noApp.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecycledRowShowsNoStatusForACustomerWithoutOne() throws Exception {
        seedCustomers();
        seed("customer", "id", "c3", "customerName", "南方建材", "districtCode", "440300");
        ListFragment list = listWith(start(CustomerListActivity.class, new Intent()), 3);
        View row = list.getListAdapter().getView(0, null, list.getListView());
        row = list.getListAdapter().getView(2, row, list.getListView());
        assertEquals("", ((TextView) row.findViewById(R.id.customer_list_status)).getText().toString());
    }

    @Test
    public void aFailedSaveClosesTheProgressDialog() throws Exception {
        server.route("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/save_andriod.ht", r -> new StandInServer.Reply(500, "x"));
        CustomerDetailActivity detail = openAdd();
        pickDistrictAndKind(detail);
        menu(fragment(detail), R.id.action_save);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        idleUntil(() -> !progress.isShowing());
    }
}
