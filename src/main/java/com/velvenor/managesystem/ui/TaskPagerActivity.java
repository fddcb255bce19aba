/*
 * Shows one task in three swipeable pages (form detail, approval flow chart and approval history),
 * kept in step with three action-bar tabs. The task arrives serialized in the intent, and whether
 * it is a to-do decides which detail fragment is built. Selecting a tab moves the pager, and
 * swiping selects the matching tab and sets the title. A successful result for request code 1 is
 * passed back up as RESULT_OK, which makes the task list reload.
 */
package com.velvenor.managesystem.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.Task;

public class TaskPagerActivity extends BaseVolleyActivity implements ActionBar.TabListener {
	private ViewPager viewPager;
	ActionBar actionBar;
	Fragment detailFragment;
	FlowChatFragment flowChatFragment;
	ExamineHistoryFragment examineHistoryFragment;
	public Task task;
	public String pageTitle = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = new ViewPager(this);
		// The pager is built in code, so it needs an id for the fragment adapter to attach and
		// restore its pages.
		viewPager.setId(R.id.taskViewPager);
		setContentView(viewPager);
		setTitle(R.string.task_pager_title);
		
		task = (Task) getIntent().getSerializableExtra("com.velvenor.managesystem.Activity.TASK_CONTENT");
		final FragmentManager manager = getSupportFragmentManager();
		
		if (task.isToDo()) {
			detailFragment = ToDoFormDetailFragment.newInstance(task);
		} else {
			detailFragment = FormDetailFragment.newInstance(task);
		}
		flowChatFragment = FlowChatFragment.newInstance(task);
		examineHistoryFragment = ExamineHistoryFragment.newInstance(task);

		// An offscreen limit of 3 keeps all three pages created while the user switches between
		// them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new FragmentStatePagerAdapter(manager) {

			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = detailFragment;
					break;
				case 1:
					fragment = flowChatFragment;
					break;
				case 2:
					fragment = examineHistoryFragment;
					break;

				default:
					break;
				}
				return fragment;
			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
				// Titles are indexed by page position, so this array's order must match the order
				// in which the tabs are added below.
				int[] title = {R.string.basic_info, R.string.examine_flow, R.string.examine_history};
				actionBar.setTitle(getResources().getString(title[position]));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// The page listener reads this field; it is assigned here, before the user can swipe.
		actionBar = getActionBar();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (NavUtils.getParentActivityName(this) != null) {
				getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText(R.string.basic_info).setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText(R.string.examine_flow).setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText(R.string.examine_history).setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// When request code 1 finishes OK, this screen closes with RESULT_OK so the caller
			// reloads its list.
			case 1:
				setResult(Activity.RESULT_OK);
				finish();
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		
	}
}
