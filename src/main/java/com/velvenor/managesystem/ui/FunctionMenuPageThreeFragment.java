/*
 * Shows the third page of the function menu as an eight-cell grid and opens a list screen for the
 * tapped cell. loadMenuItems refills one long-lived list in place, and a single
 * FunctionMenuAdapter renders it. It runs when the view is created and again on each onResume. The
 * options menu offers a settings entry that opens SettingActivity.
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

public class FunctionMenuPageThreeFragment extends Fragment {
    /**
     * Same list instance for the fragment's life, shared with the adapter; it is cleared and
     * refilled, never replaced.
     */
    private ArrayList<FunctionMenuInfo> menuItems;
    private GridView gridView;
    private FunctionMenuAdapter adapter;
    private HintNumber hintNumber;

    public FunctionMenuPageThreeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        this.getActivity().setTitle(R.string.function);
        hintNumber = HintNumber.newInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_view, container, false);
        gridView = (GridView) view.findViewById(R.id.fragment_grid_view_gv);
        // Runs after gridView is assigned, because loadMenuItems attaches the adapter to it.
        loadMenuItems();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case matches the entry at the same index in loadMenuItems. Reordering
                // either one without the other opens the wrong screen. Positions with no case do
                // nothing.
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(getActivity(), ProductLedgerListActivity.class);
                        startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(getActivity(), OderSaleListActivity.class);
                        startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(getActivity(), DeliveryListActicity.class);
                        startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(getActivity(), ReceiptListActicity.class);
                        startActivity(intent4);
                        break;
                    case 4:
                        Intent intent5 = new Intent(getActivity(), WorkRequestListActivity.class);
                        startActivity(intent5);
                        break;
                    case 5:
                        Intent intent6 = new Intent(getActivity(), KnowledgeAnnounceListActivity.class);
                        startActivity(intent6);
                        break;
                    case 6:
                        Intent intent7 = new Intent(getActivity(), PublishAccnouceListActivity.class);
                        startActivity(intent7);
                        break;
                    case 7:
                        Intent intent8 = new Intent(getActivity(), TaskCollectActivity.class);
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
        // Rebuilds the grid each time the fragment becomes visible again.
        loadMenuItems();
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Rebuilds the eight entries; none on this page carries a badge count. gridView must already
     * exist, so this can only run after onCreateView.
     */
    public final void loadMenuItems() {
        hintNumber = HintNumber.newInstance(getActivity());
        if (menuItems == null) {
            menuItems = new ArrayList<FunctionMenuInfo>();
        }
        // Clearing first stops repeated calls from appending a second set of eight cells.
        menuItems.clear();
        menuItems.add(new FunctionMenuInfo(R.string.affair_acountline, R.drawable.manage));
        menuItems.add(new FunctionMenuInfo(R.string.makelist, R.drawable.allocate_list_icon));
        menuItems.add(new FunctionMenuInfo(R.string.depart, R.drawable.fanhuan));
        menuItems.add(new FunctionMenuInfo(R.string.receive, R.drawable.shousu));
        menuItems.add(new FunctionMenuInfo(R.string.rwx, R.drawable.icon_llb));
        // Entries 4 and 5 share one icon, as do entries 6 and 7; they are told apart only by their
        // text.
        menuItems.add(new FunctionMenuInfo(R.string.explain_part, R.drawable.icon_llb));
        menuItems.add(new FunctionMenuInfo(R.string.scripture, R.drawable.reading_note));
        menuItems.add(new FunctionMenuInfo(R.string.table, R.drawable.reading_note));
        // Created once over menuItems; later calls only mutate the list and notify.
        if (adapter == null) {
            adapter = new FunctionMenuAdapter(getActivity(), menuItems);
        }
        // A recreated view brings a new GridView with no adapter. This comparison reattaches the
        // surviving adapter there and leaves an already-attached grid untouched.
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
        // Returns the superclass result even after opening settings, so the tap is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }


}
