/*
 * Refilters the multiple-choice staff list on each edit. A blank query restores the full
 * staffList; otherwise the entries whose name or department contains the trimmed text are shown.
 * Nothing happens while staffList is null or empty.
 */
package com.velvenor.managesystem.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class SearchPersonMultipleFragment$1 implements TextWatcher
{
    final SearchPersonMultipleFragment fragment;

    SearchPersonMultipleFragment$1(SearchPersonMultipleFragment searchpersonmultiplefragment)
    {
        fragment = searchpersonmultiplefragment;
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
                SearchPersonMultipleFragment searchpersonmultiplefragment = fragment;
                ArrayList arraylist = new ArrayList();
                i = 0;
                while (i < fragment.staffList.size())
                {
                    String name = fragment.staffList.get(i).getName();
                    String deptName = fragment.staffList.get(i).getDeptName();
                    // This is a case-sensitive substring test; for example, "Sal" keeps everyone
                    // whose department is "Sales", whatever their name.
                    if (name.contains(s) || deptName.contains(s))
                    {
                        arraylist.add(fragment.staffList.get(i));
                    }
                    i++;
                }
                searchpersonmultiplefragment.showList(arraylist);
            }
            // Focus is requested back after the adapter is replaced so typing continues in the
            // search box.
            fragment.searchEdit.requestFocus();
            return;
        } else
        {
            return;
        }
    }
}
