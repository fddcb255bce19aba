/*
 * Shows a paged list of company forum topics in one of three modes, and opens screens to query,
 * publish or answer topics. Arguments from newInstance select either a topic kind or the current
 * user's own topics. A RESULT_OK from the query screen switches to query mode with staff and date
 * filters. getRequestParams turns the shared fields (mode, kind, filters, page) into request
 * parameters. onRefresh and onActivityResult move page before calling requestData, and
 * onDataReceived replaces or appends the adapter's rows depending on page.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CompanyForumTopicListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumTopic.actualObject;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CompanyForumListFragment extends BaseListFragment {
    private CompanyForumTopicListAdapter adapter;
    private CurrentUser currentUser;
    private String jobNumber;
    private String forumType;
    private String mineType;
    private String beginDate;
    private String endDate;
    private String staffId;
    private String staffName;
    /**
     * Null until the query screen returns; once it holds the query extra, it switches
     * getRequestParams to filter mode and changes the empty text and the title.
     */
    private String queryType;
    private String editType;
    /**
     * 1-based page number sent with each request; 1 makes onDataReceived clear the list, and
     * higher values append to it.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        editType = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_EDIT_TYPE");
        forumType = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE");
        mineType = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_MINE");

        // Each kind code matches on forumType or editType, and forumType is tested first within
        // each pair; codes outside 01 to 07 leave the title unchanged.
        if ("01".equals(forumType) || "01".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.XinWenZhiDao);
        } else if ("02".equals(forumType) || "02".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.DangJianDangFeng);
        } else if ("03".equals(forumType) || "03".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.ZhuanGaoLanMu);
        } else if ("04".equals(forumType) || "04".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.JiaoYuJiaoXue);
        } else if ("05".equals(forumType) || "05".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.YeZhuHuDong);
        } else if ("06".equals(forumType) || "06".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.XinShuiYuLe);
        } else if ("07".equals(forumType) || "07".equals(editType)) {
            getActivity().getActionBar().setTitle(R.string.QiTaLanMu);
        }
        // Runs after the kind check, so in the current user's own-topics mode this title replaces
        // any kind title.
        if ("com.velvenor.managesystem.EXTRA_MY_PUBLiC".equals(mineType)) {
            getActivity().getActionBar().setTitle(R.string.MyTopic);
        }

        currentUser = CurrentUser.newInstance(getActivity());
        jobNumber = currentUser.getJobNumber();

        // The arguments and job number, which getRequestParams reads, are set before handing over
        // to the base class's onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final String getEmptyText() {
        // In query mode an empty result shows the no-matching-topic message instead of the generic
        // empty message.
        return "com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType) ? getResources().getString(R.string.CELECTNOTOPIC) : getResources()
                .getString(R.string.EMPTYMESSAGE);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One spacing value serves as the divider height and as the left, right and bottom
        // padding.
        int margin = MyUtils.getListSpacing(getActivity().getApplicationContext());
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.darker_gray)));
        listView.setDividerHeight(margin);
        listView.setPadding(margin, 0, margin, margin);

        // BOTH lets the user pull from either end; onRefresh turns a pull from the start into page
        // 1 and a pull from the end into the next page.
        pullRefreshListView.setMode(Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!"com.velvenor.managesystem.EXTRA_MY_PUBLiC".equals(mineType)) {
            inflater.inflate(R.menu.menu_companyforum_create, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Query mode sends only the filters returned by the query screen. It sends the staff id if
        // present and the date range only when both ends are set. The kind code comes from
        // forumType alone, and editType is ignored here.
        if ("com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY".equals(queryType)) {
            if (staffId != null) {
                params.put("regStaffId", staffId);
            }

            if (beginDate != null && endDate != null) {
                params.put("beginregDate", beginDate);
                params.put("endregDate", endDate);
            }
            if ("01".equals(forumType)) {
                params.put("topicKindCode", "01");
            } else if ("02".equals(forumType)) {
                params.put("topicKindCode", "02");
            } else if ("03".equals(forumType)) {
                params.put("topicKindCode", "03");
            } else if ("04".equals(forumType)) {
                params.put("topicKindCode", "04");
            } else if ("05".equals(forumType)) {
                params.put("topicKindCode", "05");
            } else if ("06".equals(forumType)) {
                params.put("topicKindCode", "06");
            } else if ("07".equals(forumType)) {
                params.put("topicKindCode", "07");
            }
        } else {
            // Own-topics mode filters by the current user's job number only, with no kind, date or
            // ordering parameters.
            if ("com.velvenor.managesystem.EXTRA_MY_PUBLiC".equals(mineType)) {
                params.put("regStaffId", jobNumber);
            } else {
                if ("01".equals(forumType) || "01".equals(editType)) {
                    params.put("topicKindCode", "01");
                } else if ("02".equals(forumType) || "02".equals(editType)) {
                    params.put("topicKindCode", "02");
                } else if ("03".equals(forumType) || "03".equals(editType)) {
                    params.put("topicKindCode", "03");
                } else if ("04".equals(forumType) || "04".equals(editType)) {
                    params.put("topicKindCode", "04");
                } else if ("05".equals(forumType) || "05".equals(editType)) {
                    params.put("topicKindCode", "05");
                } else if ("06".equals(forumType) || "06".equals(editType)) {
                    params.put("topicKindCode", "06");
                } else if ("07".equals(forumType) || "07".equals(editType)) {
                    params.put("topicKindCode", "07");
                }
                // discuss_Count carries its own DESC inside orderField, while orderSeq is sent as
                // a separate parameter.
                params.put("orderField", "discuss_Count DESC,REG_DATE");
                params.put("orderSeq", "DESC");

                // The default range runs from midnight today to now. For example, a call at 14:30
                // sends today's date plus 00:00:00 as beginregDate and today's date plus 14:30:00
                // as endregDate. This local endDate shadows the field of the same name.
                String startDate = MyDateUtil.getCurrentDate()
                        + " 00:00:00";
                String endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
                params.put("beginregDate", startDate);
                params.put("endregDate", endDate);
            }
        }
        // Page and a fixed size of 20 are sent in every mode, so on page 3 the request carries
        // page=3 and rows=20.
        params.put("page", "" + page);
        params.put("rows", "" + 20);
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        // If rows is null it is replaced by an empty list, so the adapter never receives null; a
        // present but empty list shows the NoLoad toast.
        CompanyForumTopic regulation = gson.fromJson(response, CompanyForumTopic.class);
        List<actualObject> data = regulation.getRows();
        if (data != null) {
            if (data.size() == 0) {
                ToastUtil.showToastById(R.string.NoLoad);
            }
        } else {
            data = new ArrayList<CompanyForumTopic.actualObject>();
        }

        // The first response creates and installs the adapter. Later responses clear it when page
        // is 1 and otherwise append, so a pull from the end with page 2 adds up to 20 rows below
        // the first 20.
        if (adapter == null) {
            adapter = new CompanyForumTopicListAdapter(getActivity(), data);
            setListAdapter(adapter);
        } else {
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(data);
            ((CompanyForumTopicListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracts one so that list position 1 maps to adapter item 0, which means one row sits
        // above the adapter's items.
        CompanyForumTopic.actualObject data = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), CompanyForumTopicAnswerListAcrivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", data);
        // Request code 1 has no branch of its own in onActivityResult, so a RESULT_OK from the
        // answer screen reloads the list from page 1.
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.menu_item_query_forumTopic:

                // The current staff id and name and date range go to the query screen, whose
                // RESULT_OK comes back under request code 3.
                intent = new Intent(getActivity(), CompanyforumTopicQueryActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_ID", staffId);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME", staffName);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE", beginDate);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE", endDate);
                startActivityForResult(intent, 3);

                break;
            case R.id.menu_item_add_forumTopic:
                // Publishing passes the current kind code; request code 0 lands in the reload
                // branch of onActivityResult.
                intent = new Intent(getActivity(), CompanyForumTopicPublishActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", forumType);
                startActivityForResult(intent, 0);
                break;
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

    /**
     * Stores the three strings under the keys onCreate reads; any of them may be null, which skips
     * the matching title and parameter branches.
     */
    public static Fragment newInstance(String forumType, String mineType, String editType) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", forumType);
        args.putString("com.velvenor.managesystem.ui.EXTRA_MINE", mineType);
        args.putString("com.velvenor.managesystem.ui.EXTRA_EDIT_TYPE", editType);
        CompanyForumListFragment fragment = new CompanyForumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and a RESULT_OK must carry an Intent because data is read
        // directly.
        if (resultCode == Activity.RESULT_OK) {
            // 3: result of the topic query screen
            if (requestCode == 3) {
                // Stores every filter, including null for any extra the query screen left out, and
                // then reloads with them.
                staffId = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_ID");
                beginDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_BEGIN_DATE");
                endDate = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE");
                queryType = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_QUERY_TYPE");
                staffName = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_NAME");
                LogUtil.logError("mBeginDate------------" + beginDate);
                LogUtil.logError("mStaffid----------" + staffId);
                LogUtil.logError("mEndDate----------" + endDate);
                LogUtil.logError("mQuery----------" + queryType);
                LogUtil.logError("mStaffName----------" + staffName);
                getActivity().getActionBar().setTitle(R.string.QueryResult);
                ((TextView) emptyView.findViewById(R.id.empty_list_text)).setText(getEmptyText());
                // A query starts again at page 1, so its rows replace the list.
                page = 1;
                requestData();
            } else {
                // Any other request code reloads from page 1; the mode is PULL_FROM_START while
                // requestData runs and is then restored to BOTH.
                pullRefreshListView.setMode(Mode.PULL_FROM_START);
                page = 1;
                requestData();
                pullRefreshListView.setMode(Mode.BOTH);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, after the first page a pull from the end sets page to 2, and a later pull
        // from the start resets it to 1; other modes leave page unchanged.
        Mode currentMode = refreshView.getCurrentMode();
        if (currentMode.equals(Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (currentMode.equals(Mode.PULL_FROM_END)) {
            page += 1;
        }
        requestData();
    }
}
