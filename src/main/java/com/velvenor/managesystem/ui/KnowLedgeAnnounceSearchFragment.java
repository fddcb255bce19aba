/*
 * Provides the filter form for the knowledge announcement list: a start date, an end date, a type
 * and key words. Initial values come from the arguments built by newInstance, and empty dates are
 * replaced by defaults. Tapping either date opens a date dialog whose pick comes back through
 * onActivityResult under request code 0 for the start or 1 for the end. The save menu item checks
 * the date range and, if it passes, returns all four trimmed values to the calling activity with
 * RESULT_OK and finishes it, so KnowledgeAnnounceListFragment can read them back.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;

public class KnowLedgeAnnounceSearchFragment extends Fragment implements View.OnClickListener
{
    /**
     * The views hold the live values; the four String fields below only carry the initial
     * arguments into onCreateView.
     */
    private TextView           startDateView;
    private TextView           endDateView;
    private EditText           typeEdit;
    private EditText           keyWordsEdit;
    private String             startDate;
    private String             endDate;
    private String             type;
    private String             keyWords;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.label_knowLedgeAnnounceSearchTitle);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance. The type is read under EXTRA_TYPE, the key KnowledgeAnnounceListFragment
        // uses when it opens the search screen.
        startDate = getArguments().getString(KnowledgeAnnounceListFragment.EXTRA_START_DATE);
        endDate = getArguments().getString(KnowledgeAnnounceListFragment.EXTRA_END_DATE);
        type = getArguments().getString(KnowledgeAnnounceListFragment.EXTRA_TYPE);
        keyWords = getArguments().getString(KnowledgeAnnounceListFragment.EXTRA_KEY_WORDS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_know_ledge_announce_search, container, false);
        startDateView  = (TextView) v.findViewById(R.id.fragment_know_ledge_announce_search_startDate);
        endDateView = (TextView) v.findViewById(R.id.fragment_know_ledge_announce_search_overDate);
        typeEdit = (EditText) v.findViewById(R.id.fragment_know_ledge_announce_search_type);
        keyWordsEdit = (EditText) v.findViewById(R.id.fragment_know_ledge_announce_search_keyWord);
        // Both defaults are computed every time, though each is used only when the matching
        // argument is empty; the end date defaults to today in yyyy-MM-dd form.
        String mStartDate = MyDateUtil.getDefaultStartDate();
        String currentDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
        if (TextUtils.isEmpty(startDate))
        {
            startDateView.setText(mStartDate);
        }
        else
        {
            startDateView.setText(startDate);
        }
        if (TextUtils.isEmpty(endDate))
        {
            endDateView.setText(currentDate);
        }
        else
        {
            endDateView.setText(endDate);
        }

        // Type and key words keep the layout's own content when empty, unlike the dates, which
        // always receive a value.
        if (! TextUtils.isEmpty(type))
        {
            typeEdit.setText(type);
        }
        if (! TextUtils.isEmpty(keyWords))
        {
            keyWordsEdit.setText(keyWords);
        }

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        return  v;
    }

    /**
     * The date views carry different IDs, which select request code 0 for the start date and 1 for
     * the end date; any other view is ignored.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fragment_know_ledge_announce_search_startDate:
                Date date = new Date();
                showDatePicker(0);
                break;
            case R.id.fragment_know_ledge_announce_search_overDate:
                date = new Date();
                showDatePicker(1);
                break;
            default:
                break;
        }
    }

    /**
     * The request code passed to setTargetFragment is what lets onActivityResult tell which date
     * view to fill; both codes build the same dialog.
     */
    private void showDatePicker(int requestCode)
    {
        DialogFragment datePickDialog = null;
        switch (requestCode)
        {
            case 0:
                datePickDialog = new BaseYMDTimeDialogFragment();
                break;
            case 1:
                datePickDialog = new BaseYMDTimeDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        datePickDialog.setTargetFragment(this , requestCode);
        datePickDialog.show(fm , "");
    }

    /**
     * Only RESULT_OK is handled. The dialog's Date arrives under
     * "com.velvenor.managesystem.ui.extra_date" and is written back in yyyy-MM-dd form; a missing
     * intent leaves the view unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 0)
            {
                if (data != null)
                {
                    Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                    String startDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                    startDateView.setText(startDate);
                }
            }
            // Only a non-null end-date result skips the super call; every other RESULT_OK result,
            // including the start-date case handled above, is also passed to super.
            if (requestCode == 1 && data != null)
            {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String endDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                endDateView.setText(endDate);
            }
            else
            {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_base, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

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
            // Values are re-read from the views, so what gets returned is a date picked in the
            // dialog or an edited field, not the initial arguments.
            case R.id.menu_edit:
                String startDate = startDateView.getText().toString().trim();
                String endDate = endDateView.getText().toString().trim();
                String type = typeEdit.getText().toString().trim();
                String keyWords = keyWordsEdit.getText().toString().trim();
                // When MyDateUtil.checkDateRange rejects the pair, a toast is shown and the screen
                // stays open with nothing returned.
                if (! MyDateUtil.checkDateRange(startDate, endDate))
                {
                    ToastUtil.showToastById(R.string.hint_overTimeEarlyStartTime);
                    break;
                }
                Intent i = new Intent();
                i.putExtra(KnowledgeAnnounceListFragment.EXTRA_START_DATE, startDate);
                i.putExtra(KnowledgeAnnounceListFragment.EXTRA_END_DATE, endDate);
                // The type goes back under EXTRA_ANNOUNCE_TYPE, not EXTRA_TYPE, because that is
                // the key KnowledgeAnnounceListFragment.onActivityResult reads.
                i.putExtra(KnowledgeAnnounceListFragment.EXTRA_ANNOUNCE_TYPE, type);
                i.putExtra(KnowledgeAnnounceListFragment.EXTRA_KEY_WORDS, keyWords);
                // Setting the result on the host activity and then finishing it is what delivers
                // these extras to the list screen that started it.
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Any argument may be null; onCreateView treats null and empty alike through
     * TextUtils.isEmpty.
     */
    public static Fragment newInstance(String startDate, String endDate,
                                       String type, String keyWords)
    {
        Bundle args = new Bundle();
        args.putString(KnowledgeAnnounceListFragment.EXTRA_START_DATE, startDate);
        args.putString(KnowledgeAnnounceListFragment.EXTRA_END_DATE, endDate);
        args.putString(KnowledgeAnnounceListFragment.EXTRA_TYPE, type);
        args.putString(KnowledgeAnnounceListFragment.EXTRA_KEY_WORDS, keyWords);
        KnowLedgeAnnounceSearchFragment fragment = new KnowLedgeAnnounceSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
