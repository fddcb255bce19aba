/*
 * Binds a stage register log entry into two rows: the log name under the 关键事宜 label and the log
 * content under 对应内容, with the labels written as string literals rather than resources.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.StageRegisterOriginal;

import java.util.List;

public class StageRegistListAdapter extends BaseListAdapter {

    public StageRegistListAdapter(Context context, List mys) {
        super(context, mys);
    }

    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder holder, Object obj) {
        StageRegisterOriginal.StageRegisterContent item = (StageRegisterOriginal.StageRegisterContent) obj;
        // Both labels are fixed and set on every bind; only extraText1 and extraText2 change from
        // entry to entry.
        holder.text1.setText("关键事宜：");
        holder.text2.setText("对应内容：");

        holder.extraText1.setText(item.getLogName());
        holder.extraText2.setText(item.getLogContent());
    }

}
