package com.velvenor.managesystem.base;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.velvenor.managesystem.R;

/**
 * Holds the row layout and its ten cells in column order; index i in textViews shows field i of
 * the adapter.
 */
public class BaseTableListAdapter$ViewHolder
{
  public final LinearLayout root;
  public final TextView[] textViews;
  
  private BaseTableListAdapter$ViewHolder(LinearLayout layout, TextView[] textViews)
  {
    this.root = layout;
    this.textViews = textViews;
  }
  
  /**
   * The lookup order of the ids fixes which cell belongs to which column.
   */
  public static BaseTableListAdapter$ViewHolder create(LinearLayout layout)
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
    // The array always has ten entries; a cell missing from the layout is stored as null.
    return new BaseTableListAdapter$ViewHolder(layout, new TextView[] { textView0, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, (TextView)layout.findViewById(R.id.table_cell_10) });
  }
}
