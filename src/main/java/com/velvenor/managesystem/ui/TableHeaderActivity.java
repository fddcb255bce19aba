/*
 * Base for single-fragment activities whose fixed layout starts with a header row of up to ten
 * columns. Subclasses call setHeaders after super.onCreate, once the layout's views exist.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Super class for those Activity which have a child Fragment
 * and the first line is table headers.
 * <p><strong>NOTE:</strong> you should call setHeaders(String[]) to initiate the header
 * views after calling super.onCreate(Bundle) when inherit this class.</p>
 *
 */
public abstract class TableHeaderActivity extends SingleFragmentActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_table_header_fragment;
    }

    /**
     * Set header views
     *
     * @param headers items for the table header
     */
    public final void setHeaders(String[] headers) {

        // A null or empty array leaves the header row in its layout state.
        if (headers == null || headers.length == 0) {
            return;
        }

        View header = findViewById(R.id.row_table_header);
        // The row is made visible only once there is at least one header.
        header.setVisibility(View.VISIBLE);
        TextView headerViews[] = new TextView[10];
        headerViews[0] = (TextView) findViewById(R.id.tv_header_column1);
        headerViews[1] = (TextView) findViewById(R.id.tv_header_column2);
        headerViews[2] = (TextView) findViewById(R.id.tv_header_column3);
        headerViews[3] = (TextView) findViewById(R.id.tv_header_column4);
        headerViews[4] = (TextView) findViewById(R.id.tv_header_column5);
        headerViews[5] = (TextView) findViewById(R.id.tv_header_column6);
        headerViews[6] = (TextView) findViewById(R.id.tv_header_column7);
        headerViews[7] = (TextView) findViewById(R.id.tv_header_column8);
        headerViews[8] = (TextView) findViewById(R.id.tv_header_column9);
        headerViews[9] = (TextView) findViewById(R.id.tv_header_column10);

        // Header i fills column i+1, so at most ten headers fit; with three headers, only columns
        // 1–3 are shown and columns 4–10 keep their layout state.
        for (int i = 0; i < headers.length; i++) {
            headerViews[i].setVisibility(View.VISIBLE);
            headerViews[i].setText(headers[i]);
        }
    }
}
