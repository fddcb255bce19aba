/*
 * Mirrors the first checkbox of RemindersTaskFragment into statusFilter: "3" when checked, empty
 * when cleared; on submit it becomes messgeType alone or after the reason flag.
 */
package com.velvenor.managesystem.ui;

import android.widget.CompoundButton;

class RemindersInformListener implements CompoundButton.OnCheckedChangeListener
{
    private final RemindersTaskFragment fragment;

    RemindersInformListener(RemindersTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        if (isChecked)
        {
            fragment.statusFilter = "3";
        }
        else
        {
            fragment.statusFilter = "";
        }
    }
}
