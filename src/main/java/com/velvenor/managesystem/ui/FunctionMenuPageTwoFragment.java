/*
 * Shows the second page of the function menu as an eight-cell grid and opens the screen for the
 * tapped cell. loadMenuItems refills one long-lived list in place, with a badge count for the
 * second cell from a fresh HintNumber, and a single FunctionMenuAdapter renders it. It runs when
 * the view is created and again on each onResume, so the badge tracks the current count. The
 * options menu opens SettingActivity.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.FunctionMenuAdapter;
import com.velvenor.managesystem.entity.FunctionMenuInfo;
import com.velvenor.managesystem.entity.HintNumber;

import java.util.ArrayList;

public class FunctionMenuPageTwoFragment extends Fragment {
    /**
     * Kept for the fragment's life and shared with the adapter, so it is refilled rather than
     * replaced.
     */
    private ArrayList<FunctionMenuInfo> menuItems;
    private GridView gridView;
    private FunctionMenuAdapter adapter;
    /**
     * Reassigned on every loadMenuItems call so the badge count is read fresh.
     */
    private HintNumber hintNumber;

    public FunctionMenuPageTwoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to run for this fragment.
        setHasOptionsMenu(true);
        this.getActivity().setTitle(R.string.function);
        hintNumber = HintNumber.newInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_view, container, false);
        gridView = (GridView) view.findViewById(R.id.fragment_grid_view_gv);
        // Needs gridView set first, since loadMenuItems attaches the adapter to it.
        loadMenuItems();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Case numbers are indexes into the list built by loadMenuItems. Any change to
                // that order must be mirrored here. Unmatched positions do nothing.
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(getActivity(), RequisitionListActivity.class);
                        startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), PlanApproveActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), DelegateTaskActivity.class);
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(getActivity(), WorkProcessListActivity.class);
                        startActivity(intent4);
                        break;
                    case 4:
                        Intent intent5 = new Intent(getActivity(), CustomerListActivity.class);
                        startActivity(intent5);
                        break;
                    case 5:
                        Intent intent6 = new Intent(getActivity(), EmployeeLoanActivity.class);
                        startActivity(intent6);
                        break;
                    case 6:
                        Intent intent7 = new Intent(getActivity(), CompanyForumTypeActivity.class);
                        startActivity(intent7);
                        break;
                    case 7:
                        Intent intent8 = new Intent(getActivity(), AttendanceSummaryListActivity.class);
                        startActivity(intent8);
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Re-reads the badge count each time the fragment returns to the foreground.
        loadMenuItems();
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Rebuilds the eight entries and makes sure the grid shows them. Callers must have run
     * onCreateView first, as gridView is dereferenced.
     */
    public final void loadMenuItems() {
        hintNumber = HintNumber.newInstance(getActivity());
        if (menuItems == null) {
            menuItems = new ArrayList<FunctionMenuInfo>();
        }
        // Without this clear, each resume would append another eight cells.
        menuItems.clear();
        menuItems.add(new FunctionMenuInfo(R.string.requisition, R.drawable.requisition));
        // The only cell on this page with a badge. Its count comes from getPlanApproveNumber, and
        // tapping it opens PlanApproveActivity.
        menuItems.add(new FunctionMenuInfo(R.string.overtime, R.drawable.call, hintNumber.getPlanApproveNumber()));
        menuItems.add(new FunctionMenuInfo(R.string.advance_money, R.drawable.study));
        menuItems.add(new FunctionMenuInfo(R.string.chuzhan, R.drawable.handler));
        menuItems.add(new FunctionMenuInfo(R.string.service, R.drawable.clock));
        menuItems.add(new FunctionMenuInfo(R.string.da_quan, R.drawable.browse));
        menuItems.add(new FunctionMenuInfo(R.string.company_forum, R.drawable.launcher));
        menuItems.add(new FunctionMenuInfo(R.string.check_attendance, R.drawable.file));
        // Built once over menuItems; later rebuilds only mutate the list and notify.
        if (adapter == null) {
            adapter = new FunctionMenuAdapter(getActivity(), menuItems);
        }
        // After the view is recreated, the new GridView has no adapter and this reattaches the
        // surviving one; otherwise the grid is left alone.
        if (gridView.getAdapter() != adapter) {
            gridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the shared settings menu to the host's options menu.
        inflater.inflate(R.menu.menu_fragment_setting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_setting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The settings case still returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }
}
