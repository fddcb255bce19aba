/*
 * Hosts DetailDepartmentCollectFragment for one summary record, taken from the starting intent
 * under the key DepartmentCollectListFragment uses when a row is tapped.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class DetailDepartmentCollectActivity extends SingleFragmentActivity {
    private EmployeeLoanContent loanContent;

    @Override
    protected final Fragment createFragment() {
        //先接受新fragment所需要的参数
        Intent intent = getIntent();
        // When the extra is absent, getSerializableExtra gives null, and that null is passed on to
        // newInstance unchanged.
        loanContent = (EmployeeLoanContent) intent.getSerializableExtra(
                "com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE");
        return DetailDepartmentCollectFragment.newInstance(loanContent);
    }
}
