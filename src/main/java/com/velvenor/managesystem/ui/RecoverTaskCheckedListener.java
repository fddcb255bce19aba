/*
 * Mirrors the first checkbox of RecoverTaskFragment into its statusFilter field: "3" when checked,
 * empty when cleared, which decides whether informType is sent on submit.
 */
package com.velvenor.managesystem.ui;

import android.widget.CompoundButton;

class RecoverTaskCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    private final RecoverTaskFragment fragment;

    RecoverTaskCheckedListener(RecoverTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        if (isChecked)
        {
            fragment.statusFilter = "3";
        } else
        {
            fragment.statusFilter = "";
        }
    }
}
