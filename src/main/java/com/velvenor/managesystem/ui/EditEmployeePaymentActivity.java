/*
 * Hosts EditEmployeePaymentFragment for the loan record passed in the intent extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class EditEmployeePaymentActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // Without the extra, null is passed to newInstance.
        EmployeeLoanContent loanContent = (EmployeeLoanContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return EditEmployeePaymentFragment.newInstance(loanContent);
    }
}
