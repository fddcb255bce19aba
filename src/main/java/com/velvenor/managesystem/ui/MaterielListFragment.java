/*
 * Lists the material lines of one saved sale order on the order's detail screen. It is the
 * read-only counterpart of AddMaterielListFragment: it fetches the lines by the order id as
 * mainId, shows them as table rows, and a tapped row opens ShowMaterieDetailActivity, whose
 * RESULT_OK (a line edited or deleted) reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.MaterieListOriginal.MaterieListContent;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class MaterielListFragment extends BaseListFragment {
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.entity.EXTRA_CONTENT";
    private OderSaleContent orderContent;
    private ArrayList<MaterieListContent> materials = new ArrayList<>();
    private BaseTableListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        orderContent = (OderSaleContent) getArguments().getSerializable(EXTRA_CONTENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mainId", orderContent.getId());
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        MaterieListOriginal lists = new Gson().fromJson(response, MaterieListOriginal.class);
        materials.clear();
        materials.addAll(lists.getRows());
        // The same columns as the list of the add screen.
        LinkedHashMap<String, String> fieldMap = new LinkedHashMap<>();
        fieldMap.put("物料名称", "materialName");
        fieldMap.put("出库数量", "moutNumber");
        fieldMap.put("单价", "moutPrice");
        if (adapter == null) {
            adapter = new BaseTableListAdapter<>(getActivity(), materials, fieldMap, new MaterieListOriginal().new MaterieListContent());
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The pull-to-refresh header takes position 0, as in AddMaterielListFragment.
        Intent intent = new Intent(getActivity(), ShowMaterieDetailActivity.class);
        intent.putExtra(EXTRA_CONTENT, materials.get(position - 1));
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", orderContent);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            requestData();
        }
    }

    public static Fragment newInstance(OderSaleContent content) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        MaterielListFragment fragment = new MaterielListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
