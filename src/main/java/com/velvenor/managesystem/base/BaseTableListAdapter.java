/*
 * Shows a list of entity objects as table rows, one text cell per column, filling each cell by
 * reading a named field of the row item through reflection. The constructor splits an ordered
 * title-to-field-name map. Titles go to the hosting table activity as headers, and field names are
 * resolved once against the sample bean's class into the shared Field array. getView reuses that
 * array for every row, copying the same fields from each item into the holder's cells in map
 * order.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.TableHeaderActivity;
import com.velvenor.managesystem.ui.TableHeaderPagerActivity;
import com.velvenor.managesystem.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通用表格数据适配器
 * 泛型，基础适配器类，可继承
 * 
 * @param <T> 数据实体类型，按字段名反射取值显示
 */
public class BaseTableListAdapter<T> extends ArrayAdapter<T> {
	/**
	 * Sample instance whose runtime class supplies the Field objects; if null, initFields resolves
	 * nothing and rows stay unfilled.
	 */
	private final T bean;
	private LayoutInflater inflater;
	/**
	 * Resolved columns in map order; stays null when initFields returns early, and getView then
	 * fills no cells.
	 */
	private Field[] fields;
	private Context context;

	public BaseTableListAdapter(Context context, List<T> objects, LinkedHashMap<String, String> initMap, final T bean) {
		super(context, 0, objects);

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.bean = bean;
		// 键为表头标题，值为实体字段名
		if (initMap.size() != 0) {
			// Iterating a LinkedHashMap keeps insertion order, so header i and field i describe
			// the same column. For example, {"姓名"→"name", "年龄"→"age"} yields headers 姓名, 年龄 and
			// cells item.name, item.age.
			List<String> initMaKeytList = new ArrayList<>();
			List<String> initMapValueList = new ArrayList<>();
			for (String key : initMap.keySet()) {
				initMaKeytList.add(key);
				initMapValueList.add(initMap.get(key));
			}
			String[] titles = initMaKeytList.toArray(new String[initMap.size()]);
			if (titles != null && titles.length != 0) {
				// Headers are set only when the context is one of these two activities; any other
				// host shows columns without titles.
				if (this.context instanceof TableHeaderActivity) {
					((TableHeaderActivity) this.context).setHeaders(titles);
				}
				if (this.context instanceof TableHeaderPagerActivity) {
					((TableHeaderPagerActivity) this.context).setHeaders(titles);
				}
			}
			String[] fields = initMapValueList.toArray(new String[initMap.size()]);
			initFields(fields);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered, and its holder is kept in the
		// tag so recycled rows skip findViewById.
		if (convertView == null) {
			View tempConvertView = convertView;
			tempConvertView = inflater.inflate(R.layout.adapter_base_table_list, parent, false);
			holder=ViewHolder.create((LinearLayout) tempConvertView);
			tempConvertView.setTag(holder);
			convertView = tempConvertView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		T bean = getItem(position);
		try {
			if (fields != null && fields.length != 0) {
				for (int i = 0; i < fields.length; i++) {
					holder.textViews[i].setVisibility(View.VISIBLE);
					// Reads from the row item, not the sample bean; a null value clears the cell
					// so a recycled row shows no stale text.
					Object obj = fields[i].get(bean);
					if (obj != null) {
						holder.textViews[i].setText(obj.toString());
					} else {
						holder.textViews[i].setText("");
					}
				}
			}
		} catch (Exception e) {
			// Failures are only printed; the row is still returned with whatever cells were set
			// before the failure.
			e.printStackTrace();
		}
		return holder.root;
	}

	private void initFields(String[] fields) {
		if (fields == null || fields.length == 0 || bean == null) {
			return;
		}
		this.fields = new Field[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				// getDeclaredField searches only the bean's own class, so inherited fields are not
				// found and throw here.
				Field field = bean.getClass().getDeclaredField(fields[i]);
				field.setAccessible(true);
				this.fields[i] = field;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.w("getFieldError");
		}
	}

	/**
	 * Caches the row root and its ten cell views, indexed 0 to 9 to match positions in the fields
	 * array.
	 */
	static class ViewHolder
	{
		public final LinearLayout root;
		public final TextView[] textViews;
		
		private ViewHolder(LinearLayout layout, TextView[] textViews)
		{
			this.root = layout;
			this.textViews = textViews;
		}
		
		public static ViewHolder create(LinearLayout layout)
		{
			TextView textView0 = (TextView)layout.findViewById(R.id.table_cell_1);
			TextView textView1 = (TextView)layout.findViewById(R.id.table_cell_2);
			TextView textView2 = (TextView)layout.findViewById(R.id.table_cell_3);
			TextView textView3 = (TextView)layout.findViewById(R.id.table_cell_4);
			TextView textView4 = (TextView)layout.findViewById(R.id.table_cell_5);
			TextView textView5 = (TextView)layout.findViewById(R.id.table_cell_6);
			TextView textView6 = (TextView)layout.findViewById(R.id.table_cell_7);
			TextView textView7 = (TextView)layout.findViewById(R.id.table_cell_8);
			TextView textView8 = (TextView)layout.findViewById(R.id.table_cell_9);
			return new ViewHolder(layout, new TextView[] { textView0, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, (TextView)layout.findViewById(R.id.table_cell_10) });
		}
	}
}
