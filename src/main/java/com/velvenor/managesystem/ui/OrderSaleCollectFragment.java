/*
 * Lists order-sale statistics for the current member and lets the user narrow them in three ways.
 * The option menu opens a search screen (request 0) that returns an edited OrderCollectContent. It
 * also opens a month picker (request 1), followed by a confirm dialog (request 3) that queries a
 * single month, and a summary screen (request 2). The filter fields are the shared state:
 * getRequestParams reads them for the base list query, and the month query reads some of them.
 * Both query paths parse the response with Gson, refill the one mResultList instance and pass it
 * to showResultList.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.OrderSaleCollectAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal.OrderSaleCollectContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderSaleCollectFragment extends BaseListFragment {

	private String					mMonthDate			= "";				//月份
	private String					mStartDate			= MyDateUtil.getDefaultStartDate();//查询起始时间
	private String					mEndDate			= MyDateUtil.getDefaultEndDate();//查询结束时间
	private String					mStatisticType		= "01";			//01出库
	private String					mStatisticTypeName	= "出库";
	private String					mManNameId			= "";				//申请人ID
	private String					mManName			= "";				//申请人
	private String					mCustomerId			= "";				//客户编码
	private String					mCustomerName		= "";				//客户名称
	private String					mIfBillAll			= "";				//是否开票
	private String					mIfBillAllName		= "";
	/**
	 * Only ever cleared and refilled after creation, never reassigned, because the adapter built
	 * in showResultList keeps a reference to this same list.
	 */
	ArrayList<OrderSaleCollectContent>	mResultList;					//返回结果的集合,用于当监听器搜寻或指定月份搜寻之后刷新页面
	/**
	 * Snapshot of all filter fields; it is what the search and summary screens receive, and the
	 * search screen's returned copy replaces it and is copied back into the fields.
	 */
	private OrderCollectContent		mCollectContent;						//汇总内容实体类
	private OrderSaleCollectAdapter		mAdapter;								//适配器
	private CurrentUser				mCurrentUser;							//当前用户实体类
	/**
	 * Cast from the hosting activity in onCreate; the monthly query goes through its sendRequest,
	 * so this fragment must be hosted by a BaseVolleyActivity.
	 */
	private BaseVolleyActivity		mBaseVolleyActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle(R.string.consumption_details);
		mBaseVolleyActivity = (BaseVolleyActivity) getActivity();
		mCurrentUser = CurrentUser.newInstance(getActivity());
		LogUtil.logError("时间===" + mStartDate + "," + mEndDate);
		// Built before super.onCreate from the default field values, so the menu actions have a
		// snapshot to pass on even before any search.
		mCollectContent = new OrderCollectContent(mStartDate, mEndDate, mStatisticType, mStatisticTypeName,
				mManNameId, mManName, mCustomerId, mCustomerName, mIfBillAll, mIfBillAllName);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_order_sale_collect, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * 菜单的点击的对应方法
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_item_new_CUSTOMER:
			Intent searchIntent = new Intent(getActivity(), SearchOrderSaleCollectActivity.class);
			searchIntent.putExtra("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE", mCollectContent);
			// Request code 0 is matched in onActivityResult, which copies the returned filters
			// back into the fields and reloads.
			startActivityForResult(searchIntent, 0);
			break;
		case R.id.collect:
			Intent collectIntent = new Intent(getActivity(), OrderCountListActivity.class);
			collectIntent.putExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE", mCollectContent);
			startActivityForResult(collectIntent, 2);
			break;
		case R.id.menu_item_new_month_collect:
			Date date = MyDateUtil.getDate(1);
			DialogFragment dialogFragment = BaseMonthTimeDialogFragment.newInstance(date, "请选择要汇总的月份");
			FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
			// Request code 1 routes the picked month back to onActivityResult, which asks for
			// confirmation before querying.
			dialogFragment.setTargetFragment(this, 1);
			dialogFragment.show(mFragmentManager, "");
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
	 * 生成底层listView的item对应点击事件
	 */
	@Override
	public void onListItemClick(ListView l, View v, int posi, long id) {
		// List positions run one ahead of mResultList indexes, so row position 1 opens result 0.
		OrderSaleCollectContent item = mResultList.get(posi - 1);
		Intent mI = new Intent(getActivity(), DetailOrderColletActivity.class);
		mI.putExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_VLAUE", item);
		// The current statistic type travels with the row, so the detail screen knows which type
		// the row was queried under.
		mI.putExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE", mStatisticType);
		startActivity(mI);
		super.onListItemClick(l, v, posi, id);
	}

	/**
	 * 
	 * @param requestCode	requestcode根据不同页面跳转回来的请求码来执行不同的任务
	 * @param resultCode	resultcode 根据不同页面跳转回来的结果码来确定是否需要操作
	 * @param data			data 当返回type等于resultok 的时候，从该页面获取数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch, including the call to super, runs only when the launched screen returned
		// RESULT_OK; a cancelled search or dialog leaves all filters as they were.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				mCollectContent = (OrderCollectContent) data
						.getSerializableExtra("com.velvenor.managesystem.ui.OrderSaleCollectFragment.EXTRA_VLAUE");
				// Each value is copied into its field because getRequestParams reads the fields,
				// not mCollectContent.
				mStartDate = mCollectContent.getStartDate();
				mEndDate = mCollectContent.getEndDate();
				mStatisticType = mCollectContent.getStatisticType();
				mStatisticTypeName = mCollectContent.getStatisticTypeName();
				mManNameId = mCollectContent.getManNameId();
				mManName = mCollectContent.getManName();
				mCustomerName = mCollectContent.getCustomerName();
				mCustomerId = mCollectContent.getCustomerId();
				mIfBillAll = mCollectContent.getIfBillAll();
				mIfBillAllName = mCollectContent.getIfBillAllName();
				// Runs the base list query again, now with the updated fields.
				requestData();
			}

			if (requestCode == 1) {
				// Keeps only year and month, in the form yyyy-MM, which the monthly query sends as
				// monthDate.
				mMonthDate = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
						"yyyy-MM");
				DialogFragment alterFragment = BaseConfirmDialogFragment.ofHintAndTitle(R.string.hint_query_this_month,
						R.string.remind);
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Request code 3 brings the confirm dialog's answer back here, and only RESULT_OK
				// reaches the query below.
				alterFragment.setTargetFragment(this, 3);
				alterFragment.show(fm, "");
			}

			if (requestCode == 3) {
				String mMonthDate = this.mMonthDate;
				String url = ApiConst
						.buildUrl("/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/statistic_andriod.ht");
				HashMap<String, String> params = new HashMap<String, String>();
				// The monthly query sends the month, statistic type and customer, but not the date
				// range, billing flag or applicant name used by getRequestParams, so those filters
				// do not apply to it.
				params.put("isSearch", "1");
				params.put("memberCode", mCurrentUser.getMemberCode());
				params.put("monthDate", mMonthDate);
				params.put("statisticType", mStatisticType);
				params.put("customerId", mCustomerId);
				params.put("customerName", mCustomerName);
				mBaseVolleyActivity.sendRequest(url, params, new VolleyResponse() {

					@Override
					public void onSuccess(String response) {
						ArrayList<OrderSaleCollectContent> resultList = (ArrayList<OrderSaleCollectContent>) new Gson()
								.fromJson(response, OrderSaleCollectOriginal.class).getRows();
						// Created on first use; afterwards the same instance is refilled so the
						// adapter sees the new rows.
						if (mResultList == null) {
							mResultList = new ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent>();
						}
						mResultList.clear();
						mResultList.addAll(resultList);
						showResultList(mResultList);

					}

					@Override
					public void onFailure(VolleyError volleyError) {
						// A failure only shows a toast; the list on screen stays as it was.
						ToastUtil.showToastById(R.string.error_while_connect_net);
					}
				});
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 显示返回的list内容的方法
	 * 
	 * @param resultList
	 */
	private void showResultList(ArrayList<OrderSaleCollectContent> resultList) {
		// The adapter is made once, around the first list passed in; later calls only notify it,
		// which works because mResultList is that same list every time.
		if (mAdapter == null) {
			mAdapter = new OrderSaleCollectAdapter(getActivity(), resultList);
		}
		setListAdapter(mAdapter);
		((OrderSaleCollectAdapter) getListAdapter()).notifyDataSetChanged();

	}

	@Override
	public final String getApiName() {
		String result = "/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/getList_andriod.ht";
		return result;
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> resultParams = new HashMap<String, String>();
		// A single request asks for page 1 with up to 1000 rows, and this fragment asks for no
		// further pages.
		resultParams.put("curPage", "1");
		resultParams.put("pageSize", "1000");
		resultParams.put("isPaging", "0");
		resultParams.put("memberCode", mCurrentUser.getMemberCode());
		resultParams.put("statisticType", mStatisticType);//类型
		resultParams.put("customerId", mCustomerId);
		resultParams.put("beginappDate", mStartDate);
		resultParams.put("endappDate", mEndDate);
		resultParams.put("ifBillAll", mIfBillAll);
		resultParams.put("appManName", mManName);
		return resultParams;
	}

	@Override
	public final void onDataReceived(String response) {
		// Parses the whole response as OrderSaleCollectOriginal and keeps only its rows, the same
		// parse the monthly query uses.
		ArrayList<OrderSaleCollectContent> resultList = (ArrayList<OrderSaleCollectContent>) new Gson().fromJson(response,
				OrderSaleCollectOriginal.class).getRows();
		if (mResultList == null) {
			mResultList = new ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent>();
		}
		mResultList.clear();
		if (resultList != null) {
			mResultList.addAll(resultList);
		}
		showResultList(mResultList);
	}
}
