/*
 * Hosts a FormChildFragment and passes on the nested list of child detail rows that it receives in
 * its intent extra, using the same key that the fragment reads.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.FormChildDetail;

import java.util.ArrayList;

public class FormChildActivity extends SingleFragmentActivity
{

    @Override
    protected final Fragment createFragment()
    {
        ArrayList<ArrayList<FormChildDetail>> details = (ArrayList<ArrayList<FormChildDetail>>) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL");
        return FormChildFragment.newInstance(details);
    }

}
