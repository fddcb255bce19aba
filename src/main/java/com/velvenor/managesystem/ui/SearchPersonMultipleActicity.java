/*
 * Hosts the multiple-choice staff picker: the launching intent's form extra is read and passed to
 * SearchPersonMultipleFragment, which uses it to pick its data source.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class SearchPersonMultipleActicity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        Intent intent = getIntent();
        String form = intent.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");

        return SearchPersonMultipleFragment.newInstance(form);
    }
}
