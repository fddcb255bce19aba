/*
 * Base for activities that host a single fragment. Subclasses supply it through createFragment and
 * may override getLayoutId, whose layout must contain fragmentContainer.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;

public abstract class SingleFragmentActivity extends BaseVolleyActivity
{

    Fragment fragment;

    protected abstract Fragment createFragment();

    protected int getLayoutId()
    {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the earlier fragment, so it is found here
        // and createFragment is not called again. Without this check a second copy would be added.
        fragment = fm.findFragmentById(R.id.fragmentContainer);
        if (fragment == null)
        {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }

    }

}
