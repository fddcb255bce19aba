/*
 * Hosts one fragment picked by the intent's EXTRA_TYPE. Type 0, which is also the default when the
 * extra is missing, shows an existing loan passed as a serializable extra; type 1 opens a new-loan
 * form for a certificate code.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class AddEmpoyeeLoanActivity extends SingleFragmentActivity {

    private Fragment loanFragment;

    @Override
    protected final Fragment createFragment() {
        // 0：查看借款详情，1：新增借款
        int type = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        switch (type) {
            case 0:
                loanFragment = EmpoyeeLoanDetailFragment
                        .newInstance((EmployeeLoanContent) getIntent()
                                .getSerializableExtra(
                                        "com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent"));
                break;
            case 1:
                loanFragment = AddEmpoyeeLoanDetailFragment.newInstance(getIntent()
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_CODE"));
                break;
            // For any other type loanFragment stays null, and createFragment returns null.
            default:
                break;
        }
        return loanFragment;
    }

}
