/*
 * Shows one announcement from a serialized AnnounceMentDetail in the arguments: its HTML content
 * in a WebView and, when present, an attachment name that opens ExtraDownLoadDialogFragment for
 * the file path. onCreate copies the fields, and onCreateView fills the views. The whole
 * attachment row is hidden when there is no file name.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.LatestAnnounceMent;

public class LatestAnnounceMentDetailFragment extends Fragment implements View.OnClickListener
{
    private String             content;
    private String             filePath;
    private String             fileOriginalName;
    private TextView           fileNameView;
    private WebView            contentView;
    private LinearLayout       fileLayout;
    private LatestAnnounceMent.AnnounceMentDetail    detail;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // Only enabling the up arrow depends on API level 11; the title line below calls
        // getActionBar() regardless.
        if (Build.VERSION.SDK_INT >= 11)
        {
            if (NavUtils.getParentActivityName(getActivity()) != null)
            {
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        getActivity().getActionBar().setTitle(R.string.label_latestAnnounceMent);
        // The key must match the one newInstance writes; a null detail leaves content, filePath
        // and fileOriginalName null.
        detail = (LatestAnnounceMent.AnnounceMentDetail) getArguments()
                .getSerializable("announceMentDetail");
        if (detail != null)
        {
            content = detail.getContent();
            filePath = detail.getFilePath();
            fileOriginalName = detail.getFileOriginalName();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_latest_announce_ment_detail, container, false);
        fileNameView = (TextView) v.findViewById(R.id.fragment_latest_announce_ment_detail_fileName);
        contentView = (WebView) v.findViewById(R.id.fragment_latest_announce_ment_detail_content);
        fileLayout = (LinearLayout) v.findViewById(R.id.fragment_latest_announce_ment_detail_fileLayout);
        // Loaded even when content is null or empty, against the server address as the base URL.
        contentView.loadDataWithBaseURL(ApiConst.buildUrl("/"), content, "text/html", "utf-8", null);

        if (! TextUtils.isEmpty(fileOriginalName))
        {
            // A name equal to "(null)" in any letter case shows blank text but keeps the row
            // visible and clickable.
            if ("(null)".equalsIgnoreCase(fileOriginalName))
            {
                fileNameView.setText("");
            }
            else
            {
                // The three tabs indent the name inside its row.
                fileNameView.setText("\t\t\t" + fileOriginalName);
            }
            fileNameView.setOnClickListener(this);
        }
        else
        {
            fileLayout.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onClick(View v)
    {
        // Any click opens the download dialog with the stored path and an empty first argument;
        // only the file name view has this listener.
        ExtraDownLoadDialogFragment dialogFragment = ExtraDownLoadDialogFragment.newInstance("", filePath);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up button is consumed and reports true; every other item defers to super.
        boolean rc = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }
        return rc;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are dropped without reaching super.
        if (resultCode == Activity.RESULT_OK)
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static Fragment newInstance(LatestAnnounceMent.AnnounceMentDetail announceMentDetail)
    {
        Bundle args = new Bundle();
        args.putSerializable("announceMentDetail", announceMentDetail);
        LatestAnnounceMentDetailFragment fragment = new LatestAnnounceMentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
