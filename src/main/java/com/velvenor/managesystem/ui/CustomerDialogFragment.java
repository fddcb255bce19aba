/*
 * Shows a picker dialog of items fetched from the server and hands the chosen item back to a
 * target fragment. newInstance stores an integer type in the arguments. onCreate reads that type,
 * picks a URL and parameters for it, and sends the request through the hosting BaseVolleyActivity.
 * Meanwhile onCreateDialog shows a placeholder dialog inflated from dialog_line. When the response
 * arrives, onSuccess parses it by the same type into CustomerDialog name/value pairs, and
 * showItems swaps the placeholder for a list dialog. A tap delivers the item to the target
 * fragment's onActivityResult with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerInfoSource;
import com.velvenor.managesystem.entity.CustomerType;
import com.velvenor.managesystem.entity.CustomerUnit;
import com.velvenor.managesystem.entity.CustomerUnitOriginal;
import com.velvenor.managesystem.entity.CustomerUnitStatu;
import com.velvenor.managesystem.entity.HolyType;
import com.velvenor.managesystem.entity.Product;
import com.velvenor.managesystem.entity.ProductOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link com.velvenor.managesystem.ui.CustomerDialogFragment}#newInstance factory method to
 * create an instance of this fragment.
 */
public class CustomerDialogFragment extends DialogFragment
{
  /**
   * Host activity, used only to send the request. onCreate casts getActivity() to it, so hosting
   * this fragment in any other activity throws ClassCastException.
   */
  private BaseVolleyActivity mActivity;
  /**
   * Placeholder dialog returned by onCreateDialog; showItems dismisses it once parsed data is
   * ready.
   */
  private AlertDialog mMAlertDialog;
  /**
   * Selects both the request and the parser: 0 customers, 1 products, 2 to 4 the dictionary tree,
   * 5 the dictFlag lookup. It is read in onCreate and read again inside onSuccess.
   */
  int mType;

  /**
   * The type is kept in the arguments Bundle so it is still there if the fragment is recreated. A
   * selection is only delivered when a target fragment has been set.
   */
  public static CustomerDialogFragment newInstance(final int type)
  {
    Bundle args = new Bundle();
    args.putInt("com.velvenor.managesystem.ui.extra_type", type);

    CustomerDialogFragment fragment = new CustomerDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(final Bundle savedInstanceState)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // 得到加载view
    LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
    // The view is inflated without a parent because the dialog supplies its own container.
    View mView = layoutInflaterAndroid.inflate(R.layout.dialog_line, null);
    builder.setView(mView);
    mMAlertDialog = builder.create();

    return mMAlertDialog;
  }

