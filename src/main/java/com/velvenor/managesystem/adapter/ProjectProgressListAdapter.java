package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.ProjectProgressOriginal.ProjectProgressSuper;

import java.util.ArrayList;

/**
 * Shows one stage progress row: stage, person in charge, planned and actual start and end. A
 * stage that has child stages shows a "下级阶段" row; tapping it hands the stage's code and name to
 * the CallBack, which loads that stage's children.
 */
public class ProjectProgressListAdapter extends BaseListAdapter<ProjectProgressSuper> {
    public interface CallBack {
        void onStageSelected(String stageCode, String stageName);
    }

    private CallBack callBack;

    public ProjectProgressListAdapter(Context context, ArrayList<ProjectProgressSuper> datas, CallBack callBack) {
        super(context, datas);
        this.callBack = callBack;
    }

    @Override
    public void bindView(int position, ViewHolder holder, final ProjectProgressSuper item) {
        holder.text1.setText(R.string.stage);
        holder.extraText1.setText(item.getStageName());
        holder.text2.setText(R.string.responsibleManager);
        holder.extraText2.setText(item.getChargeManName());
        holder.text3.setText(R.string.label_jiaban_PlanStartTime);
        holder.extraText3.setText(item.getPlanSTime());
        holder.text4.setText(R.string.label_jiaban_PlanEndTime);
        holder.extraText4.setText(item.getPlanETime());
        holder.text5.setText(R.string.label_jiaban_actStartTime);
        holder.extraText5.setText(item.getActSTime());
        holder.text6.setText(R.string.label_jiaban_actEndTime);
        holder.extraText6.setText(item.getActETime());
        boolean hasChildren = item.getChildren() != null && !item.getChildren().isEmpty();
        holder.text7.setText(hasChildren ? "下级阶段 >" : "");
        holder.row7.setOnClickListener(hasChildren ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onStageSelected(item.getStageCode(), item.getStageName());
            }
        } : null);
    }
}
