/*
 * Chooses the reimbursement detail fragment from an int extra in the starting intent. Type 0, also
 * the default when the extra is missing, opens the add form for a code string; type 1 opens the
 * edit form for a serialized EmployeeLoanContent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.LogUtil;

public class ManageReimburseDetailActivity extends SingleFragmentActivity {
    private Fragment fragment4;
    private String code;
    @Override
    protected final Fragment createFragment() {
        int type = getIntent().getIntExtra("com.velvenor.managesystem.ui.ManageReimburseDetailActivity.EXTRA_TYPE", 0);
        switch (type) {
            case 0:
                code = getIntent().getStringExtra("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE");
                fragment4 = AddManageReimburseDetailFragment.newInstance(code);
                LogUtil.logError("=========="+code);
                break;
            case 1:
                fragment4 = EditeManageReimburseFragment.newInstance((EmployeeLoanContent)
                        getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT"));
                break;
            default:
                break;
        }
        // For any other type fragment4 is not assigned here, so null is returned unless an earlier
        // call set it.
        return fragment4;
    }

}