  /**
   * The request is sent here, before onCreateDialog builds the placeholder. Without network a
   * toast is shown and no request is sent, so the placeholder dialog stays as it is.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    mType = getArguments().getInt("com.velvenor.managesystem.ui.extra_type");
    mActivity = (BaseVolleyActivity) getActivity();
    String url = "";
    if (!MyUtils.isNetworkAvailable())
    {
      Toast.makeText(getActivity(), R.string.toast_noNet, Toast.LENGTH_SHORT).show();
    }
    else
    {
      HashMap<String, String> params = new HashMap<String, String>();
      // Each case sets the URL and parameters. Cases 2, 3 and 4 share one dictionary tree endpoint
      // and differ only in dictFlg.
      switch (mType)
      {
        case 0:
          url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht");
          params.put("dataStatus", "publish");
          params.put("select", "true");
          params.put("orderField", "district_code");
          params.put("orderSeq", "asc");
          break;
        case 1:
          url = ApiConst.getUrl("/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList_andriod.ht");
          // Products are filtered by the signed-in user's job number.
          params.put("memberCode", CurrentUser.newInstance(getActivity()).getJobNumber());
          params.put("dataStatus", "publish");
          break;
        case 2:
          url = ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree_andriod.ht");
          params.put("dictFlg", "customerStatus");
          LogUtil.e("客户状态params===" + params);
          break;
        case 3:
          url = ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree_andriod.ht");
          params.put("dictFlg", "customerContactMode");
          break;
        case 4:
          url = ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree_andriod.ht");
          params.put("dictFlg", "customerInfoFrom");
          break;
        case 5:
          url = ApiConst.getUrl("/platform/mobile/mobileTask/getByDictFlagJsonMobile.ht");
          params.put("dictFlag", "hrVacationType");
          break;
      }
      // The callback switches on mType again, so each type's parser must match the endpoint chosen
      // above.
      mActivity.sendRequest(url, params, new VolleyResponse()
      {
        @Override
        public void onSuccess(final String response)
        {
          LogUtil.print("response=" + response);
          switch (mType)
          {
            // Customer responses wrap their rows in an object, and each CustomerUnit becomes a
            // pair of its name and id. When the rows are null, showItems is never called and the
            // placeholder keeps showing.
            case 0:
              try
              {
                Gson gson = new Gson();
                CustomerUnitOriginal original = gson.fromJson(response, CustomerUnitOriginal.class);
                if (original != null && original.getRows() != null)
                {
                  List<CustomerUnit> customerUnitList = original.getRows();
                  ArrayList<CustomerDialog> mDataList = new ArrayList<CustomerDialog>();
                  for (int i = 0; i < customerUnitList.size(); ++i)
                  {
                    mDataList.add(new CustomerDialog(customerUnitList.get(i).getCustomerName(), customerUnitList.get(i).getId()));
                  }
                  showItems(mDataList);
                }
              }
              catch (Exception e)
              {
                // Any parse failure is logged and swallowed, so no list dialog appears; the same
                // holds in every case below.
                LogUtil.d("Exception");
              }
              break;
            case 1:
              try
              {
                Gson gson = new Gson();
                ProductOriginal original = gson.fromJson(response, ProductOriginal.class);
                if (original != null && original.getRows() != null)
                {
                  List<Product> customerUnitList = original.getRows();
                  ArrayList<CustomerDialog> mDataList = new ArrayList<CustomerDialog>();
                  for (int i = 0; i < customerUnitList.size(); ++i)
                  {
                    // Products carry only a name. Their value is an empty string, so the target
                    // fragment gets no id for them.
                    mDataList.add(new CustomerDialog(customerUnitList.get(i).getProductName(), ""));
                  }
                  showItems(mDataList);
                }
              }
              catch (Exception e)
              {
                LogUtil.d("Exception");
              }
              break;
            case 2:
              try
              {
                Gson gson = new Gson();
                // Dictionary responses are bare JSON arrays. An empty array shows nothing, and the
                // value taken is getCustomAttrs rather than an id.
                CustomerUnitStatu[] customerUnitStatuList = gson.fromJson(response, CustomerUnitStatu[].class);
                if (customerUnitStatuList != null && customerUnitStatuList.length > 0)
                {
                  ArrayList<CustomerDialog> mDataList = new ArrayList<CustomerDialog>();
                  for (int i = 0; i < customerUnitStatuList.length; ++i)
                  {
                    mDataList.add(new CustomerDialog(customerUnitStatuList[i].getName(), customerUnitStatuList[i].getCustomAttrs()));
                  }
                  showItems(mDataList);
                }
              }
              catch (Exception e)
              {
                LogUtil.d("Exception");
              }
              break;
            case 3:
              try
              {
                Gson gson = new Gson();
                CustomerType[] customerUnitList = gson.fromJson(response, CustomerType[].class);
                if (customerUnitList != null && customerUnitList.length > 0)
                {
                  ArrayList<CustomerDialog> mDataList = new ArrayList<CustomerDialog>();
                  for (int i = 0; i < customerUnitList.length; ++i)
                  {
                    mDataList.add(new CustomerDialog(customerUnitList[i].getName(), customerUnitList[i].getCustomAttrs()));
                  }
                  showItems(mDataList);
                }
              }
              catch (Exception e)
              {
                LogUtil.d("Exception");
              }
              break;
            case 4:
              LogUtil.e("客户状态arg0===" + response);
              try
              {
                Gson gson = new Gson();
                CustomerInfoSource[] customerSourceList = gson.fromJson(response, CustomerInfoSource[].class);
                if (customerSourceList != null && customerSourceList.length > 0)
                {
                  ArrayList<CustomerDialog> mDataList = new ArrayList<CustomerDialog>();
                  for (int i = 0; i < customerSourceList.length; ++i)
                  {
                    mDataList.add(new CustomerDialog(customerSourceList[i].getName(), customerSourceList[i].getCustomAttrs()));
                  }
                  showItems(mDataList);
                }
              }
              catch (Exception e)
              {
                LogUtil.d("Exception");
              }
              break;
            case 5:
              try
              {
                Gson gson = new Gson();
                // Type 5 maps TEXT to the name and ID to the value.
                HolyType[] hrVacationList = gson.fromJson(response, HolyType[].class);
                if (hrVacationList != null && hrVacationList.length > 0)
                {
                  ArrayList<CustomerDialog> mDataList = new ArrayList<CustomerDialog>();
                  for (int i = 0; i < hrVacationList.length; ++i)
                  {
                    mDataList.add(new CustomerDialog(hrVacationList[i].getTEXT(), hrVacationList[i].getID()));
                  }
                  showItems(mDataList);
                }
              }
              catch (Exception e)
              {
                LogUtil.d("Exception");
              }
              break;
          }
        }

        @Override
        public void onFailure(final VolleyError error)
        {

        }
      });

    }
    super.onCreate(savedInstanceState);
  }

  /**
   * Created on the first showItems call and reused afterwards, so later lists replace its contents
   * instead of building a new adapter.
   */
  ArrayAdapter<CustomerDialog> adapter;


