/*
 * Lists published score type contents for the current user and returns the tapped entry to the
 * calling activity. getApiName, getRequestParams and onDataReceived are hooks for
 * BaseListFragment; onDataReceived parses the JSON reply with Gson and either installs a new
 * adapter or refills the existing one. A tap places the chosen ScoreTypeContent in the result
 * Intent and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ScoreContentListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.StaffscoreTypeContent;
import com.velvenor.managesystem.entity.StaffscoreTypeContent.ScoreTypeContent;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreContentListFragment extends BaseListFragment {
    private CurrentUser currentUser;
    private int page = 1;
    private ScoreContentListAdapter adapter;
    
    /**
     * Code from the arguments, sent as acceptDeptCodes; the user's own department is sent
     * separately as deptCode.
     */
    private String deptCode;
    
    @Override
    public void onCreate(Bundle paramBundle) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.choice_score_type);
        // Must be set before getRequestParams runs, because that method reads the member and
        // department codes from it.
        currentUser = CurrentUser.newInstance(getActivity());
        deptCode = getArguments().getString("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE");
        super.onCreate(paramBundle);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberCode", currentUser.getMemberCode());
        map.put("dataStatus", "publish");
        map.put("orderField", "reward_kind_code");
        map.put("orderSeq", "asc");
        // Asks for page 1 with a page size of 1000 and isPaging set to 0; this class never
        // requests a further page.
        map.put("page", "1");
        map.put("pageSize", "1000");
        map.put("isPaging", "0");
        map.put("deptCode", currentUser.getDeptCode());
        map.put("acceptDeptCodes", deptCode);     
        return map;
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/baseManage/rDyrewardValueStd/getList.ht";
    }
    
    @Override
    public final void onDataReceived(String jsonData) {
        Gson gson = new Gson();
        List<ScoreTypeContent> list=gson.fromJson(jsonData, StaffscoreTypeContent.class).getRows();
        
        // An empty rows list shows a no-data toast; null rows are replaced by an empty list
        // without a toast.
        if((list!=null)&&(list.size()==0)){
            ToastUtil.showToastById(R.string.error_noData);
        }
        if (list == null) list = new ArrayList<ScoreTypeContent>();
        
        // The first reply creates and installs the adapter; later replies clear it and add the new
        // rows so the same list view is reused.
        if(adapter==null){
            adapter = new ScoreContentListAdapter(getActivity(), list);
            setListAdapter(adapter);
        }else {
            adapter.clear();
            adapter.addAll(list);
            ((ScoreContentListAdapter)(getListAdapter())).notifyDataSetChanged();
        }
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position is shifted down by one before indexing the adapter, so list row 1 maps to
        // adapter item 0.
        ScoreTypeContent sc=adapter.getItem(position-1);
        Intent i=new Intent();
        // The caller reads the chosen entry under this key once the activity finishes with
        // RESULT_OK.
        i.putExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE", sc);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity directly and does not use NavUtils; other items fall through
        // to super.
        boolean returnValue = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            getActivity().finish();
            break;
        default:
            returnValue = super.onOptionsItemSelected(item);
            break;
        }
        return returnValue;
    }
    
    /**
     * parentCode is stored under the department-code key that onCreate reads back.
     */
    public static Fragment newInstance(String parentCode) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE", parentCode);
        ScoreContentListFragment f = new ScoreContentListFragment();
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {         
        // Any RESULT_OK reloads the list, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {         
            requestData();         
            super.onActivityResult(requestCode, resultCode, data); 
        } 
    } 
}
