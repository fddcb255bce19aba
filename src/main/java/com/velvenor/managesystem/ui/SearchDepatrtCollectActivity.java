/*
 * Hosts SearchDepatrtCollectFragment and hands it the DeptSearchContent passed in the launching
 * Intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.DeptSearchContent;

public class SearchDepatrtCollectActivity extends SingleFragmentActivity {
    private String searchName="";
    private String searchCode="";
    private String searchStatus="";
    private String searchType="";
    private DeptSearchContent deptSearchContent;

    @Override
    protected final Fragment createFragment() {
        // The extra must be a DeptSearchContent for this cast; if it is missing,
        // getSerializableExtra returns null and that null goes to newInstance.
        deptSearchContent = (DeptSearchContent) getIntent().getSerializableExtra(
                "com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE");
        return SearchDepatrtCollectFragment.newInstance(deptSearchContent);
    }

}
