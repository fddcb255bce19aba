/*
 * Hosts the person-message fragment for the forum answer that the launching intent carries as a
 * serializable extra; a missing extra is passed on as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumAnswer;

public class CompanyForumPersonMessageActicity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        CompanyForumAnswer.actualObject answer = (CompanyForumAnswer.actualObject) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return CompanyForumPersonMessageFragment.newInstance(answer);
    }
}