  /**
   * Replaces the placeholder with a list dialog of the given items. It relies on onCreateDialog
   * having already created mMAlertDialog. Each call builds and shows a fresh AlertDialog that the
   * fragment keeps no reference to.
   */
  private void showItems(ArrayList<CustomerDialog> customerDialogList)
  {
    if (getActivity() == null)
      return;
    mMAlertDialog.dismiss();
    if (adapter == null)
    {
      // The adapter is constructed with the single-choice layout, but getView below inflates
      // simple_list_item_1 instead. Rows therefore show only the name text, without a choice
      // indicator.
      adapter = new ArrayAdapter<CustomerDialog>(getActivity(), android.R.layout.select_dialog_singlechoice, customerDialogList)
      {
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent)
        {
          CustomerDialog mCustomerDialog = getItem(position);
          // Recycled rows are reused and only their text is rebound.
          if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
          TextView nameView = (TextView) convertView.findViewById(android.R.id.text1);
          nameView.setText(mCustomerDialog.getName());
          return convertView;
        }
      };
    }
    else
    {
      // Clear and then addAll keep the same adapter instance. For example, a second response with
      // 3 items leaves exactly those 3 rows.
      adapter.clear();
      adapter.addAll(customerDialogList);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setAdapter(adapter, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(final DialogInterface dialog, final int which)
      {

        // which is the tapped row index, used directly as the adapter position.
        CustomerDialog mCustomerDialog = adapter.getItem(which);
        // Without a target fragment the selection is dropped.
        if (getTargetFragment() != null)
        {
          Intent intent = new Intent();
          // The whole CustomerDialog is the extra, read by the receiver under the extra_value key.
          intent.putExtra("com.velvenor.managesystem.ui.extra_value", mCustomerDialog);
          // onActivityResult is called directly on the target, with the request code given when
          // the target was set.
          getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
      }
    });
    AlertDialog dialog = builder.create();
    dialog.show();
  }
}
