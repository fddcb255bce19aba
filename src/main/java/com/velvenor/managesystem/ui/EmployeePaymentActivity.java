/*
 * Chooses the payment fragment from the intent. Type 0, which is also used when the extra is
 * missing, shows the passed record through ShowEmployeePaymentFragment. Type 1 opens
 * AddEmployeePaymentFragment with the passed code.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class EmployeePaymentActivity extends SingleFragmentActivity {
    public static final String EXTRA_EMPLOYEELOANContent = "com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent";
    public static final String EXTRA_TYPE               = "com.velvenor.managesystem.ui.EXTRA_TYPE";
    public static final String EXTRA_CODE               = "com.velvenor.managesystem.ui.EXTRA_CODE";
    private Fragment fragment;
    @Override
    protected final Fragment createFragment() {
        switch (getIntent().getIntExtra(EXTRA_TYPE, 0)) {
            case 0:
                EmployeeLoanContent employeeLoanContent = (EmployeeLoanContent) getIntent().getSerializableExtra(EXTRA_EMPLOYEELOANContent);
                fragment = ShowEmployeePaymentFragment.newInstance(employeeLoanContent);
                break;
            case 1:
                String code = getIntent().getStringExtra(EXTRA_CODE);
                fragment = AddEmployeePaymentFragment.newInstance(code);
                break;
            // Any other type leaves fragment null, and createFragment returns that null.
            default:
                break;
        }
        return fragment;
    }
}
