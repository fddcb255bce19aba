/*
 * Hosts DetailProjectCollectFragment for the project summary record put under its EXTRA_CONTENT.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectCollectOriginal;

public class DetailProjectCollectActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return DetailProjectCollectFragment.newInstance((ProjectCollectOriginal.ProjectCollectContent)
                getIntent().getSerializableExtra(DetailProjectCollectFragment.EXTRA_CONTENT));
    }
}
