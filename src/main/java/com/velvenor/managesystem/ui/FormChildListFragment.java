/*
 * Shows a list of child rows, each a list of FormChildDetail name/value entries, as a table, and
 * opens a tapped row in FormChildActivity. newInstance stores the rows in the arguments bundle and
 * onCreate reads them back into childList. onCreateView inflates the list and wires the click
 * handler. onViewCreated has buildColumns turn the rows into TableColomn beans plus a
 * header-to-field map, and hands both to BaseTableListAdapter. buildColumns changes childList in
 * place, so the positions the click handler receives index the filtered rows.
 */
package com.velvenor.managesystem.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.content.Intent;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.FormChildDetail;
import com.velvenor.managesystem.entity.TableColomn;
import com.velvenor.managesystem.utils.BeanRefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FormChildListFragment extends Fragment {
    /**
     * Each inner list is one row; it is set in onCreate and has its title entries removed in
     * buildColumns.
     */
    public ArrayList<ArrayList<FormChildDetail>> childList;
    private ListView listView;

    public static FormChildListFragment newInstance(ArrayList<ArrayList<FormChildDetail>> childList) {
        FormChildListFragment fragment = new FormChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST", childList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // getActionBar exists only from API 11. The up arrow is shown only when the manifest
        // declares a parent activity.
        if (Build.VERSION.SDK_INT >= 11) {
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // Unchecked cast back from the Serializable stored under the same key in newInstance.
        childList = (ArrayList<ArrayList<FormChildDetail>>) getArguments().getSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_child_list, container, false);
        getActivity().setTitle(R.string.txt_detail_list);
        listView = (ListView) view.findViewById(R.id.lv_child_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FormChildActivity.class);
                // Wraps the one tapped row in a one-element outer list, so the extra has the same
                // nested type as the whole list.
                ArrayList<ArrayList<FormChildDetail>> childDetalList = new ArrayList<>();
                // The adapter's data is built from childList in the same order with no header
                // rows, so position 2 is the third row.
                childDetalList.add(childList.get(position));
                intent.putExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL", childDetalList);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // buildColumns reads childList.get(0), so this check keeps it from running on an empty
        // list; the list then stays without an adapter.
        if (childList == null || childList.size() == 0) {
            return;
        }
        ArrayList<TableColomn> data = new ArrayList<>();
        LinkedHashMap<String, String> columns = new LinkedHashMap<>();
        buildColumns(data, columns);
        BaseTableListAdapter<TableColomn> adapter = new BaseTableListAdapter<>(getActivity(), data, columns, new TableColomn());
        listView.setAdapter(adapter);
    }

    private void buildColumns(ArrayList<TableColomn> data, LinkedHashMap<String, String> columns) {
        // drop title entries from every row
        for (ArrayList<FormChildDetail> list : childList) {
            for (int i = 0; i < list.size(); i++) {
                // contains matches "title" anywhere in the name, not only whole names.
                if (list.get(i).getName().contains("title")) {
                    list.remove(i);
                    // Stepping back rechecks the entry that shifted into slot i. For example, with
                    // [a, title1, title2, b], removing title1 moves title2 to index 1, and it is
                    // removed on the next pass too.
                    i--;
                }
            }
        }
        for (ArrayList<FormChildDetail> list : childList) {
            TableColomn tableColomn = new TableColomn();
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // Keys are colomn0, colomn1, and so on by position in the filtered row;
                // fillFromMap copies them onto the TableColomn bean.
                map.put("colomn" + i, list.get(i).getValue());
                String name = list.get(i).getName();
                // names marked with "@T" become table column headers
                if (name.contains("@T")) {
                    // For example, "Amount@T" at index 2 gives header "Amount" mapped to colomn2.
                    // containsKey lets the first row that declares a header win, and LinkedHashMap
                    // keeps headers in order of first appearance.
                    name = name.substring(0,name.indexOf("@T"));
                    if (!columns.containsKey(name)) {
                        columns.put(name, "colomn" + i);
                    }
                }
            }
            BeanRefUtil.fillFromMap(tableColomn, map);
            data.add(tableColomn);
        }
        // without marked headers, show the first three fields
        if (columns.size() == 0 && childList.get(0).size() >2) {
            for (int i = 0; i < 3; i++) {
                columns.put(childList.get(0).get(i).getName(), "colomn" + i);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    // Up navigation is done only when a parent activity is declared; the item is
                    // reported as handled either way.
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
