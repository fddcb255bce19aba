/*
 * Lists certificate types, each row showing getCertificateName() next to a check box, and records
 * which rows the user has ticked. Ticks live in checkedStates, keyed by list position, rather than
 * in the views, because row views are recycled. getView restores each box from the map, and
 * isChecked lets callers query it.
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
import com.velvenor.managesystem.entity.CertificateTypeContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeListAdapter extends ArrayAdapter<CertificateTypeContent>{
    private LayoutInflater inflater;
    /**
     * Only ticked positions are stored, always mapped to true. Keys are positions, not items:
     * ticking row 3 gives {3=true}, and unticking removes key 3.
     */
    Map<Integer,Boolean> checkedStates=new HashMap<Integer,Boolean>();
    public TypeListAdapter(Context context, List<CertificateTypeContent> datas) {
        super(context, 0, datas);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            View view=inflater.inflate(R.layout.item_certificatetype_list_view, parent, false);
            holder =ViewHolder.create((LinearLayout)view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        CertificateTypeContent item=getItem(position);
        holder.nameView.setText(item.getCertificateName());
        // The tag is set before setChecked so that a listener left on a recycled box reads this
        // row's position. The state that listener writes then matches what the map already holds.
        holder.checkBox.setTag(position);

        if(checkedStates!=null && checkedStates.containsKey(position)){
            holder.checkBox.setChecked(checkedStates.get(position));
        }else{
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            int pos;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read from the tag at click time, not captured from the enclosing
                // getView call.
                pos=Integer.parseInt(buttonView.getTag().toString());
                if(isChecked){
                    checkedStates.put(pos, isChecked);
                }else{
                    checkedStates.remove(pos);
                }
            }
        });
        return holder.root;
    }

    public final boolean isChecked(int position) {
        // A position that was never ticked, or was ticked and then unticked, is absent from the
        // map and gives false.
        return   checkedStates!=null && checkedStates.containsKey(position);
    }

    @Override
    public boolean isEmpty() {
        // Always false, so a list bound to this adapter never shows its empty view.
        return false;
    }

    static class ViewHolder{
        public final LinearLayout root;
        public final TextView nameView;
        public final CheckBox checkBox;

        private ViewHolder(LinearLayout root, TextView nameView,CheckBox checkBox) {
            this.root = root;
            this.nameView = nameView;
            this.checkBox=checkBox;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameView=(TextView)root.findViewById(R.id.textName);
            CheckBox checkBox=(CheckBox)root.findViewById(R.id.checkBox);
            return new ViewHolder(root, nameView,checkBox);
        }
    }
}
