/*
 * Hosts RegistProjectProgressFragment, copying the progress record and project name from the
 * launching intent into the fragment's arguments, so the caller must put both under the fragment's
 * INSTANCE_ keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectProgressOriginal.ProjectProgressSuper;

public class RegistProjectProgressActivity extends SingleFragmentActivity
{
    private ProjectProgressSuper progressDetail;
    private String projectName = "";

    @Override
    protected final Fragment createFragment()
    {
        progressDetail = (ProjectProgressSuper) getIntent()
                .getSerializableExtra(RegistProjectProgressFragment.INSTANCE_CONTENT);
        projectName = getIntent().getStringExtra(RegistProjectProgressFragment.INSTANCE_PROJECT_NAME);
        return RegistProjectProgressFragment.newInstance(progressDetail, projectName);
    }
}
