/*
 * Opens the submit-file detail screen: it takes the record from the launching intent under
 * DetailSubmitFileFragment's content key and passes it to that fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.SubmitFileOriginal;

public class DetailSubmitFileActivity extends SingleFragmentActivity{
    private SubmitFileOriginal.SubmitFileContent content;
    @Override
    protected final Fragment createFragment() {
        content = (SubmitFileOriginal.SubmitFileContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.DetailSubmitFileFragment.EXTRA_CONTENT");
        return DetailSubmitFileFragment.newInstance(content);
    }
}
