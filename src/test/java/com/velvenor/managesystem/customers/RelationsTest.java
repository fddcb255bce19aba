package com.velvenor.managesystem.customers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Key departments and their staff. */
public class RelationsTest extends CustomerAreaTest {

    @Before
    public void seedCustomerWithADepartment() {
        seed("customer", "id", "c1", "customerName", "华东电气", "dataStatus", "publish");
        seed("customerOrg", "id", "d1", "orgName", "采购部", "pid", "d0", "customerId", "c1", "customerName", "华东电气",
                "managerName", "王强", "dataStatus", "new", "regStaffId", "VLN0001", "regDate", "2026-01-05");
        seed("customerOrg", "id", "d0", "orgName", "运营中心", "pid", "c1", "customerId", "c1", "dataStatus", "publish");
        seed("customerStaff", "id", "s1", "staffName", "王强", "staffGender", "男", "blongOrgCode", "d1",
                "blongCustomerCode", "c1", "contactNum", "13900000001", "dataStatus", "new", "regStaffId", "VLN0001");
    }

    /** Customer list -> info hub -> key departments. */
    private CustomerRelationDepartmentListActivity departments() throws Exception {
        CustomerListActivity list = start(CustomerListActivity.class, new Intent());
        tapRow(listWith(list, 1), 0);
        CustomerInfoActivity info = start(CustomerInfoActivity.class, nextStarted(list));
        info.findViewById(R.id.item_department).performClick();
        return start(CustomerRelationDepartmentListActivity.class, nextStarted(info));
    }

    @Test
    public void addADepartmentAndPublishIt() throws Exception {
        CustomerRelationDepartmentListActivity departments = departments();
        listWith(departments, 2);
        menu(fragment(departments), R.id.menu_item_new);
        CustomerRelationAddDepartmentActivity add = start(CustomerRelationAddDepartmentActivity.class, nextStarted(departments));
        type(add, R.id.member_edit, "技术部");
        type(add, R.id.member_edit_job_duty, "技术选型");
        menu(tab(add, "firstFragment"), R.id.action_publish);
        confirm();
        idleUntil(() -> server.records("customerOrg").size() == 3 && "publish".equals(server.records("customerOrg").get(0).get("dataStatus")));
        Map<String, Object> stored = server.records("customerOrg").get(0);
        assertEquals("技术部", stored.get("orgName"));
        assertEquals("c1", stored.get("customerId"));
    }

    @Test
    public void addADepartmentThenAddStaffToItFromItsStaffTab() throws Exception {
        CustomerRelationDepartmentListActivity departments = departments();
        menu(listWith(departments, 2), R.id.menu_item_new);
        CustomerRelationAddDepartmentActivity add = start(CustomerRelationAddDepartmentActivity.class, nextStarted(departments));
        type(add, R.id.member_edit, "技术部");
        menu(tab(add, "firstFragment"), R.id.action_submit);
        // once saved, the screen turns to the staff tab, where staff of the new department are added
        idleUntil(() -> add.getActionBar().getSelectedNavigationIndex() == 1);
        menu(tab(add, "secondFragment"), R.id.menu_item_new);
        Intent addIntent = nextStarted(add);
        CustomerRelationAddStaffActivity addStaff = start(CustomerRelationAddStaffActivity.class, addIntent);
        type(addStaff, R.id.staffName, "钱芳");
        addStaff.findViewById(R.id.girlButton).performClick();
        menu(fragment(addStaff), R.id.menu_item_save);
        idleUntil(addStaff::isFinishing);
        Map<String, Object> stored = server.records("customerStaff").get(0);
        assertEquals(server.records("customerOrg").get(0).get("id"), stored.get("blongOrgCode"));
        assertEquals("女", stored.get("staffGender"));
        // back on the staff tab, the new department's staff show
        shadowOf(add).receiveResult(addIntent, Activity.RESULT_OK, null);
        listWith(tab(add, "secondFragment"), 1);
    }

