package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the four text views of one plan approval row.
 */
class PlanApproveAdapter$ViewHolder {

    public final LinearLayout rootView;

    public final TextView planContentView;

    public final TextView excNameView;

    public final TextView planDateView;

    public final TextView planStatusView;

    /**
     * The parameter order differs from the field order: status comes before date. Callers must
     * pass the views in this order, or the date and status end up in each other's fields.
     */
    private PlanApproveAdapter$ViewHolder(
            LinearLayout rootView
            , TextView planContentView
            , TextView excNameView
            , TextView planStatusView
            , TextView planDateView
    ) {
        this.rootView = rootView;
        this.planContentView = planContentView;
        this.excNameView = excNameView;
        this.planDateView = planDateView;
        this.planStatusView = planStatusView;
    }

    /**
     * All four children are looked up by id. The date and status views are then passed in the
     * order the constructor expects.
     */
    public static PlanApproveAdapter$ViewHolder bind(LinearLayout rootView) {
        TextView planContentView = (TextView) rootView.findViewById(R.id.planContentView);

        TextView excNameView = (TextView) rootView.findViewById(R.id.excNameView);

        TextView planDateView = (TextView) rootView.findViewById(R.id.planDateView);

        TextView planStatusView = (TextView) rootView.findViewById(R.id.planStatusView);
        // the constructor takes the status view before the date view
        return new PlanApproveAdapter$ViewHolder(rootView
                , planContentView
                , excNameView
                , planStatusView,planDateView
        );
    }
}
