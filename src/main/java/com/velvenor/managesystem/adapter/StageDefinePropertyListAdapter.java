/*
 * Binds a stage property entry into three label/value rows: its name, its edit kind and its value.
 * The edit kind code is shown as a word: "01" as text (文字), "02" as date (日期) and "03" as document
 * (文档).
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.StageDefinePropertyOriginal;

import java.util.List;
import com.velvenor.managesystem.R;

public class StageDefinePropertyListAdapter extends BaseListAdapter {

    public StageDefinePropertyListAdapter(Context context, List mys) {
        super(context, mys);
    }

    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder holder, Object obj) {
        StageDefinePropertyOriginal.StageDefinePropertyContent item = (StageDefinePropertyOriginal.StageDefinePropertyContent) obj;
        holder.text1.setText(R.string.label_stage_property_name);
        holder.text2.setText(R.string.label_stage_property_edit_kind);
        holder.text3.setText(R.string.label_stage_property_value);

        holder.extraText1.setText(item.getSdefpropName());
        // Any other code, including null, leaves the edit-kind text view unchanged. On these
        // digit-only codes, equalsIgnoreCase behaves the same as equals.
        if ("01".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.extraText2.setText("文字");
        } else if ("02".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.extraText2.setText("日期");
        } else if ("03".equalsIgnoreCase(item.getSdefpropEditKind())) {
            holder.extraText2.setText("文档");
        }
        holder.extraText3.setText(item.getSdefpropValue());
    }
}
