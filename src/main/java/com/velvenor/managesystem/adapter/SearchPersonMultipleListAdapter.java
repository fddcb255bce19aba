/*
 * Lists staff entries, each with a checkbox, for picking several people. Check state lives in one
 * static map keyed by each entry's toString, and the map holds only checked keys. Every instance
 * of the adapter shares that map. On each bind the entry's key is written into the checkbox tag,
 * the box is restored from the map, and a listener is attached that adds or removes that key.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPersonMultipleListAdapter extends ArrayAdapter<AttendanceSummaryStaffDialog.SummaryStaff> {
    private LayoutInflater inflater;
    /**
     * Static, so selections persist across adapter instances until their keys are removed. Entries
     * whose toString is equal share one state.
     */
    static Map<String, Boolean> checkedStates = new HashMap();

    /**
     * Returning false keeps AdapterView from swapping in its empty view when there are no staff
     * entries.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    public SearchPersonMultipleListAdapter(Context context, List<AttendanceSummaryStaffDialog.SummaryStaff> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.item_search_person_multiple, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        AttendanceSummaryStaffDialog.SummaryStaff item = getItem(position);
        holder.nameView.setText(item.getName());
        holder.deptView.setText(item.getDeptName());

        // The tag must be set before setChecked. The listener still attached from the row's
        // earlier bind reads its key from the tag, so the restored state is written back under the
        // current entry rather than the previous one.
        holder.checkBox.setTag(item.toString());
        if (checkedStates != null && checkedStates.containsKey(item.toString())) {
            holder.checkBox.setChecked(checkedStates.get(item.toString()));
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

        return holder.root;
    }

    /**
     * Unchecking removes the key, so presence in the map means the entry is checked.
     */
    public static boolean isChecked(String tag) {
        return checkedStates != null && checkedStates.containsKey(tag);
    }

    static class ViewHolder {
        public final CheckBox checkBox;
        public final TextView deptView;
        public final TextView nameView;
        public final LinearLayout root;

        private ViewHolder(LinearLayout root, TextView nameView, TextView deptView, CheckBox deptCheckBox) {
            this.root = root;
            this.nameView = nameView;
            this.deptView = deptView;
            this.checkBox = deptCheckBox;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameView = (TextView) root.findViewById(R.id.tv_name);
            TextView deptView = (TextView) root.findViewById(R.id.tv_deptName);
            CheckBox deptCheckBox = (CheckBox) root.findViewById(R.id.cb_name);
            return new ViewHolder(root, nameView, deptView, deptCheckBox);
        }
    }

    static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private String tag;
        final SearchPersonMultipleListAdapter adapter;

        CheckedChangeListener(SearchPersonMultipleListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The key is read from the button's tag when the event fires, not at construction, so
            // the listener follows whichever entry the row currently shows.
            this.tag = buttonView.getTag().toString();
            if (isChecked) {
                SearchPersonMultipleListAdapter.checkedStates.put(this.tag, Boolean.valueOf(isChecked));
            } else {
                SearchPersonMultipleListAdapter.checkedStates.remove(this.tag);
            }
        }
    }
}
