/*
 * Hosts a LocationFragment and passes it the PoiItem that the starting intent carries under the
 * EXTRA_NAME key.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.amap.api.services.core.PoiItem;

public class LocationActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        Intent intent = getIntent();
        PoiItem poiItem = intent.getParcelableExtra("com.velvenor.managesystem.ui.EXTRA_NAME");
        return LocationFragment.newInstance(poiItem);
    }
}
