/*
 * Pager activity with a table header row of up to ten columns that is shown only while the tab at
 * index 1 is selected. setHeaders only fills in the column text. The row's visibility is set on
 * every tab change, whether the user picks the tab or selectTab is called in code.
 */
package com.velvenor.managesystem.ui;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

/**
 * {@link BasePagerActivity} 的表格抬头扩展。
 * 需要考虑第二个fragment（index=1）选中时才显示header view。
 * <p><strong>NOTE:</strong> you must call setHeaders(String[]) to initiate the header
 * views after calling super.onCreate(Bundle) when inherit this class.</p>
 *
 */
public abstract class TableHeaderPagerActivity extends BasePagerActivity {

    /**
     * Cached header row: set by setHeaders, or looked up lazily if a tab is selected first.
     */
    public View headerView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_table_header_pager;
    }

    /**
     * Set header views
     *
     * @param headers  items for the table header
     */
    public final void setHeaders(String[] headers) {

        if (headers == null || headers.length == 0) {
            return;
        }

        // Unlike TableHeaderActivity, the row is not made visible here; the selected tab decides
        // its visibility.
        headerView = findViewById(R.id.row_table_header);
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

        // Header i fills column i+1, so at most ten headers fit.
        for (int i = 0; i < headers.length; i++) {
            headerViews[i].setVisibility(View.VISIBLE);
            headerViews[i].setText(headers[i]);
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        super.onTabSelected(tab, ft);
        // The header row is updated after the base class has switched tabs.
        updateHeaderVisibility(tab.getPosition());
    }

    /**
     * Index 1 shows the row and any other index hides it; for example, selecting tab 0 or tab 2
     * sets the row to GONE.
     */
    private void updateHeaderVisibility(int index) {

        // Covers a tab being selected before setHeaders has cached the row.
        if (headerView == null) {
            headerView = findViewById(R.id.row_table_header);
        }
        if (headerView != null) {
            if (1 == index) {
                headerView.setVisibility(View.VISIBLE);
            } else {
                headerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void selectTab(int index) {
        // Selecting a tab in code updates the header as well, because onTabSelected alone may not
        // cover this path.
        super.selectTab(index);
        updateHeaderVisibility(index);
    }
}
