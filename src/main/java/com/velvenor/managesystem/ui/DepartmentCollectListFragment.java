/*
 * Shows a department's income and expense summary as a list, filtered by department, date range,
 * certificate types, contract and customer. onCreate first asks the server for the user's
 * departments and takes the first one as the default department. Only then does it call
 * requestData, which builds its query from getRequestParams and hands the response to
 * onDataReceived. The search menu sends the current filters to a search screen under request code
 * 0, and onActivityResult copies the returned filters back into the fields and requests again.
 * Tapping a row opens a detail screen for that record.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DeptSearchContent;
import com.velvenor.managesystem.entity.DepartmentContent;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.EmployeeLoanOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * desc:部门收入支出汇总列表
 */

public class DepartmentCollectListFragment extends BaseListFragment {
    private CurrentUser currentUser;
    /**
     * The default range starts at MyDateUtil.getDefaultStartDate and ends today, both as
     * yyyy-MM-dd text, until the search screen replaces them.
     */
    private String startDate = MyDateUtil.getDefaultStartDate();
    private String endDate = MyDateUtil.format(new Date(), "yyyy-MM-dd");
    private ArrayList<EmployeeLoanContent> loanContents;
    private int pageNo = 1;
    private DepartmentCollectListAdapter adapter;
    private BaseVolleyActivity volleyActivity;
    /**
     * Filled from the first department returned in onCreate, or left empty when the server returns
     * none; sent as appDeptCode in every summary request.
     */
    String appDeptCode = "";
    String appDeptName = "";
    private String contractId = "";
    private String extraText = "";
    private String extraValue = "";
    protected String contractName;
    protected String customerName = "";
    protected String customerId = "";
    /**
     * Comma-separated certificate type codes from the search screen; empty means no type filter.
     * The value decides both the query relation and which date keys getRequestParams sends.
     */
    protected String certificateCodes = "";
    protected String certificateNames = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);// 设置可以点击
        getActivity().getActionBar().setTitle("部门收入支出汇总列表");
        volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        String url4Dept = ApiConst.buildUrl("/platform/system/sysOrg/getUserDeptList.ht");
        HashMap<String, String> params4Dept = new HashMap<>();
        params4Dept.put("memberCode", currentUser.getMemberCode());
        params4Dept.put("isPaging","0");
        params4Dept.put("style","tree");
        params4Dept.put("postKindCodes","'positionType01'");
        params4Dept.put("orderField","porg_code,order_no");
        params4Dept.put("orderSeq","asc");
        params4Dept.put("staffCode",currentUser.getJobNumber());
        // The summary request is started from this callback rather than directly in onCreate, so
        // the first list load already carries the default department. If this request fails, only
        // a toast appears and no list is requested until a refresh or a search.
        volleyActivity.sendRequest(url4Dept, params4Dept, new VolleyResponse() {
            @Override
            public void onSuccess(String arg0) {
                DepartmentContent[] departmentContents = new Gson().fromJson(arg0,DepartmentContent[].class);
                if(departmentContents==null||departmentContents.length==0){
                    appDeptCode = "";
                    appDeptName = "";
                }else {
                    appDeptCode = departmentContents[0].getOrgCode();
                    appDeptName = departmentContents[0].getOrgName();
                }
                requestData();
                LogUtil.logError("部门arg0====="+appDeptCode+","+appDeptName);
            }

            @Override
            public void onFailure(VolleyError arg0) {
                ToastUtil.showToast("解析异常！");
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_collect_list, menu);
        // The first item of the inflated menu is hidden and disabled when the menu is created.
        MenuItem addItem = menu.getItem(0);
        addItem.setVisible(false).setEnabled(false);// 创建时设置不可用
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_search:
                Intent i = new Intent(getActivity(), SearchDepatrtCollectActivity.class);
                // The current filters travel to the search screen so it opens with them filled in;
                // request code 0 is what onActivityResult checks for.
                i.putExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE", new DeptSearchContent(appDeptCode,
                        appDeptName,startDate, endDate,certificateCodes,certificateNames,contractId,contractName,customerId,
                        customerName));
                startActivityForResult(i, 0);
                break;
            case android.R.id.home:
                // Navigates up only when the activity declares a parent; otherwise the home press
                // does nothing here.
                if (NavUtils.getParentActivityIntent(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down refresh reruns the request with the current filters.
        requestData();
        super.onRefresh(refreshView);
    }

    @Override
    protected final void loadData(boolean canLoad, boolean hasMore) {
        // Both flags are forced to false whatever the caller passes, so the whole summary comes in
        // one response and no further pages are loaded.
        super.loadData(false, false);
    }
    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/getTabulateStatistics.ht";
    }
    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("dataStatus", "checkPass");
        params.put("noCode", "NBWLYFPYC-FPYC");
        params.put("codeFlagList", certificateCodes);

        // With no type filter, or a filter that includes either of these two codes, queryRelation
        // is 1 and four member-prefixed type codes are sent as a quoted, comma-separated list. For
        // member code M, the first entry is 'M-DJLB-CWZC-WWXMKZC'. Any other filter sends both
        // keys empty.
        if (TextUtils.isEmpty(certificateCodes) || certificateCodes.indexOf("CWZC-KXYZSQ")>=0 ||
                certificateCodes.indexOf("CWSR-KXYS")>=0){
            params.put("queryRelation","1");
            params.put("queryCertificateCodes","'" + currentUser.getMemberCode()+"-DJLB-CWZC-WWXMKZC" +
                    "','" +currentUser.getMemberCode() +"-DJLB-CWZC-WLCGKZCYHT" + "','" +
                    currentUser.getMemberCode() +"-DJLB-CWSR-CJXMKSR" + "','" +
                    currentUser.getMemberCode() +"-DJLB-CWSR-WLXSKSRYHT'");
        }else {
            params.put("queryRelation", "");
            params.put("queryCertificateCodes", "");
        }

        // Budget-date keys are used only when the filter is a single code (no comma) containing
        // DJLB-CWYS after its first character, such as M-DJLB-CWYS-01. An empty filter, a list of
        // codes or any other single code filters by apply time instead.
        if(TextUtils.isEmpty(certificateCodes) || certificateCodes.indexOf(",")>=0 ||
                certificateCodes.indexOf("DJLB-CWYS")<=0){
            params.put("beginapplyTime", startDate);
            params.put("endapplyTime", endDate);
        }else {
            params.put("beginbudgetDate", startDate);
            params.put("endbudgetDate", endDate);
        }


        params.put("appDeptCode", appDeptCode);
        params.put("contractId", contractId);
        params.put("contractProjectId", "");
        params.put("partId",customerId);
        params.put("orderField","OCCUR_DATE desc,CERTIFICATE_NAME,APPLICANT_NAME");
        params.put("orderSeq","asc");
        return params;
    }

    @Override
    public final void onDataReceived(String arg0) {
        LogUtil.logError("汇总 json===" + arg0);
        EmployeeLoanOriginal employeeLoanOriginal = new Gson().fromJson(arg0, EmployeeLoanOriginal.class);
        List<EmployeeLoanContent> tempList = employeeLoanOriginal.getRows();
            if(loanContents == null){
                loanContents = new ArrayList<>();
            }
        // The list is cleared and refilled in place, so the adapter, which holds this same list
        // object, sees the new rows. Each response replaces the previous rows instead of adding to
        // them.
        loanContents.clear();
            loanContents.addAll(tempList);
        LogUtil.logError("appDeptCode===="+appDeptCode);
        // The adapter is made once and reused on later responses; notifyDataSetChanged then
        // redraws it from the refilled list.
        if (adapter == null) {
            adapter = new DepartmentCollectListAdapter(getActivity(), loanContents);
        }
        setListAdapter(adapter);
        ((DepartmentCollectListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked position is taken as one past the index into loanContents, so the row at
        // position 1 maps to element 0.
        EmployeeLoanContent employeeLoanContent = loanContents.get(position - 1);

        //传内容给托管activity
        Intent i = new Intent(getActivity(), DetailDepartmentCollectActivity.class);
        // DetailDepartmentCollectActivity reads the record back under this same key.
        i.putExtra("com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE", employeeLoanContent);
        startActivity(i);
        super.onListItemClick(l, v, position, id);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // The search screen returns its filters under this key, which differs from the key
                // used when opening it.
                DeptSearchContent deptSearchContent = (DeptSearchContent) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.DepartmentCollectListFragment.EXTRA_VLAUE");
                appDeptCode = deptSearchContent.getAppDeptCode();
                appDeptName = deptSearchContent.getAppDeptName();
                startDate = deptSearchContent.getStartDate();
                endDate = deptSearchContent.getEndDate();
                contractId = deptSearchContent.getContractId();
                contractName = deptSearchContent.getContractName();
                customerName = deptSearchContent.getCustomerName();
                customerId = deptSearchContent.getCustomerId();
                certificateCodes = deptSearchContent.getCertificateCodes();
                certificateNames = deptSearchContent.getCertificateNames();

                // All filters are replaced before the request, so getRequestParams builds the new
                // query from them.
                requestData();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
