/*
 * Hosts the project collection search: the ProjectSearchContent carried as a serializable extra in
 * the launching intent is kept in a field and passed to SearchProjectCollectFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectSearchContent;

public class SearchProjectCollectActivity extends SingleFragmentActivity
{
    private ProjectSearchContent content;

    @Override
    protected final Fragment createFragment()
    {
        Intent data = getIntent();
        content = (ProjectSearchContent) data.getSerializableExtra("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT");
        return SearchProjectCollectFragment.newInstance(content);
    }
}
