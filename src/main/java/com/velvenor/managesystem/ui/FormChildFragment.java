/*
 * Shows the rows of a child form in a pinned-section list. onCreate flattens the nested rows into
 * two lists: every name/value pair in order, and the first pair of each row as its section header.
 * onCreateView then passes both lists to FormChildAdapter, so it depends on onCreate having run
 * first.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.FormChildAdapter;
import com.velvenor.managesystem.entity.FormChildDetail;
import com.velvenor.managesystem.entity.FormDetail;

import java.util.ArrayList;

public class FormChildFragment extends Fragment
{
    private PinnedSectionListView listView;
    private ArrayList<FormDetail> details;
    private ArrayList<FormDetail> headerDetails;

    public static FormChildFragment newInstance(ArrayList<ArrayList<FormChildDetail>> details)
    {
        FormChildFragment fragment = new FormChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL", details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_form_child_listview, container, false);
        getActivity().setTitle(R.string.title_form_child_detail);
        listView = (PinnedSectionListView) view.findViewById(R.id.listView_form);
        FormChildAdapter adapter = new FormChildAdapter(getActivity(), details, headerDetails);
        listView.setAdapter(adapter);

        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // The up arrow is enabled only on Honeycomb and later, where getActionBar exists, and only
        // when a parent activity is declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            if (NavUtils.getParentActivityName(getActivity()) != null)
            {
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        ArrayList<ArrayList<FormChildDetail>> detail1 =
                (ArrayList<ArrayList<FormChildDetail>>) getArguments().getSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL");
        details = new ArrayList<>();
        headerDetails = new ArrayList<>();
        // The argument must be the non-null nested list passed to newInstance.
        for (ArrayList<FormChildDetail> childs : detail1)
        {
            for (FormChildDetail child : childs)
            {
                String name = child.getName();
                String value = child.getValue();
                // The @T marker is stripped from both name and value, so a name of Amount@T is
                // shown as Amount.
                name = name.replace("@T", "");
                value = value.replace("@T", "");
                // the first entry of each child row also serves as its section header
                FormDetail detail = new FormDetail(name, value);
                if (childs.get(0).equals(child))
                {
                    headerDetails.add(detail);
                }
                // Header entries are added to details as well, so two rows of three entries give
                // six details and two headers; the adapter finds a header by this same object.
                details.add(detail);
            }
        }

        // super.onCreate runs only after both lists are built.
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            // The home/up button finishes the hosting activity and reports the event as handled.
            case android.R.id.home:
                getActivity().finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
