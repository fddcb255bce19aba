/*
 * Refilters the single-choice staff list as the user types. A blank query shows the full staffList
 * again; otherwise the entries whose name or department contains the trimmed text are shown.
 * Nothing happens until staffList holds at least one entry.
 */
package com.velvenor.managesystem.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class SearchPersonListFragment$1 implements TextWatcher
{
    final SearchPersonListFragment fragment;

    SearchPersonListFragment$1(SearchPersonListFragment searchpersonlistfragment)
    {
        fragment = searchpersonlistfragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if (fragment.staffList != null && fragment.staffList.size() != 0)
        {
            String s = charsequence.toString().trim();
            if (s == null || s.equals(""))
            {
                fragment.showList(fragment.staffList);
            } else
            {
                SearchPersonListFragment searchpersonlistfragment = fragment;
                ArrayList arraylist = new ArrayList();
                i = 0;
                while (i < fragment.staffList.size())
                {
                    String name = fragment.staffList.get(i).getName();
                    String deptName = fragment.staffList.get(i).getDeptName();
                    // Matching is a case-sensitive substring test on either field; for example,
                    // the query "Li" keeps a person named "Wang Li" whatever the department.
                    if (name.contains(s) || deptName.contains(s))
                    {
                        arraylist.add(fragment.staffList.get(i));
                    }
                    i++;
                }
                searchpersonlistfragment.showList(arraylist);
            }
            // Focus is requested back after the adapter is swapped so typing can continue.
            fragment.searchEdit.requestFocus();
            return;
        } else
        {
            return;
        }
    }
}
