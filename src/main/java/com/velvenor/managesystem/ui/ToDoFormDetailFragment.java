/*
 * Shows one workflow task's form rows and lets the user vote on the task, end its process or hand
 * it to someone else. onCreate reads the Task from the arguments. onCreateView builds a header
 * with the user's name, an opinion box and up to three choices whose tags hold an operation
 * number, then loads the form by task id. For one service id, a second request fills matching rows
 * with a borrowed sum before the adapter is attached. The OK menu item turns the chosen number
 * into vote parameters and posts them; a success or an OK result from change-handle finishes the
 * host activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.FormDetailAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CompleteMessage;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.entity.FormDetailOriginal;
import com.velvenor.managesystem.entity.HintNumber;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ToDoFormDetailFragment extends Fragment {
	
	/**
	 * Set to "" in onCreate when the task has none, so the equalsIgnoreCase chain in onCreateView
	 * needs no null check.
	 */
	private String userNodeType;
	private RadioButton radioButton1;
	RadioButton radioButton2;
	RadioButton radioButton3;
	private RadioGroup radioGroup;
	private TextView userNameView;
	private EditText opinionEdit;
	/**
	 * Tag of the checked choice, 1 to 6; the OK item maps it to the voteAgree and back parameters.
	 */
	int operationType;
	FormDetailAdapter adapter;
	ListView listView;
	/**
	 * Stays null until the form loads, and is null again after a JSON error; the footer click does
	 * nothing while it is null.
	 */
	FormDetailOriginal detailOriginal;
	ArrayList<FormDetail> dataList = new ArrayList<>();
	private String taskId;
	/**
	 * Stays 0 until onCreateView picks a menu; while it is 0 onCreateOptionsMenu inflates nothing.
	 */
	private int menuResId;
	private Task task;
	BaseVolleyActivity activity;
	Button footerButton;
	/**
	 * True only for node types outside the named ones; together with the first-node flag it hides
	 * choices 2 and 3.
	 */
	boolean defaultChoices;
	/**
	 * First and second comma parts of the form's customAttrs; sumBorrow comes from the first
	 * record of the certificate lookup.
	 */
	String certificateCode;
	String sumBorrow;
	String certificateFieldName;
	/**
	 * The task is stored under the same key that onCreate reads back.
	 */
	public static ToDoFormDetailFragment newInstance(Task task) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.velvenor.managesystem.ui.ToDoFormDetailFragment.EXTRA_TASK", task);
        ToDoFormDetailFragment fragment = new ToDoFormDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public ToDoFormDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields survive a configuration change, but the host activity is recreated, so
        // onCreateView casts getActivity() again.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // The host must be a BaseVolleyActivity, because every request here goes through its
        // sendRequest.
        activity = (BaseVolleyActivity) getActivity();

        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.ToDoFormDetailFragment.EXTRA_TASK");
        taskId = task.getMyTaksId();
        userNodeType = task.getUserNodeType();
        if (userNodeType == null) {
            userNodeType = "";
        }

        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_form_detail, container, false);
		activity = (BaseVolleyActivity) getActivity();
		listView = (ListView) view.findViewById(R.id.listView);
		// The footer opens the child list; it is removed again once the response shows no detail
		// rows.
		footerButton = new Button(getActivity());
		footerButton.setText(R.string.btn_viewChildList);
		footerButton.setTextColor(Color.WHITE);
		footerButton.setBackgroundResource(R.drawable.btn_confirm);
		footerButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (detailOriginal == null) {
					return;
				}
				Intent intent = new Intent(getActivity(), FormChildLIstActivity.class);
				intent.putExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST", detailOriginal.getDetailList());
				startActivity(intent);
			}
		});
		listView.addFooterView(footerButton);
		View headerView = View.inflate(getActivity(), R.layout.listitem_todo_header, null);
		userNameView = (TextView) headerView.findViewById(R.id.tvUsername_listitem_todoForm_header);
		userNameView.setText(SharedPreferencesUtil.getString2(getActivity(), "name", ""));
		opinionEdit = (EditText) headerView.findViewById(R.id.etOpinion_listitem_todoForm_header);
		radioGroup = (RadioGroup) headerView.findViewById(R.id.rgOpinion_listitem_todoForm_header);
        radioButton1 = (RadioButton) headerView.findViewById(R.id.rbGroup1_listitem_todoForm_header);
        radioButton2 = (RadioButton) headerView.findViewById(R.id.rbGroup2_listitem_todoForm_header);
        radioButton3 = (RadioButton) headerView.findViewById(R.id.rbGroup3_listitem_todoForm_header);
        
        String radio1Name = task.getRadio1Name();
        String radio2Name = task.getRadio2Name();
        String radio3Name = task.getRadio3Name();
        radioButton1.setText(radio1Name);
        radioButton2.setText(radio2Name);
        radioButton3.setText(radio3Name);
        // Each node type sets which choices show, their tags and the menu. Under "sign", choosing
        // radioButton2 gives operationType 4, which sends voteAgree "2" and back "0".
        if (userNodeType.equalsIgnoreCase("sign")) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton3.setVisibility(View.VISIBLE);
			radioButton1.setTag(1);
			radioButton2.setTag(4);
			radioButton3.setTag(5);
			menuResId = R.menu.fragment_to_do_list;
		}else if (userNodeType.equalsIgnoreCase("auth")) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton1.setTag(1);
			radioButton2.setTag(4);
			menuResId = R.menu.fragment_to_do_list_confirm;
		}else if (userNodeType.equalsIgnoreCase("confirm")) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton1.setTag(1);
			radioButton2.setTag(4);
			menuResId = R.menu.fragment_to_do_list_confirm;
		}else if (userNodeType.equalsIgnoreCase("deal")) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton1.setTag(1);
			radioButton2.setTag(4);
			menuResId = R.menu.fragment_to_do_list_confirm;
		}else if (userNodeType.equalsIgnoreCase("apply")) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton1.setTag(1);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton2.setTag(6);
			radioButton2.setText(R.string.radio_cancelTask);
			menuResId = R.menu.fragment_to_do_list;
		}else if (userNodeType.equalsIgnoreCase("default")) {
			radioButton1.setVisibility(View.VISIBLE);
			radioButton2.setVisibility(View.VISIBLE);
			radioButton3.setVisibility(View.VISIBLE);
			radioButton1.setTag(1);
			radioButton2.setTag(2);
			radioButton3.setTag(3);
			menuResId = R.menu.fragment_to_do_list_confirm;
		}else {
            //其它节点类型
            defaultChoices = true;
            radioButton1.setVisibility(View.VISIBLE);
            radioButton2.setVisibility(View.VISIBLE);
            radioButton3.setVisibility(View.VISIBLE);
            radioButton1.setText("同意");
            radioButton2.setText("驳回");
            radioButton3.setText("驳回发起人");
            radioButton1.setTag(1);
            radioButton2.setTag(2);
            radioButton3.setTag(3);
            menuResId = R.menu.fragment_to_do_list_confirm;
        }
		// The listener is set before setChecked(true) below, so the first choice's tag 1 reaches
		// operationType at once. If a button has no tag, unboxing throws, the exception is caught
		// and operationType keeps its old value.
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton button = (RadioButton) group.findViewById(checkedId);
				try {
					operationType = (int) button.getTag();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		radioButton1.setChecked(true);
		listView.addHeaderView(headerView);
		// Loads the form fields for this task id.
		String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getFormInfoByTaskId.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("taskId", taskId);
		MyUtils.showProgressDialog(getActivity());
		activity.sendRequest(url, params, new VolleyResponse() {
			
			@Override
			public void onSuccess(String response) {
				MyUtils.dismissProgressDialog();
				try {
					detailOriginal = new Gson().fromJson(response, FormDetailOriginal.class);
				} catch (JsonSyntaxException e) {
					detailOriginal = null;
				}
				if (detailOriginal == null) {
					ToastUtil.showToastById(R.string.toast_wrongJson);
					return;
				}
				dataList = detailOriginal.getDataList();
				// Hidden rows are removed for every service; stepping i back keeps the next row,
				// which shifts into slot i, from being skipped.
				for (int i = 0; i < dataList.size(); i++) {
					if ("true".equalsIgnoreCase(dataList.get(i).getIsHidden())) {
						dataList.remove(i);
						i--;
					}
				}
				// Only this service needs the certificate lookup; other services attach the
				// adapter right away. The footer and choice checks below run on the first response
				// and do not wait for the second request.
				if (!TextUtils.isEmpty(detailOriginal.getServiceId()) && "rExpenseInExpMain".equals(detailOriginal.getServiceId())) {
					String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
					HashMap<String, String> params = new HashMap<>();
					String customAttrs = detailOriginal.getCustomAttrs();
					// With customAttrs "C1,loan", certificateCode is "C1" and rows whose name
					// contains "loan" get the sum.
					String[] split = customAttrs.split(",");
					certificateCode = split[0];
					certificateFieldName = split[1];
					params.put("certificateCode", certificateCode);
					params.put("userJobNo", detailOriginal.getRecUserJobNo());
					MyUtils.showProgressDialog(getActivity());
					activity.sendRequest(url, params, new VolleyResponse() {
						
						@Override
						public void onSuccess(String response) {
					        MyUtils.dismissProgressDialog();
                            CertificateNoContent[] contents = new Gson().fromJson(response, CertificateNoContent[].class);
                            // Only the first record is used; with no record the rows keep their values.
                            if (contents != null && contents.length > 0) {
                            CertificateNoContent certificateNoContent = contents[0];
                            sumBorrow = certificateNoContent.getSumBorrow();
                            // Any row whose name contains the field name gets the borrowed sum.
                            for (int i = 0; i < dataList.size(); i++) {
								String name = dataList.get(i).getName();
								if (name.contains(certificateFieldName)) {
									dataList.get(i).setValue(sumBorrow);
								}
							}
                            }
                            // A new adapter holding the current dataList is made for each new list
                            // view; otherwise loads only call notify.
                            if (adapter == null || listView.getAdapter() == null) {
                                adapter = new FormDetailAdapter(getActivity(), dataList);
                                listView.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
						}

						@Override
						public void onFailure(VolleyError error) {
							// On failure the rows are still shown, just without the borrowed sum.
							MyUtils.dismissProgressDialog();
							if (adapter == null || listView.getAdapter() == null) {
								adapter = new FormDetailAdapter(getActivity(), dataList);
								listView.setAdapter(adapter);
							}
							adapter.notifyDataSetChanged();
						}
					});
				}else {
					if (adapter == null || listView.getAdapter() == null) {
						adapter = new FormDetailAdapter(getActivity(), dataList);
						listView.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
				}
				// With no child detail rows, the child-list button is removed.
				if (detailOriginal.getDetailList() == null || detailOriginal.getDetailList().size() == 0) {
		        	listView.removeFooterView(footerButton);
				}
                // On the first node of an unnamed node type, only the agree choice stays visible.
                if(detailOriginal.getIsFirstNode() && defaultChoices) {
                    radioButton2.setVisibility(View.GONE);
                    radioButton3.setVisibility(View.GONE);
                }
			}

			@Override
			public void onFailure(VolleyError error) {
				// Only the dialog is closed; the list stays empty.
				MyUtils.dismissProgressDialog();
			}
		});
		return view;
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menuResId != 0) {
            inflater.inflate(menuResId, menu);
        }
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes up only when the manifest names a parent; either way the item counts as
                // handled.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
                
            case R.id.menu_item_todoList_ok:
            	LogUtil.e("ToDooperation=" + operationType);
            	//按所选操作设置表决参数
            	String operationCode="",complete="";
            	// The chosen number maps to (voteAgree, back): 1 to ("1","0"), 2 to ("3","1"), 3
            	// to ("3","2"), 4 to ("2","0"), 5 to ("0",""). Any other value leaves both as ""
            	// and still posts.
            	switch (operationType) {
            	case 1:
            		operationCode= "1";
            		complete = "0";
            		// Only agreeing checks the adapter's missing-required flag; if it is set, a
            		// dialog shows and nothing is sent.
            		if (adapter != null && adapter.hasMissingRequired) {
            			DialogUtil.showMessageDialog(ToDoFormDetailFragment.this);
            			return true;
            		}
            		break;
            	case 2:
            		operationCode= "3";
            		complete = "1";
            		break;
            	case 3:
            		operationCode= "3";
            		complete = "2";
            		break;
            	case 4:
            		operationCode= "2";
            		complete = "0";
            		break;
            	case 5:
            		operationCode= "0";
            		complete = "";
            		break;
            	case 6:
            		//终止流程
            		String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
            		HashMap<String, String> params = new HashMap<>();
            		params.put("runId", task.getRunId());
            		LogUtil.e("终止流程params====" + params.toString());
            		MyUtils.showProgressDialog(getActivity());
            		activity.sendRequest(url, params, new VolleyResponse() {
            			
            			@Override
            			public void onSuccess(String response) {
            				LogUtil.e("终止流程====" + response);
            				try {
            					MyUtils.dismissProgressDialog();
            					SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
            					if (message != null && message.getResult() != null) {
            						String result = message.getResult();
            						// Result "0" shows the server's message, "1" finishes with
            						// RESULT_OK, and any other result does nothing.
            						if (result.equals("0")) {
            							ToastUtil.showToast(message.getMessage().toString());
            						}else if (result.equals("1")) {
            							ToastUtil.showToastById(R.string.toast_completeTaskSuccess);
            							getActivity().setResult(Activity.RESULT_OK);
            							getActivity().finish();
            						}
            					}else {
            						ToastUtil.showToastById(R.string.toast_noData);
            					}
            				} catch (JsonSyntaxException e) {
            					ToastUtil.showToastById(R.string.toast_wrongJson);
            				}
            			}
            			
            			@Override
            			public void onFailure(VolleyError error) {
            				MyUtils.dismissProgressDialog();
            				ToastUtil.showToastById(R.string.toast_noData);
            			}
            		});
            		return true;
            	default:
            		break;
            	}
            	// Completes the task with the opinion text and the mapped vote parameters.
            	String url2 = ApiConst.buildUrl("/platform/bpm/task/complete.ht");
            	HashMap<String, String> params2 = new HashMap<>();
            	params2.put("taskId", taskId);
            	String userOption = opinionEdit.getText().toString().trim();
            	params2.put("voteContent", userOption);
            	params2.put("voteAgree", operationCode);
            	params2.put("back", complete);
            	params2.put("businessKey", task.getBusinessKey());
            	MyUtils.showProgressDialog(getActivity());
            	activity.sendRequest(url2, params2, new VolleyResponse() {
            		
            		@Override
            		public void onSuccess(String response) {
            			MyUtils.dismissProgressDialog();
            			CompleteMessage completeMessage = new Gson().fromJson(response, CompleteMessage.class);
            			if (completeMessage == null) {
            				ToastUtil.showToastById(R.string.toast_wrongJson);
            			}else {
            				// Result 0 shows a toast, 1 calls reduce(1) on HintNumber and finishes
            				// with RESULT_OK, and any other value leaves the screen as it is.
            				if (completeMessage.getResult() == 0) {
            					ToastUtil.showToastById(R.string.toast_noData);
            				} else if (completeMessage.getResult() == 1) {
            					
            					HintNumber.newInstance(activity).reduce(1);
            					getActivity().setResult(Activity.RESULT_OK);
            					getActivity().finish();
            				}
            			}
            		}
            		
            		@Override
            		public void onFailure(VolleyError error) {
            			MyUtils.dismissProgressDialog();
            			ToastUtil.showToastById(R.string.toast_noData);
            		}
            	});
            	return true;
            case R.id.menu_item_todoList_changeHandle:
            	Intent intent = new Intent(getActivity(), ChangeHandleActivity.class);
            	intent.putExtra("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID", taskId);
            	// Request code 1 is matched in onActivityResult, which closes this screen after a
            	// successful hand-over.
            	startActivityForResult(intent, 1);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled; code 1 passes RESULT_OK up to the caller and finishes the
		// host.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			//关闭当前Activity
			case 1:
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
