/*
 * Shows the main screen's function menu: a header with four shortcut rows (attendance,
 * announcements, work process and tasks) above an expandable list of menu groups loaded from the
 * server. onCreate sets the action bar title from the current user. onCreateView builds the list
 * with an empty adapter and requests the role-based menu. onStart requests the prompt counts that
 * drive the header badges and starts an update check. A tap on a child row maps the group's code
 * and the child's code to a target screen, while header rows open fixed screens; all requests go
 * through the host BaseVolleyActivity, so the fragment only works inside one.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.SuperTreeViewAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.GuideMenuOriginal;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.HintNumberOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.utils.UpdateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面的功能菜单列表
 */

public class GuideMenuFragment extends Fragment implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    /**
     * Host activity as a BaseVolleyActivity, used to send requests and to load dynamic config in
     * onChildClick; onCreateView relies on the assignment made in onCreate, and onStart assigns it
     * again.
     */
    private BaseVolleyActivity activity;
    private LinearLayout attendanceLayout;
    /**
     * Header shortcut rows, found in the inflated header view and wired to onClick in
     * onCreateView.
     */
    private RelativeLayout announceLayout, workProcessLayout, taskLayout;
    /**
     * Count badges in the header, filled by the prompt-count request in onStart; each is visible
     * only while its count is non-zero.
     */
    TextView taskBadge, workProcessBadge, announceBadge;
    View progressView;
    /**
     * Menu groups from the last successful menu response, null until then; onChildClick indexes
     * into it by group position, and it is cleared and refilled in place rather than replaced.
     */
    ArrayList<GuideMenuOriginal.SuperGuideMenuContent> menuContents;
    private SuperTreeViewAdapter menuAdapter;
    private ExpandableListView menuListView;
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu is never called and the settings item
        // does not appear.
        setHasOptionsMenu(true);
        currentUser = CurrentUser.newInstance(getActivity());
        String userId = currentUser.getName();
        //传递用户名给bugtag
        Bugtags.setUserData("name", userId);
        // Cast fails with ClassCastException if the host is any other kind of activity.
        activity = (BaseVolleyActivity) getActivity();
        if (activity.getActionBar() != null) {
            // Title is the welcome text followed by the real name when one is set; the fragment
            // title string is used only when both parts are empty.
            String title = getResources().getString(R.string.welcome);
            String realName = currentUser.getRealName();
            if (!TextUtils.isEmpty(realName)) {
                title += realName;
            }
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.title_fragment_guide_menu);
            }
            activity.getActionBar().setTitle(title);
        }
        // super.onCreate runs after the title is set, so the title work above does not depend on
        // anything the superclass sets up.
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a fresh adapter on every call and expands group 0 so the first group's children show
     * at once; it is used both for the empty placeholder list and for the loaded menu.
     */
    protected final void showMenu(ArrayList<GuideMenuOriginal.SuperGuideMenuContent> menuContents) {
        menuAdapter = new SuperTreeViewAdapter(getActivity(), menuContents);
        menuListView.setAdapter(menuAdapter);
        menuListView.expandGroup(0);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        activity = (BaseVolleyActivity) getActivity();
        // Prompt-count endpoint, sent with an empty parameter map.
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        // Runs on every onStart, so the badges refresh whenever the screen becomes visible again;
        // the badge views it touches are set in onCreateView, which the lifecycle runs before
        // onStart.
        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                LogUtil.logError("response==" + response);
                try {
                    HintNumber mHintNumber = HintNumber.newInstance(getActivity());
                    HintNumberOriginal[] mHintNumberArr = new Gson().fromJson(new String(response), HintNumberOriginal[].class);
                    // Each element carries a message code and a count string: "01" sets the
                    // message count, "02" the task count, "03" the plan approval count, "04" the
                    // announcement count and "05" the work process count; other codes are ignored,
                    // and a repeated code keeps the later value. For example,
                    // [{message:"02",count:"3"}] sets the task number to 3.
                    for (int i = 0; i < mHintNumberArr.length; i++) {
                        if ("01".equalsIgnoreCase(mHintNumberArr[i].getMessage())) {
                            mHintNumber.setMessageNumber(Integer.parseInt(mHintNumberArr[i].getCount()));

                        }
                        if ("02".equalsIgnoreCase(mHintNumberArr[i].getMessage())) {
                            mHintNumber.setTaskNumber(Integer.parseInt(mHintNumberArr[i].getCount()));

                        }
                        if ("03".equalsIgnoreCase(mHintNumberArr[i].getMessage())) {
                            mHintNumber.setPlanApproveNumber(Integer.parseInt(mHintNumberArr[i].getCount()));

                        }
                        if ("04".equalsIgnoreCase(mHintNumberArr[i].getMessage())) {
                            mHintNumber.setmAnnouncementNumber(Integer.parseInt(mHintNumberArr[i].getCount()));

                        }
                        if ("05".equalsIgnoreCase(mHintNumberArr[i].getMessage())) {
                            mHintNumber.setmWorkprocessNumber(Integer.parseInt(mHintNumberArr[i].getCount()));
                        }
                    }
                    LogUtil.logError("init---mHintNumber==" + mHintNumber.getTaskNumber());
                    // Only the task, announcement and work process counts drive badges; a count of
                    // 3 shows the badge with "3", while 0 hides it with GONE so it takes no space.
                    if (mHintNumber.getTaskNumber() != 0) {
                        taskBadge.setVisibility(View.VISIBLE);
                        taskBadge.setText("" + mHintNumber.getTaskNumber());
                    } else {
                        taskBadge.setVisibility(View.GONE);
                    }
                    if (mHintNumber.getmAnnouncementNumber() != 0) {
                        announceBadge.setVisibility(View.VISIBLE);
                        announceBadge.setText("" + mHintNumber.getmAnnouncementNumber());
                    } else {
                        announceBadge.setVisibility(View.GONE);
                    }
                    if (mHintNumber.getmWorkprocessNumber() != 0) {
                        workProcessBadge.setVisibility(View.VISIBLE);
                        workProcessBadge.setText("" + mHintNumber.getmWorkprocessNumber());
                    } else {
                        workProcessBadge.setVisibility(View.GONE);
                    }
                    LogUtil.logError("HintNumber:message=" + mHintNumber.getMessageNumber() + ",task=" + mHintNumber.getTaskNumber() + ",approve=" + mHintNumber.getTaskNumber() + ",announcement=" + mHintNumber.getmAnnouncementNumber() + ",workprocess=" + mHintNumber.getmWorkprocessNumber());
                } catch (JsonSyntaxException | NumberFormatException e) {
                    // Malformed JSON or a non-numeric count is only logged, and the badges keep
                    // whatever state they had before.
                    LogUtil.logWarn("error=" + e);

                }
            }

            // A failed request is ignored, so the badges keep their previous state.
            @Override
            public final void onFailure(VolleyError error) {

            }
        });
        //检查更新
        UpdateUtil.checkUpdate(this, false);
        // super.onStart is called only after both the count request and the update check have been
        // started.
        super.onStart();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_guide_menu, container,
                false);
        menuListView = (ExpandableListView) view.findViewById(R.id.expandableListViewMenu);
        progressView = view.findViewById(R.id.includeProgressBarLayout);
        // The header is added before showMenu sets the adapter below, because ListView on older
        // platform versions refuses headers added after setAdapter.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_guide_menu, null);
        menuListView.addHeaderView(headerView);
        attendanceLayout = (LinearLayout) headerView.findViewById(R.id.layoutGuideMenuAttendance);
        workProcessLayout = (RelativeLayout) headerView.findViewById(R.id.layoutWorkProcessFilling);
        announceLayout = (RelativeLayout) headerView.findViewById(R.id.layoutGuideMenuAnnouncement);
        taskLayout = (RelativeLayout) headerView.findViewById(R.id.layoutGuideMenuTask);
        attendanceLayout.setOnClickListener(this);
        announceLayout.setOnClickListener(this);
        workProcessLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        taskBadge = (TextView) headerView.findViewById(R.id.textViewRedPoint);
        announceBadge = (TextView) headerView.findViewById(R.id.textViewAnnouncementBadge);
        workProcessBadge = (TextView) headerView.findViewById(R.id.textViewWorkProcessBadge);
        menuListView.setOnChildClickListener(this);
        // An empty adapter is installed at once, so the header and list show while the real menu
        // is still loading.
        showMenu(new ArrayList<GuideMenuOriginal.SuperGuideMenuContent>());
        String url = ApiConst.buildUrl("/platform/console/getSysRoleResMobile.ht");
        HashMap<String, String> params = new HashMap<>();
        // The progress view stays visible until either callback hides it.
        progressView.setVisibility(View.VISIBLE);
        activity.sendRequest(url, params, new VolleyResponse() {

            @Override
            public final void onSuccess(String response) {
                progressView.setVisibility(View.GONE);
                // Gson returns null for an empty body, and the branch below treats that as a lost
                // session and opens LoginActivity.
                GuideMenuOriginal json = new Gson().fromJson(response, GuideMenuOriginal.class);
                //首先判断返回对象是否存在，如不存在则转到登录界面
                if (json == null) {
                    ToastUtil.showToast("解析数据为空，重新登录！");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // A result of "0" means the server refused the request, so only its message is
                // shown; any other result takes the rows as the menu.
                if (json.getResult().equals("0")) {
                    String message = json.getMessage();
                    ToastUtil.showToast(message);
                } else {
                    ArrayList<GuideMenuOriginal.SuperGuideMenuContent> mGuideMenuContents = (ArrayList<GuideMenuOriginal.SuperGuideMenuContent>) json.getRows();
                    // The list is created lazily and then cleared before addAll, so a repeated
                    // response replaces the menu instead of appending to it.
                    if (menuContents == null) {
                        menuContents = new ArrayList<>();
                    }
                    menuContents.clear();
                    menuContents.addAll(mGuideMenuContents);
                    showMenu(menuContents);
                }
            }

            @Override
            public final void onFailure(VolleyError error) {
                // On failure only the progress view is hidden, and the list keeps what it showed
                // before, which is empty on the first load.
                progressView.setVisibility(View.GONE);

            }
        });


        return view;
    }

    /**
     * The group's mobileResCode picks a section from 1 to 10 and the child's mobileResCode picks
     * the screen within it; the child codes in the switch follow the pattern of group code times
     * ten plus a digit. For example, group 4 with child 42 opens CustomerListActivity.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        List<GuideMenuOriginal.ChildGuideMenuContent> children = menuContents.get(groupPosition).getChildren();
        int groupResType = children.get(0).getMobileResCode();
        groupResType = menuContents.get(groupPosition).getMobileResCode();
        GuideMenuOriginal.ChildGuideMenuContent child = menuContents.get(groupPosition).getChildren().get(childPosition);
        String roleType = child.getRoleTypeFlag();
        // The tapped child's role flag is stored statically in BaseVolleyActivity before any
        // navigation, so it changes even when the tap opens no screen.
        BaseVolleyActivity.setRoleType(roleType);//设置当前权限

        ArrayList<GuideMenuOriginal.ChildGuideMenuContent> group = new ArrayList<>();
        int mobileResCode;
        group = (ArrayList<GuideMenuOriginal.ChildGuideMenuContent>) menuContents.get(groupPosition).getChildren();
        child = group.get(childPosition);
        mobileResCode = child.getMobileResCode();

        // Stays null for any code pair with no mapping, and startTargetActivity then does nothing.
        Class<?> toActivity = null;
        switch (groupResType) {
            case 1: {
                if (mobileResCode == 11) {
                    toActivity = SignFieldActivity.class;
                } else if (mobileResCode == 12) {
                    toActivity = RequisitionListActivity.class;
                } else if (mobileResCode == 13) {
                    toActivity = AttendanceSummaryListActivity.class;
                } else if (mobileResCode == 14) {
                    toActivity = MonthAttendanceListActivity.class;
                }
                break;
            }
            // Group 2 starts its activities directly instead of setting toActivity, so
            // startTargetActivity does nothing afterwards; codes 21 and 22 open TaskListActivity
            // with MENU_ID 0 or 1, and 23 opens RequestPagerActivity.
            case 2: {
                Intent intent = new Intent(getActivity(), TaskListActivity.class);
                if (mobileResCode == 21) {
                    intent.putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 0);
                    startActivity(intent);
                } else if (mobileResCode == 22) {
                    intent.putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 1);
                    startActivity(intent);
                } else if (mobileResCode == 23) {
                    intent = new Intent(getActivity(), RequestPagerActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case 3:
                if (mobileResCode == 31) {
                    toActivity = WorkProcessListActivity.class;

                } else if (mobileResCode == 32) {
                    toActivity = DelegateTaskActivity.class;

                } else if (mobileResCode == 33) {
                    toActivity = PlanApproveActivity.class;

                } else if (mobileResCode == 34) {
                    toActivity = TaskCollectActivity.class;
                }
                break;
            case 4:
                if (mobileResCode == 41) {
                    toActivity = ProductLedgerListActivity.class;
                } else if (mobileResCode == 42) {
                    toActivity = CustomerListActivity.class;
                    // For codes 42, 43, 44 and 51, the DynamicConfigLab cache is cleared and then
                    // loaded with a config name from string resources before the screen starts, so
                    // the instance is built for this module's name and not reused from an earlier
                    // one.
                    DynamicConfigLab.clearCache();
                    DynamicConfigLab.getInstance(activity, getString(R.string.api_v2_sysvobject_scchz));

                } else if (mobileResCode == 43) {
                    toActivity = ProductSalesListActivity.class;
                    DynamicConfigLab.clearCache();
                    DynamicConfigLab.getInstance(activity, getString(R.string.api_v2_sysvobject_scssjl));
                } else if (mobileResCode == 44) {
                    toActivity = ProductDevelopListActivity.class;
                    DynamicConfigLab.clearCache();
                    DynamicConfigLab.getInstance(activity, getString(R.string.api_v2_sysvobject_cpkfjd));

                }
                break;
            case 5:
                if (mobileResCode == 51) {
                    toActivity = EmployeeLoanActivity.class;
                    DynamicConfigLab.clearCache();
                    DynamicConfigLab.getInstance(activity, getString(R.string.api_v2_sysvobject_ygjkbx));
                } else if (mobileResCode == 52) {
                    toActivity = DepartmentCollectActivity.class;
                }
                break;
            case 6:
                if (mobileResCode == 61) {
                    toActivity = PhoneNumberActivity.class;
                } else if (mobileResCode == 62) {
                    toActivity = MessagePagerActivity.class;
                } else if (mobileResCode == 63) {
                    toActivity = CompanyForumTypeActivity.class;
                } else if (mobileResCode == 64) {
                    toActivity = KnowledgeAnnounceListActivity.class;
                } else if (mobileResCode == 65) {
                    //发布公告
                    toActivity = PublishAccnouceListActivity.class;
                } else if (mobileResCode == 66) {
                    toActivity = WorkRequestListActivity.class;
                }
                break;
            case 7:
                if (mobileResCode == 71) {
                    toActivity = ShouldGatherPayListActivity.class;
                } else if (mobileResCode == 72) {
                    toActivity = ReceiptListActicity.class;
                }
                break;
            case 8:
                if (mobileResCode == 81) {
                    toActivity = OderSaleListActivity.class;
                } else if (mobileResCode == 82) {
                    toActivity = DeliveryListActicity.class;
                } else if (mobileResCode == 83) {
                    // Codes 83 and 84 only show an under-construction toast and leave toActivity
                    // null, so no screen opens.
                    ToastUtil.showToastById(R.string.function_is_under_contruction);
                } else if (mobileResCode == 84) {
                    ToastUtil.showToastById(R.string.function_is_under_contruction);
                } else if (mobileResCode == 85) {
                    toActivity = OrderSaleCollectActivity.class;
                }
                break;
            case 9:
                if (mobileResCode == 91) {
                    toActivity = ProjectListActivity.class;
                } else if (mobileResCode == 92) {
                    toActivity = ProjectCollectListActivity.class;
                }
                break;
            case 10:
                if (mobileResCode == 101) {
                    toActivity = StaffScoreFillListActivity.class;
                } else if (mobileResCode == 102) {
                    toActivity = PersonalScoreListActivity.class;
                }
        }
        startTargetActivity(toActivity);
        // Returning false reports the child click as not handled to the ExpandableListView.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu that holds the settings item; it only appears because onCreate called
        // setHasOptionsMenu.
        inflater.inflate(R.menu.menu_fragment_guide_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_setting: {
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            }
            default:
                break;
        }
        // The settings item opens SettingActivity but still falls through to super, whose return
        // value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Header shortcuts: announcement, attendance and work process go through
        // startTargetActivity, while the task row opens TaskListActivity with MENU_ID 0 itself,
        // the same as child code 21, and leaves destinationActivity null. Each row sets the role
        // flag of its menu child (64, 11, 21, 31), as a tap on that child does.
        Class<?> destinationActivity = null;
        switch (v.getId()) {
            case R.id.layoutGuideMenuAnnouncement: {
                setRoleTypeOf(64);
                destinationActivity = LaTestAnnounceMentActivity.class;
                break;
            }
            case R.id.layoutGuideMenuAttendance: {
                setRoleTypeOf(11);
                destinationActivity = AttendancePagerActivity.class;
                break;
            }
            case R.id.layoutGuideMenuTask: {
                setRoleTypeOf(21);
                Intent intent = new Intent(getActivity(), TaskListActivity.class);
                intent.putExtra("com.velvenor.managesystem.Fragment.MENU_ID", 0);
                startActivity(intent);
                break;
            }
            case R.id.layoutWorkProcessFilling: {
                setRoleTypeOf(31);
                destinationActivity = WorkProcessListActivity.class;
                break;
            }
            default:
                break;
        }
        startTargetActivity(destinationActivity);
    }

    /** Sets the role flag of the menu child with the code ("" when the menu has none). */
    private void setRoleTypeOf(int code) {
        String roleType = "";
        for (int g = 0; menuContents != null && g < menuContents.size(); g++) {
            for (GuideMenuOriginal.ChildGuideMenuContent child : menuContents.get(g).getChildren()) {
                if (child.getMobileResCode() == code) {
                    roleType = child.getRoleTypeFlag();
                }
            }
        }
        BaseVolleyActivity.setRoleType(roleType);
    }

    private void startTargetActivity(Class<?> destinationActivity) {
        // A null class means the tap already started its own screen or had no mapping, so nothing
        // is started here.
        if (destinationActivity != null) {
            Intent intent;
            intent = new Intent(getActivity(), destinationActivity);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Results other than RESULT_OK never reach the superclass handler.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
