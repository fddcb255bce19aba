/*
 * Shows a new TravelReimburseDetailFragment, made in createFragment, as the screen's only content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AddTravelReimburseActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new TravelReimburseDetailFragment();
    }

}