    @Test
    public void openADepartmentsTabsAndAddAContactPerson() throws Exception {
        CustomerRelationDepartmentListActivity departments = departments();
        tapRow(listWith(departments, 2), 0);
        CustomerRelationDepartmentDetailActivity detail = start(CustomerRelationDepartmentDetailActivity.class, nextStarted(departments));
        String baseInfo = ShadowView.innerText(tab(detail, "firstFragment").getView());
        assertTrue(baseInfo.contains("部门名称：采购部") && baseInfo.contains("上级部门：运营中心"));
        ListFragment staff = listWith(tab(detail, "secondFragment"), 1);
        menu(staff, R.id.action_add);
        CustomerRelationAddPersonActivity add = start(CustomerRelationAddPersonActivity.class, nextStarted(detail));
        type(add, R.id.et_staffName, "赵敏");
        type(add, R.id.et_contactMail, "zhaomin@example.com");
        add.findViewById(R.id.radio_female).performClick();
        menu(fragment(add), R.id.menu_submit);
        idleUntil(() -> server.records("customerStaff").size() == 2);
        Map<String, Object> stored = server.records("customerStaff").get(0);
        assertEquals("赵敏", stored.get("staffName"));
        assertEquals("女", stored.get("staffGender"));
        assertEquals("d1", stored.get("blongOrgCode"));
        assertEquals("c1", stored.get("blongCustomerCode"));
    }

    @Test
    public void viewPublishEditAndDeleteAStaffMember() throws Exception {
        CustomerRelationDepartmentListActivity departments = departments();
        tapRow(listWith(departments, 2), 0);
        CustomerRelationDepartmentDetailActivity detail = start(CustomerRelationDepartmentDetailActivity.class, nextStarted(departments));
        tapRow(listWith(tab(detail, "secondFragment"), 1), 0);
        Intent memberIntent = nextStarted(detail);
        CustomerRelationStaffDetailActivity member = start(CustomerRelationStaffDetailActivity.class, memberIntent);
        assertEquals("王强", text(member, R.id.staffNameView));
        // edit
        menu(fragment(member), R.id.action_edit_member);
        CustomerRelationStaffDetailEditActivity edit = start(CustomerRelationStaffDetailEditActivity.class, nextStarted(member));
        type(edit, R.id.et_contactNum, "13900000009");
        menu(fragment(edit), R.id.menu_item_save);
        idleUntil(() -> "13900000009".equals(server.find("customerStaff", "s1").get("contactNum")));
        assertEquals("d1", server.find("customerStaff", "s1").get("blongOrgCode"));
        // publish
        menu(fragment(member), R.id.actionPublish);
        confirm();
        idleUntil(() -> "publish".equals(server.find("customerStaff", "s1").get("dataStatus")));
        // delete
        member = start(CustomerRelationStaffDetailActivity.class, memberIntent);
        menu(fragment(member), R.id.action_delete_member);
        confirm();
        idleUntil(() -> server.find("customerStaff", "s1") == null);
    }

    @Test
    public void aNewContactPersonFormSavesTheDefaultGenderAfterAnotherFormPickedFemale() throws Exception {
        CustomerRelationDepartmentListActivity departments = departments();
        tapRow(listWith(departments, 2), 0);
        CustomerRelationDepartmentDetailActivity detail = start(CustomerRelationDepartmentDetailActivity.class, nextStarted(departments));
        menu(listWith(tab(detail, "secondFragment"), 1), R.id.action_add);
        Intent addIntent = nextStarted(detail);
        start(CustomerRelationAddPersonActivity.class, addIntent).findViewById(R.id.radio_female).performClick();
        CustomerRelationAddPersonActivity add = start(CustomerRelationAddPersonActivity.class, addIntent);
        type(add, R.id.et_staffName, "钱进");
        menu(fragment(add), R.id.menu_submit);
        idleUntil(() -> server.records("customerStaff").size() == 2);
        assertEquals("男", server.records("customerStaff").get(0).get("staffGender"));
    }
}
