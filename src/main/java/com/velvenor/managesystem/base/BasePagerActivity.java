/*
 * Hosts up to three fragments in a ViewPager and mirrors them as action bar tabs, with subclasses
 * supplying the tab titles and the fragments. Tapping a tab moves the pager through onTabSelected,
 * and swiping the pager selects the tab through selectTab, so the two stay in step. Unless a
 * custom title is set, the action bar title follows the selected tab's title string.
 */
package com.velvenor.managesystem.base;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.velvenor.managesystem.R;

/**
 * 功能：自定义ViewPagerActivity基类<br/>
 */
public abstract class BasePagerActivity extends BaseVolleyActivity implements
        ActionBar.TabListener {

    private ViewPager viewPager;
    Fragment firstFragment;
    Fragment secondFragment;
    Fragment thirdFragment;
    private ActionBar actionBar;
    private int[] tabTitleIds;
    private String customTitle;
    /**
     * The page count comes from the number of tab titles, not from how many fragments were
     * created.
     */
    int tabCount;
    private boolean hasCustomTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabTitleIds = getTabTitles();
        tabCount = tabTitleIds.length;
        // Keeps any custom title override already set, with a null title stored as an empty
        // string, before the title is chosen.
        setTitleOverride(hasCustomTitle, customTitle);
        if (hasCustomTitle) {
            setTitle(customTitle);
        } else {
            setTitle(tabTitleIds[0]);
        }
        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // One tab is added per title, and each tab reports to this activity as its TabListener.
        for (int i = 0; i < tabCount; i++) {
            actionBar.addTab(actionBar.newTab()
                    .setText(tabTitleIds[i])
                    .setTabListener(this));
        }
        FragmentManager fm = getSupportFragmentManager();
        // All fragments are built once up front and handed out by the adapter; the third is null
        // unless createThirdFragment is overridden.
        firstFragment = createFirstFragment();
        secondFragment = createSecondFragment();
        thirdFragment = createThirdFragment();

        // A limit of three off-screen pages keeps every page alive once created, since there are
        // at most three.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public int getCount() {
                return tabCount;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Only positions 0 to 2 map to a fragment; any other position returns null.
                switch (position) {
                    case 0:
                        fragment = firstFragment;
                        break;
                    case 1:
                        fragment = secondFragment;
                        break;
                    case 2:
                        fragment = thirdFragment;
                        break;
                    default:
                        break;
                }
                return fragment;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int postion) {
                selectTab(postion);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Sets the initial tab, and the title unless a custom one is set, from getStartTab, which
        // is 0 unless a subclass overrides it.
        selectTab(getStartTab());
        super.onCreate(savedInstanceState);
    }

    protected int getLayoutId() {
        return R.layout.activity_pager_master;
    }

    /**
     * A null title is stored as an empty string. Calls made after onCreate don't change the shown
     * title, but they do decide whether selectTab keeps updating it.
     */
    protected void setTitleOverride(boolean boo, String title) {
        if (title == null) {
            this.customTitle = "";
        } else {
            this.customTitle = title;
        }
        hasCustomTitle = boo;
    }

    public void selectTab(int selectTab) {
        actionBar.setSelectedNavigationItem(selectTab);
        // For example, with titles {A, B}, selectTab(1) selects the second tab and, without a
        // custom title, shows B's string as the action bar title.
        if (!hasCustomTitle)
            actionBar.setTitle(getResources().getString(tabTitleIds[selectTab]));
    }

    // 启动时显示哪一个tab（默认为第一个）
    public int getStartTab() {
        return 0;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction arg1) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction arg1) {
    }

    protected abstract int[] getTabTitles();

    protected abstract Fragment createFirstFragment();

    protected abstract Fragment createSecondFragment();

    public Fragment createThirdFragment() {
        return null;
    }
}
