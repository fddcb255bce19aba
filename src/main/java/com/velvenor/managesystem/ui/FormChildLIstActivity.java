/*
 * A table-header activity whose fragment is a FormChildListFragment, built from the raw list of
 * titles in its intent extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FormChildLIstActivity extends TableHeaderActivity
{
    @Override
    protected final Fragment createFragment()
    {
        ArrayList titles = (ArrayList) getIntent().getSerializableExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST");
        return FormChildListFragment.newInstance(titles);
    }
}
