/*
 * Shows one reward or penalty record, read-only. The record and a "personal" or "assign" type
 * arrive in the arguments built by newInstance. onCreate reads them and sets the action bar title,
 * and onCreateView fills every field from the record. The type decides which party is shown: the
 * paying staff and organisation for "personal", and the receiving staff and organisation for
 * "assign".
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.PersonalScoreList;

/**
 * 奖惩记录详情信息Fragment
 */
public class PersonalScoreDetailFragment extends Fragment {
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE";

    private PersonalScoreList.PersonalScoreContent content;
    private TextView staffNameView;
    private TextView orgNameView;
    private TextView keypositionView;
    private TextView rewardKindView;
    private TextView remarkView;
    private TextView rewValueView;
    private TextView punValueView;
    private TextView rewardComView;
    private TextView statusView;
    private TextView regStaffView;
    private TextView regDateView;
    private TextView checkStaffView;
    private TextView checkDateView;
    private TextView typeLabelView;
    /**
     * onCreate overwrites this from the arguments before anything compares it.
     */
    private String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        content = (PersonalScoreList.PersonalScoreContent) getArguments().getSerializable(EXTRA_VALUE);
        // newInstance stores the type with putSerializable, so it is read back the same way and
        // cast to String.
        type = (String) getArguments().getSerializable(EXTRA_TYPE);
        // Any value other than "personal" or "assign" leaves the activity's existing title.
        if (type.equals("personal")) {
            getActivity().getActionBar().setTitle(R.string.detailRecord);
        } else if (type.equals("assign")) {
            getActivity().getActionBar().setTitle(R.string.rewardDetail);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_score_detail,
                parent, false);
        typeLabelView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_typeLabel);
        staffNameView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_rewardStaffName);
        orgNameView = (TextView) v.findViewById(R.id.fragment_news_detail_orgName);
        keypositionView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_name);
        rewardKindView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_rewardType);
        remarkView = (TextView) v.findViewById(R.id.fragment_news_detail_remark);
        rewValueView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_rewardSum);
        punValueView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_punishmentSum);
        rewardComView = (TextView) v.findViewById(R.id.fragment_personal_score_detail_totalScore);
        statusView = (TextView) v.findViewById(R.id.fragment_news_detail_dataStatus);
        regStaffView = (TextView) v.findViewById(R.id.fragment_news_detail_regStaff);
        regDateView = (TextView) v.findViewById(R.id.fragment_news_detail_regDate);
        checkStaffView = (TextView) v.findViewById(R.id.fragment_news_detail_auditor);
        checkDateView = (TextView) v.findViewById(R.id.fragment_news_detail_auditDate);

        // The personal list queries by the current user as inStaffId, so in "personal" mode the
        // other party shown is the pay side. In "assign" mode the in side is shown instead. The
        // labels swap to match.
        if (type.equals("personal")) {
            typeLabelView.setText(R.string.rewardStaff);
            staffNameView.setText(content.getPayStaffName());
            orgNameView.setText(content.getPayOrgName());
        } else if (type.equals("assign")) {
            typeLabelView.setText(R.string.personalStaff);
            staffNameView.setText(content.getInStaffName());
            orgNameView.setText(content.getInOrgName());
        }
        // The remaining fields are the same for both types.
        keypositionView.setText(content.getKeypositionName());
        rewardKindView.setText(content.getRewardKindName());
        remarkView.setText(content.getRemark());
        rewValueView.setText(content.getRewValue());
        punValueView.setText(content.getPunValue());
        rewardComView.setText(content.getRewardCom());

        // Maps status codes to display strings: publish to R.string.end, new to R.string.edit and
        // submit to R.string.check. Any other code keeps the layout's default text, and
        // getDataStatus must be non-null.
        if (content.getDataStatus().equals("publish")) {
            statusView.setText(R.string.end);
        }
        if (content.getDataStatus().equals("new")) {
            statusView.setText(R.string.edit);
        }
        if (content.getDataStatus().equals("submit")) {
            statusView.setText(R.string.check);
        }
        regStaffView.setText(content.getRegStaffName());
        regDateView.setText(content.getRegDate());
        checkStaffView.setText(content.getCheckStaffName());
        checkDateView.setText(content.getCheckDate());
        return v;
    }

    /**
     * Pairs with the reads in onCreate. The record goes into the bundle through putSerializable,
     * so its type must be Serializable.
     */
    public static Fragment newInstance(PersonalScoreList.PersonalScoreContent content, String type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, content);
        args.putSerializable(EXTRA_TYPE, type);
        Fragment fragment = new PersonalScoreDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up is handled, and it navigates only when a parent activity is declared, the same
        // check used to show the arrow.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
