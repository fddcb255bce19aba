/*
 * Shows the carrier's tracking page (kuaidi100) in a WebView. The web view is public so that
 * DeliveryExpressLookActivity can step back through its history.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvenor.managesystem.R;

public class DeliveryExpressLookFragment extends Fragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle("物流查询");
        webView = new WebView(getActivity());
        // Links open inside this view, so BACK can go back through them.
        webView.setWebViewClient(new WebViewClient());
        // The same settings as the tracking link of DeliveryBaseFragment.
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setJavaScriptEnabled(true);
        webView.loadUrl("http://www.kuaidi100.com/");
        return webView;
    }
}
