/*
 * Shows delegated tasks as list rows with content, estimated date, the person in charge and a
 * completion rate. getView reuses rows through a ViewHolder kept in the view tag, then binds the
 * item's texts, reformatting the date with DateUtil. Row colours depend on the rate text alone:
 * exactly "100%" greys the task and highlights the rate, and any other value restores the default
 * look.
 */
package com.velvenor.managesystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.DelegateTaskContent;
import com.velvenor.managesystem.utils.DateUtil;

import java.text.ParseException;
import java.util.List;

/*
 * 委派任务列表适配器
 */

@SuppressLint("ResourceAsColor")
public class DelegateTaskListAdapter extends ArrayAdapter<DelegateTaskContent> {
	private LayoutInflater inflater;

	public DelegateTaskListAdapter(Context context,
			List<DelegateTaskContent> list) {
		// Resource 0 is passed because getView inflates its own layout instead of relying on
		// ArrayAdapter's default row.
		super(context, 0, list);
		inflater = LayoutInflater.from(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is given; the holder stored as the tag
		// lets later calls skip the lookups, and the cast needs a LinearLayout root.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_delegate_task,
					parent, false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DelegateTaskContent item = getItem(position);

		// 任务
		holder.contentView.setText(item.getPlanContentDesc());

		// 日期
		try {
			// The date is reformatted to yyyy-MM-dd. On a ParseException the trace is printed and
			// dateView is cleared for this item.
			holder.dateView.setText(DateUtil.convertPattern(item.getPlanEsteTime(),"yyyy-MM-dd").toString());
		} catch (ParseException e) {
			holder.dateView.setText("");
			e.printStackTrace();
		}

		// 负责人
		holder.execManView.setText(item.getExcManName());

		// 完成率
		if (item.getRateCurrent().equals("")) {
			holder.rateView.setText("0%");
		} else {
			holder.rateView.setText(item.getRateCurrent());
		}

		// 完成率颜色
		if (item.getRateCurrent().equals("100%")) {
			// 完成率等于100%字体颜色变灰
			holder.contentView.setTextColor(this.getContext().getResources()
					.getColor(R.color.gray));
			holder.dateView.setTextColor(this.getContext().getResources()
					.getColor(R.color.gray));
			holder.execManView.setTextColor(this.getContext().getResources()
					.getColor(R.color.gray));
			holder.rateView.setTextColor(this.getContext().getResources()
					.getColor(R.color.green));
			holder.rateView.setBackgroundColor(this.getContext().getResources()
					.getColor(R.color.md_deep_purple_100));
		} else {
			holder.contentView.setTextColor(Color.BLACK);
			holder.dateView.setTextColor(Color.GRAY);
			holder.execManView.setTextColor(Color.GRAY);
			holder.rateView.setTextColor(this.getContext().getResources()
					.getColor(R.color.md_white_1000));
			holder.rateView.setBackgroundColor(this.getContext().getResources()
					.getColor(R.color.dBlue));
		}

		return holder.rootView;
	}

	static class ViewHolder {
		public final LinearLayout rootView;
		public final TextView contentView;
		public final TextView dateView;
		public final TextView rateView;
		public final TextView execManView;

		private ViewHolder(LinearLayout rootView, TextView contentView,
				TextView dateView, TextView rateView, TextView execManView) {
			this.rootView = rootView;
			this.contentView = contentView;
			this.dateView = dateView;
			this.rateView = rateView;
			this.execManView = execManView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			TextView contentView = (TextView) rootView
					.findViewById(R.id.textview_planContent);
			TextView dateView = (TextView) rootView
					.findViewById(R.id.textview_planEsteTime);
			TextView rateView = (TextView) rootView
					.findViewById(R.id.textview_planCurrentRate);
			TextView execManView = (TextView) rootView
					.findViewById(R.id.textview_execManName);

			return new ViewHolder(rootView, contentView, dateView, rateView,
					execManView);
		}
	}
}
