/*
 * Shows a single network image in a zoomable GestureImageView that fills the screen. The URL comes
 * from the host activity's intent extra, and Volley's shared ImageLoader from RequestManager
 * fetches the image, showing one drawable while loading and another on failure.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.utils.LogUtil;
import com.polites.android.GestureImageView;

public class ImageFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watch_image, container, false);
        GestureImageView ivImage = (GestureImageView) view.findViewById(R.id.imageViewWatchImage);
        ivImage.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The image opens already zoomed to twice its fitted size.
        ivImage.setStartingScale(2.0F);
        // The URL is read from the host activity's intent, not from fragment arguments, so the
        // starting activity must carry this extra.
        String url = getActivity().getIntent().getStringExtra("com.velvenor.managesystem.Fragment.IMAGE_RUL");
        LogUtil.logNotice("image cache url=" + url);
        // getImageListener shows default_guide_menu until the image arrives and
        // connection_exception if loading fails.
        RequestManager.getImageLoader().get(url,
                ImageLoader.getImageListener(ivImage, R.drawable.default_guide_menu, R.drawable.connection_exception));
        return view;
    }
}
