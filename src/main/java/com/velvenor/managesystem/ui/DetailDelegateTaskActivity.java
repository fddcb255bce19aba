/*
 * Hosts DetailDelegateTaskFragment, passing it the task that the starting intent carries under the
 * extra_delagatetask key, the same key the fragment reads from its arguments.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.DelegateTaskContent;

/**
 * desc:任务详情托管
 */
public class DetailDelegateTaskActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        //先接受新fragment所需要的参数
        Intent i = getIntent();
        DelegateTaskContent delegateTask = (DelegateTaskContent) i.getSerializableExtra(
                "com.velvenor.managesystem.entity.extra_delagatetask");
        return DetailDelegateTaskFragment.newInstance(delegateTask);
    }
}
