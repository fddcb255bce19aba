/*
 * Shows one point of interest on a 2D AMap map and offers to start navigation to it in the AMap
 * client app. The PoiItem goes from newInstance through the fragment arguments into the poiItem
 * field in onCreate, and onCreateView draws it as a single-item overlay. Tapping the marker's info
 * window or the share menu item opens a confirm dialog that targets this fragment. Its OK result
 * reaches onActivityResult, which builds a route URI to the point's coordinates. The lifecycle
 * methods forward each event to the MapView.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends Fragment implements AMap.OnInfoWindowClickListener,AMap.OnMapLoadedListener{
    private MapView mapView;
    private AMap map;
    private PoiItem poiItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_location,container,false);
        mapView=(MapView)v.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // Setup runs only while map is null, so only the first onCreateView of this instance wires
        // the listeners and draws the overlay.
        if (map==null){
            map=mapView.getMap();
            map.setOnMapLoadedListener(this);
            map.setOnInfoWindowClickListener(this);
            map.clear();
            List<PoiItem> poiItems=new ArrayList<>();
            poiItems.add(poiItem);
            // The overlay takes a list, so the single poiItem is wrapped in a one-element list;
            // removeFromMap drops any markers the overlay had already placed before adding them
            // again.
            PoiOverlay poiOverlay=new PoiOverlay(map,poiItems);
            poiOverlay.removeFromMap();
            poiOverlay.addToMap();
            poiOverlay.zoomToSpan();
            // zoomToSpan moves the camera to the item, and the fixed zoom level 15 then replaces
            // the level it chose.
            map.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
        return v;
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity())!=null){
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.search_location);
        // Read before super.onCreate; onCreateView runs later and needs poiItem to be set already.
        poiItem=getArguments().getParcelable("com.velvenor.managesystem.ui.EXTRA_NAME");
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume(){
        super.onResume();
        // The MapView gets each lifecycle callback (resume, pause, save, destroy) from the
        // fragment, as the map SDK's MapView expects.
        mapView.onResume();
    }
    @Override
    public void onPause(){
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.location_maps, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean result;
        switch (item.getItemId()){
            // Home finishes the activity instead of navigating up; share opens the same confirm
            // dialog as an info-window tap.
            case android.R.id.home:getActivity().finish();result=true;break;
            case R.id.location_share:showConfirmDialog();result=true;break;
            default:result=super.onOptionsItemSelected(item);break;
        }
        return result;
    }
    public static Fragment newInstance(PoiItem poiItem){
        Bundle args=new Bundle();
        args.putParcelable("com.velvenor.managesystem.ui.EXTRA_NAME",poiItem);
        Fragment fragment=new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMapLoaded() {
        // Once the map has loaded, opens the info window of each marker on screen, so the item's
        // title shows without a tap.
        List<Marker> markers=map.getMapScreenMarkers();
        if (markers!=null&&markers.size()>0){
            for (int i=0;i<markers.size();i++){
                markers.get(i).showInfoWindow();
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        showConfirmDialog();
    }
    private void showConfirmDialog(){
        FragmentManager fm=getActivity().getSupportFragmentManager();
        BaseConfirmDialogFragment dialog= BaseConfirmDialogFragment
                .ofHint(R.string.dialog_confirm_share_map);
        // Setting this fragment as the target sends the dialog's result to onActivityResult here.
        dialog.setTargetFragment(LocationFragment.this,0);
        dialog.show(fm,"");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==Activity.RESULT_OK){
            //判断是否安装高德地图客户端
            double endPoint_latitude=poiItem.getLatLonPoint().getLatitude();
            double endPoint_longitude=poiItem.getLatLonPoint().getLongitude();
            // The URI asks the AMap app for a route to the item's latitude and longitude, with the
            // item title URL-encoded as the destination name.
            Intent intent=new Intent();
            intent.setData(
                    Uri.parse("androidamap://route?sourceApplication=示例ERP+" +
                            " &dlat="+endPoint_latitude+"&dlon="+endPoint_longitude+"&dname="+
                    Uri.encode(poiItem.getTitle())+"&dev=0&m=0&t=1&showType=1"));
            // resolveActivity returns null when no installed app handles the androidamap URI, and
            // then only a toast is shown.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null){
                startActivity(intent);
            }else {
                Toast.makeText(getActivity(),R.string.text_unGet_apk, Toast.LENGTH_SHORT).show();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
