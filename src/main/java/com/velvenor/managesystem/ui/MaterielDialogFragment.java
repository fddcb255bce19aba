/*
 * Shows a loading dialog while it requests the material kind tree, then shows the response in a
 * separate single-choice list. onCreate reads customer, storage, kind and type from the arguments
 * and sends the request through the host BaseVolleyActivity. Type "0" asks for the last level of
 * kinds only; type "1" asks for products, optionally filtered by kind code. Tapping an item passes
 * the chosen MaterielLomContent to the target fragment's onActivityResult with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MaterielLomContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterielDialogFragment extends DialogFragment{
    /**
     * Filled in onCreate from the arguments "customerId", "storageId", "kindId" and "type".
     */
    protected String customerId = "";
    protected String storageId = "";
    protected String kindId = "";
    protected String materielType = "";
    /**
     * Created on the first non-empty response and then cleared and refilled on later ones.
     */
    ArrayAdapter<MaterielLomContent> materielAdapter;
	private BaseVolleyActivity volleyActivity;
	AlertDialog loadingDialog;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater()
				.inflate(R.layout.dialog_loading, null);
		builder.setView(view);
		loadingDialog = builder.create();
		return loadingDialog;
	}	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
				
		volleyActivity = (BaseVolleyActivity)getActivity();
		// Arguments must be set before this fragment is created, and each value is cast to String.
		customerId = (String) getArguments().getSerializable("customerId");
		storageId = (String) getArguments().getSerializable("storageId");
		kindId = (String) getArguments().getSerializable("kindId");
		materielType = (String) getArguments().getSerializable("type");
		
		LogUtil.e("类别还是物料===" + materielType);
		LogUtil.e("类别还是物料===" + customerId);
		LogUtil.e("类别还是物料===" + storageId);
		LogUtil.e("类别还是物料===" + kindId);
		
        // With no network the fragment dismisses itself at once and sends no request.
        if (!MyUtils.isNetworkConnected()){
        	Toast.makeText(getActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
        	dismiss();
        }else{
        	
		String finalUrl = ApiConst.buildUrl("/ZTree/TreeNodeData/getMaterialKindTree.ht");		
		HashMap<String, String> params = new HashMap<>();
		params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode().toString());
		params.put("dataStatus", "publish");
		
		// A null or empty id is sent as an empty string, so both keys appear in every request.
		if(TextUtils.isEmpty(customerId)){
			params.put("customerId", "");
		}else{
			params.put("customerId", customerId);
		}		
		if(TextUtils.isEmpty(storageId)){
			params.put("storageId", "");
		}else{
			params.put("storageId", storageId);
		}		
		
		
		//此处增加一个判断是要选择物料类型还是具体的物料，值为0时表示只需要到最后一级类别，值为1表示到具体物料
		if(materielType.equals("0")){
		params.put("ifContainProduct", "false");
		params.put("ifContainKind", "true");	
		params.put("ifLastKind", "true");	
		}else if(materielType.equals("1")){
		params.put("ifContainProduct", "true");	
		params.put("ifContainKind", "false");
			if(TextUtils.isEmpty(kindId)){
				params.put("materialKindCodeLike", "");	
			}else{
				params.put("materialKindCodeLike", kindId);	
			}
		}
	
        LogUtil.e("物料lom表===" + params.toString());
		volleyActivity.sendRequest(finalUrl, params, new VolleyResponse(){

			@Override
			public void onSuccess(String result) {
				ArrayList<MaterielLomContent> materielList = new ArrayList<>();
				materielList = parseMaterielList(result);
				// A null or empty result shows a "no data" toast and just closes the loading
				// dialog.
				if (materielList==null || materielList.size()==0) {
					if (getActivity() != null) {
						Toast.makeText(getActivity(), R.string.msg_no_data, Toast.LENGTH_SHORT).show();
					}
					loadingDialog.dismiss();
					return;
				}
				loadingDialog.dismiss();

					if (materielAdapter == null) {
						// If the fragment has been detached when the response arrives, no list is
						// shown.
						if (getActivity() == null) {
							return;
						}
						materielAdapter = new ArrayAdapter<MaterielLomContent>(
								getActivity(), android.R.layout.select_dialog_singlechoice, materielList){
							// Each row shows only the item name and uses simple_list_item_1, not
							// the single-choice layout passed to the constructor.
							@Override
							public View getView(int position, View convertView,
									ViewGroup parent) {
								MaterielLomContent materielLomContent = getItem(position);
								if (convertView == null) {
									convertView = LayoutInflater.from(getContext())
											.inflate(
													android.R.layout.simple_list_item_1,
													parent, false);
								}
								TextView textView = (TextView) convertView
										.findViewById(android.R.id.text1);
								textView.setText(materielLomContent.getName());
								return convertView;
							}
						};
					} else {
						materielAdapter.clear();
						materielAdapter.addAll(materielList);
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setAdapter(materielAdapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							MaterielLomContent materielLomContent = materielAdapter.getItem(which);
							// Without a target fragment, a tap only closes the list.
							if (getTargetFragment() != null) {
								Intent intent = new Intent();
								intent.putExtra("com.velvenor.managesystem.ui.extra_value", materielLomContent);
								LogUtil.e("customerDialog===" + materielLomContent);
								getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);	
							}	
						}
					});
					Dialog customerDialog = builder.create();
					customerDialog.show();

			
			}

			@Override
			public void onFailure(VolleyError error) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.error_network, Toast.LENGTH_SHORT).show();
				}
			}
		});
        }

		super.onCreate(savedInstanceState);	
		
	}
	
	/**
	 * Returns null instead of an empty list when the array is null or has no elements, so callers
	 * must check for both.
	 */
	public static ArrayList<MaterielLomContent> parseMaterielList(String jsonString){
		ArrayList<MaterielLomContent> materielList =  new ArrayList<MaterielLomContent>();
		Gson gson = new Gson();
		MaterielLomContent[] materialLomArray = gson.fromJson(jsonString,MaterielLomContent[].class);
		if (materialLomArray == null || materialLomArray.length == 0) {
			materielList = null;
		}else {
			for(int i=0;i<materialLomArray.length;i++){
				materielList.add(materialLomArray[i]);
			}
		}
		return materielList;
	}

}
