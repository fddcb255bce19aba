/*
 * Home screen showing three menu fragments in a ViewPager with a circle indicator. onCreate also
 * fetches a location interval once and stores it in shared preferences. Each onStart fetches
 * prompt counts into HintNumber and asks all three pages to reload their menu items. Back must be
 * pressed twice within two seconds to exit the app.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.HintNumberOriginal;
import com.velvenor.managesystem.entity.Internal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

public class FunctionMenuActivity extends BaseVolleyActivity {
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    /**
     * Hold the fragments the pager really shows; instantiateItem overwrites them, including with
     * ones restored after recreation.
     */
    FunctionMenuFragment menuFragment;
    FunctionMenuPageTwoFragment menuPageTwoFragment;
    FunctionMenuPageThreeFragment menuPageThreeFragment;
    public static final String TAG = FunctionMenuActivity.class.getSimpleName();
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple);
        viewPager = (ViewPager) findViewById(R.id.i_viewpager);
        // A limit of 3 keeps every page alive, so loadMenuItems can reach all three fragments.
        viewPager.setOffscreenPageLimit(3);
        FragmentManager fm = getSupportFragmentManager();
        // These instances are only what getItem returns when the pager has nothing saved; after a
        // restore the pager reuses its saved fragments.
        if (menuFragment == null) {
            menuFragment = new FunctionMenuFragment();
        }
        if (menuPageTwoFragment == null) {
            menuPageTwoFragment = new FunctionMenuPageTwoFragment();
        }
        if(menuPageThreeFragment==null){
            menuPageThreeFragment = new FunctionMenuPageThreeFragment();
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns an existing or restored fragment for this position and calls
                // getItem only when none exists.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    menuFragment = (FunctionMenuFragment) fragment;
                } else if (position == 1) {
                    menuPageTwoFragment = (FunctionMenuPageTwoFragment) fragment;
                } else if (position == 2) {
                    menuPageThreeFragment = (FunctionMenuPageThreeFragment) fragment;
                }
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions outside 0 to 2 would return null; getCount of 3 keeps the pager inside
                // that range.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = menuFragment;
                        break;
                    case 1:
                        fragment = menuPageTwoFragment;
                        break;
                    case 2:
                        fragment=menuPageThreeFragment;
                        break;
                }
                return fragment;
            }
        });
        indicator = (CirclePageIndicator) findViewById(R.id.i_indicator);
        indicator.setViewPager(viewPager);
        getTimeInterval();
        super.onCreate(savedInstanceState);
    }

    private void getTimeInterval() {
        String api = ApiConst.buildUrl("/platform/mobile/mobileTask/getGPSLocatInteval.ht");
        HashMap<String, String> params = new HashMap<>();
        sendRequest(api, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    String result = new String(response);
                    // An empty body gives null, and nothing is stored; otherwise the interval is
                    // saved under "INTERNAL_TIME".
                    Internal internal = gson.fromJson(result, Internal.class);
                    if (internal != null) {
                        int time = internal.getInteval();
                        SharedPreferencesUtil.putInt(FunctionMenuActivity.this, "INTERNAL_TIME", time);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.d("TimeInternalJsonerror");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                LogUtil.d("TimeInternalError");
            }
        });
    }

    @Override
    protected void onStart() {
        // Sent on every onStart, so the counts refresh whenever the screen returns to the front.
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                try {
                    HintNumber hintNumber = HintNumber.newInstance(FunctionMenuActivity.this);
                    Gson gson = new Gson();
                    String result =new String(response);
                    HintNumberOriginal[] hintNumberOriginal = gson.fromJson(result,HintNumberOriginal[].class);
                    // Each entry's message code picks a counter: "01" sets the message count, "02"
                    // the task count and "03" the plan-approval count. A non-numeric count throws
                    // and skips the remaining entries.
                    for(int i=0;i<hintNumberOriginal.length;i++){
                        if("01".equalsIgnoreCase(hintNumberOriginal[i].getMessage())){
                            hintNumber.setMessageNumber(Integer.parseInt(hintNumberOriginal[i].getCount()));
                        }
                        if("02".equalsIgnoreCase(hintNumberOriginal[i].getMessage())){
                            hintNumber.setTaskNumber(Integer.parseInt(hintNumberOriginal[i].getCount()));
                        }
                        if("03".equalsIgnoreCase(hintNumberOriginal[i].getMessage())){
                            hintNumber.setPlanApproveNumber(Integer.parseInt(hintNumberOriginal[i].getCount()));
                        }
                    }
                    LogUtil.e("HintNumber:message="+hintNumber.getMessageNumber()+",task="+hintNumber.getTaskNumber()+",approve="+hintNumber.getTaskNumber());
                    // Reloads only while the first page is attached to an activity, so a reply
                    // arriving after detach changes no views.
                    if(menuFragment.getActivity()!=null){
                        menuFragment.loadMenuItems();
                    menuPageTwoFragment.loadMenuItems();
                        menuPageThreeFragment.loadMenuItems();
                    }
                } catch (JsonSyntaxException | NumberFormatException e) {
                    LogUtil.d("error="+e);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
            }
        });
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // lastBackPressTime starts at 0, so the first press always shows the hint. For
                // example, a second press 1500 ms later exits, but one 2500 ms later shows the
                // hint again and restarts the window.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    Toast.makeText(FunctionMenuActivity.this, R.string.txt_press_again_exit_function,
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance();
                    AppManager.exitApp();
                }
                // Returning true consumes the back key, so the activity never closes through the
                // default back handling.
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
