/*
 * Builds the staff detail fragment from the DepartmentPerson record that the staff list puts into
 * the intent as a serializable extra under the extra_value key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerRelationDepPerson;

public class CustomerRelationStaffDetailActivity extends SingleFragmentActivity{

    @Override
    protected final Fragment createFragment() {
        CustomerRelationDepPerson.DepartmentPerson model=
                (CustomerRelationDepPerson.DepartmentPerson) getIntent().getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
        return CustomerRelationStaffDetailFragment.newInstance(model);
    }
}
