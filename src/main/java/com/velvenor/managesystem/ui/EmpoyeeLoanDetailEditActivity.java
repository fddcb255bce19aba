/*
 * Hosts EmpoyeeLoanDetailEditFragment for the loan record passed in the intent extra EXTRA_VALUE.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class EmpoyeeLoanDetailEditActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return EmpoyeeLoanDetailEditFragment.newInstance((EmployeeLoanContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
    }
}
