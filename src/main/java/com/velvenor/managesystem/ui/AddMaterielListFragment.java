/*
 * Lists the material lines of one sale order and lets the user add new lines or open existing
 * ones. The current order lives in static fields. onCreate seeds them from the saved state, else
 * from the fragment arguments,
 * and updateContent replaces them once the order is saved elsewhere. An id of "0" blocks adding.
 * getApiName and getRequestParams supply the list endpoint and the order id as mainId, and
 * onDataReceived turns a reply into table rows. Any RESULT_OK from the add screen or the detail
 * screen calls requestData again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.MaterieListOriginal.MaterieListContent;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.entity.OderSaleOriginal.OderSaleContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AddMaterielListFragment extends BaseListFragment
{
    private ArrayList<MaterieListContent> materials;
    private BaseTableListAdapter adapter;
    /**
     * Static, so every instance and updateContent share one current order; onCreate overwrites it
     * from the saved state or else the arguments, and the id "0" means no saved order yet.
     */
    private static OderSaleContent orderContent1 = new OderSaleOriginal().new OderSaleContent();
    private static String orderId = "0";

    public void onCreate(Bundle savedInstanceState)
    {
        // Enables the options menu so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        // Up navigation is shown only when a parent activity is declared.
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_materiel_list);
        activity = (BaseVolleyActivity) getActivity();
        if (savedInstanceState != null && savedInstanceState.getSerializable("orderContent1") != null)
        {
            orderContent1 = (OderSaleContent) savedInstanceState.getSerializable("orderContent1");
        } else
        {
            orderContent1 = (OderSaleContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        }
        orderId = orderContent1.getId();
        LogUtil.e("mContent=====" + orderId);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("orderContent1", orderContent1);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_add_order_sale_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());

                }
                break;
            case R.id.add_materie:
                // Adding is refused until updateContent supplies a saved order's id.
                if ("0".equals(orderId))
                {
                    ToastUtil.showToastById(R.string.msg_choose_product_first);
                } else
                {
                    Intent intent = new Intent(getActivity(), AddMaterielDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", orderContent1);
                    // Request code 0 marks the add flow, and onActivityResult reloads the list
                    // when it returns RESULT_OK.
                    startActivityForResult(intent, 0);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName()
    {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getList.ht";
    }


    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<>();
        // Reads the static orderId at request time, so a request after updateContent fetches the
        // saved order's lines.
        params.put("mainId", orderId);
        return params;
    }

    @Override
    public final void onDataReceived(String response)
    {
        Gson gson = new Gson();
        MaterieListOriginal lists = gson.fromJson(response, MaterieListOriginal.class);
        ArrayList<MaterieListContent> list = (ArrayList<MaterieListContent>) lists.getRows();
        if (materials == null)
        {
            materials = new ArrayList<>();
        }
        // The list is refilled in place rather than replaced, because the adapter is built once
        // around this same list object and must see the new rows.
        materials.clear();
        materials.addAll(list);
        ArrayList<MaterieListContent> datas = materials;
        // Insertion order fixes the column order: each column label maps to materialName,
        // moutNumber and moutPrice in turn.
        LinkedHashMap<String, String> fieldMap = new LinkedHashMap<>();
        fieldMap.put("物料名称", "materialName");
        fieldMap.put("出库数量", "moutNumber");
        fieldMap.put("单价", "moutPrice");
        if (adapter == null)
        {
            adapter = new BaseTableListAdapter<>(getActivity(), datas, fieldMap, new MaterieListOriginal().new MaterieListContent());
        }
        setListAdapter(adapter);
        ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Positions are offset by one, so a click at position 1 opens materials index 0.
        MaterieListContent content = materials.get(position - 1);
        Intent intent = new Intent(getActivity(), ShowMaterieDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", orderContent1);
        // Request code 1 marks the detail screen; a RESULT_OK return from it also reloads the
        // list.
        startActivityForResult(intent, 1);
        super.onListItemClick(l, v, position, id);
    }

    /**
     * Changes only the static state shared by all instances, so the new order takes effect for the
     * add button and for the next list request.
     */
    public static void updateContent(OderSaleContent content)
    {
        orderContent1 = content;
        orderId = content.getId();
        LogUtil.e("更新后mContent  id=====" + orderId);
        LogUtil.e("更新后mContent  storageid=====" + orderContent1.getStorageId());
    }

    public static AddMaterielListFragment newInstance(OderSaleContent content)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
        AddMaterielListFragment fragment = new AddMaterielListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both request codes lead to the same reload; results other than RESULT_OK also skip the
        // base handler.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 0)
            {
                requestData();
            }
            if (requestCode == 1)
            {
                requestData();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
