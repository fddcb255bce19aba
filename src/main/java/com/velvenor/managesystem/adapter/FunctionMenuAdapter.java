package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.FunctionMenuInfo;

import java.util.List;

/**
 * Each item carries resource ids for its icon and name, with 0 meaning "absent", and an integer
 * count.
 */
public class FunctionMenuAdapter extends ArrayAdapter<FunctionMenuInfo > {
    private LayoutInflater inflater;
    private float defaultNameTextSize;

    public FunctionMenuAdapter(Context context, List<FunctionMenuInfo> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunctionMenuAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_function_menu, parent, false);
            holder = FunctionMenuAdapter$ViewHolder.create((RelativeLayout) convertView);
            defaultNameTextSize = holder.nameView.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (FunctionMenuAdapter$ViewHolder) convertView.getTag();
        }

        FunctionMenuInfo functionMenuInfo = getItem(position);


        // Without an icon, the icon is cleared and the text size is changed.
        if (functionMenuInfo.getPic() != 0) {
            holder.iconView.setImageResource(functionMenuInfo.getPic());
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameTextSize);
        } else {
            holder.iconView.setImageResource(0);
            holder.nameView.setTextSize(16);
        }
        // A name id of 0 clears the text.
        if (functionMenuInfo.getName()!=0) {
            holder.nameView.setText(functionMenuInfo.getName());
        } else {
            holder.nameView.setText(null);
        }

        // A count of 0 hides the badge completely rather than showing "0".
        if (functionMenuInfo.getNumber() != 0) {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(functionMenuInfo.getNumber() + "");
        } else {
            holder.numberView.setVisibility(View.GONE);
        }
        return holder.layout;
    }
}
