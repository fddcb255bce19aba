/*
 * Shows one knowledge announcement read from a serialized KnowledgeAnnounceDetail passed in the
 * arguments. onCreate copies the detail's fields into Strings, and onCreateView fills the labels
 * and renders the content as HTML in a WebView. Tapping the file name opens
 * ExtraDownLoadDialogFragment for the attachment path. Every field is optional: an empty value
 * leaves the layout's default text in place.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.utils.LogUtil;

public class KnowledgeAnnounceDetailFragment extends Fragment implements View.OnClickListener
{
    private TextView           docKindNameView;
    private String             docKindName;
    private WebView            contentView;
    private String             docContentDesc;
    private TextView           keyWordsView;
    private String             docKeyWords;
    private TextView           readRangeView;
    private String             readRangeName;
    private TextView           regDeptView;
    private String             regDeptName;
    private TextView           regStaffView;
    private String             regStaffName;
    private TextView           regDateView;
    private String             regDate;
    private TextView           filePathView;
    private String             filePath;
    /**
     * Assigned in onCreate by casting the host, so the host activity must extend
     * BaseVolleyActivity or onCreate throws ClassCastException.
     */
    private BaseVolleyActivity activity;
    /**
     * Shared key: newInstance stores the detail under it, and KnowledgeAnnounceListFragment and
     * KnowledgeAnnounceDetailActivity use it for the intent extra.
     */
    public final static String EXTRA_VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.label_knowledgeAnnounce);
        // A null detail leaves every String null, so onCreateView shows the bare layout.
        KnowledgeAnnounceList.KnowledgeAnnounceDetail detail = (KnowledgeAnnounceList.KnowledgeAnnounceDetail) getArguments().getSerializable(EXTRA_VALUE);
        if (detail != null)
        {
            docKindName = detail.getDocKindName();
            docContentDesc = detail.getDocContentDesc();
            docKeyWords = detail.getDocKeyWords();
            readRangeName = detail.getReadRangeName();
            regDeptName = detail.getRegDeptName();
            regStaffName = detail.getRegStaffName();
            regDate = detail.getRegDate();
            filePath = detail.getFilePath();
            // Logs the content, key words and department through LogUtil.logError for inspection.
            LogUtil.logError("mConstruction===" + docContentDesc);
            LogUtil.logError("mkeyWords===" + docKeyWords);
            LogUtil.logError("mDepartment===" + regDeptName);
        }
        activity = (BaseVolleyActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_knowledge_announce_detail, container, false);
        docKindNameView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_type);
        contentView = (WebView)v.findViewById(R.id.fragment_knowledge_announce_detail_content);
        keyWordsView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_keyWords);
        readRangeView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_readRange);
        regDeptView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_dept);
        regStaffView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_proposer);
        regDateView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_date);
        filePathView = (TextView)v.findViewById(R.id.fragment_knowledge_announce_detail_fileName);
        if (!TextUtils.isEmpty(docKindName))
        {
            docKindNameView.setText(docKindName);
        }
        // The content string is rendered as text/html in utf-8 against the server address, with
        // no history URL.
        if (! TextUtils.isEmpty(docContentDesc))
        {
            contentView.loadDataWithBaseURL(ApiConst.buildUrl("/"), docContentDesc, "text/html", "utf-8", null);
        }
        if (! TextUtils.isEmpty(docKeyWords))
        {
            keyWordsView.setText(docKeyWords);
        }
        if (! TextUtils.isEmpty(readRangeName))
        {
            readRangeView.setText(readRangeName);
        }
        if (! TextUtils.isEmpty(regDeptName))
        {
            regDeptView.setText(regDeptName);
        }
        if (! TextUtils.isEmpty(regStaffName))
        {
            regStaffView.setText(regStaffName);
        }
        if (!TextUtils.isEmpty(regDate))
        {
            regDateView.setText(regDate);
        }
        if (!TextUtils.isEmpty(filePath))
        {
            // Shows only the part after the last slash: "docs/2/report.pdf" gives "report.pdf". A
            // path with no slash gives lastIndexOf -1, so the substring starts at 0 and the whole
            // path is shown.
            String fileName = filePath.substring(filePath.lastIndexOf("/")+1, filePath.length());
            filePathView.setText(fileName);
        }
        // The listener is attached even when no file path was given.
        filePathView.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fragment_knowledge_announce_detail_fileName:
                // The dialog receives an empty first argument and the full path, not the shortened
                // file name.
                ExtraDownLoadDialogFragment dialogFragment =
                        ExtraDownLoadDialogFragment.newInstance("", filePath);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Only the up button is handled here, and only when the activity declares a parent; the result
     * of super is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The detail must be Serializable to fit in the Bundle; onCreate reads it back under
     * EXTRA_VALUE.
     */
    public static Fragment newInstance(KnowledgeAnnounceList.KnowledgeAnnounceDetail detail)
    {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, detail);
        KnowledgeAnnounceDetailFragment fragment = new KnowledgeAnnounceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
