package com.velvenor.managesystem.adapter;

import android.widget.CompoundButton;

/**
 * Mirrors a checkbox change into the shared checked map, under the key stored in the box's tag.
 */
class SearchPersonMultipleListAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    private String tag;
    final SearchPersonMultipleListAdapter adapter;

    SearchPersonMultipleListAdapter$1(SearchPersonMultipleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.tag = buttonView.getTag().toString();
        if (isChecked) {
            // Put when checked and remove when unchecked, so the map never holds false.
            SearchPersonMultipleListAdapter.checkedStates.put(this.tag, Boolean.valueOf(isChecked));
        } else {
            SearchPersonMultipleListAdapter.checkedStates.remove(this.tag);
        }
    }
}
