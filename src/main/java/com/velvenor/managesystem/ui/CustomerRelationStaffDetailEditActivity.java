/*
 * Builds the staff edit fragment from the DepartmentPerson record read from the intent's
 * serializable extra_value key, the same key the detail activity reads.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerRelationDepPerson;

public class CustomerRelationStaffDetailEditActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        CustomerRelationDepPerson.DepartmentPerson model =
                (CustomerRelationDepPerson.DepartmentPerson) getIntent().getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
        return CustomerRelationStaffDetailEditFragment.newInstance(model);
    }
}
