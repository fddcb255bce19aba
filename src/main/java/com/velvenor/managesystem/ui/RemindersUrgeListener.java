/*
 * Mirrors the second checkbox of RemindersTaskFragment into reason: "2" when checked, empty when
 * cleared; on submit it is sent alone or before statusFilter in messgeType.
 */
package com.velvenor.managesystem.ui;

import android.widget.CompoundButton;

class RemindersUrgeListener implements CompoundButton.OnCheckedChangeListener
{
    private final RemindersTaskFragment fragment;

    RemindersUrgeListener(RemindersTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        if (isChecked)
        {
            fragment.reason = "2";
        } else
        {
            fragment.reason = "";
        }
    }
}
