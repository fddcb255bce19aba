/*
 * Edits one saved travel expense line, a TravelListContent passed as an argument, in the form
 * inherited from ManageReimburseListDetailFragment. onCreate reads the line and keeps the host
 * activity for sending requests. setActionBarTitle fills the form and seeds the fee kind. The save
 * menu item writes the form back into the line and posts it together with the line's MAINID, and a
 * successful save finishes the host activity with result -1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.text.ParseException;
import java.util.HashMap;
import com.velvenor.managesystem.R;

public class EditManageReimburseListDetailFragment extends ManageReimburseListDetailFragment
{
    /**
     * The line being edited. It is read from the arguments in both onCreate and
     * onCreateOptionsMenu and changed in place when saving.
     */
    private TravelListContent travelListContent;

    public EditManageReimburseListDetailFragment()
    {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        menuinflater.inflate(R.menu.menu_form_confirm, menu);
        travelListContent = (TravelListContent)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
        super.onCreateOptionsMenu(menu, menuinflater);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The host activity must be a BaseVolleyActivity, because the cast fails otherwise and the
        // save request is sent through this reference.
        activity = (BaseVolleyActivity)getActivity();
        travelListContent = (TravelListContent)getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
    }

    @Override
    protected final void setActionBarTitle()
    {
        // Fills the whole form from the line. A non-empty FEE_DATE is rewritten by
        // DateUtil.convertPattern with the "yyyy-MM-dd" pattern. s is only reassigned when the
        // conversion succeeds, so after a ParseException the raw stored value is shown, and an
        // empty date is shown as it is.
        String s = travelListContent.getFEE_DATE();
        if (!TextUtils.isEmpty(s))
        {
            try
            {
                s = DateUtil.convertPattern(s, "yyyy-MM-dd");
            }
            catch (ParseException parseexception)
            {
                parseexception.printStackTrace();
            }
        }
        dateText.setText(s);
        kindText.setText(travelListContent.getFEE_KIND());
        firstEdit.setText(travelListContent.getFEE_AMOUNT());
        secondEdit.setText(travelListContent.getBILL_NUM());
        thirdEdit.setText(travelListContent.getBILL_NO());
        fourthEdit.setText(travelListContent.getFEE_NODE());
        fifthEdit.setText(travelListContent.getNOTE());
        extraView.setText(travelListContent.getINVESTIGATE_CONTENT());
        // Because customerId starts as the stored kind id, saving writes kindText and this id back
        // even when no new kind was picked, unless that id is empty.
        customerId = travelListContent.getFEE_KINDID();
        customerName = travelListContent.getFEE_KIND();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
        default:
            break;

        case 16908332: 
            if (NavUtils.getParentActivityName(getActivity()) != null)
            {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;

        case R.id.menu_item_form_save: 
            // An empty form only shows a toast and sends nothing.
            if (isFormEmpty())
            {
                Toast.makeText(getActivity(), R.string.toast_fill_at_least_one_item, Toast.LENGTH_SHORT).show();
            } else
            {
                String s = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileSaveExtends.ht");
                HashMap hashmap = new HashMap();
                // The date is sent as currently shown in dateText.
                travelListContent.setFEE_DATE(dateText.getText().toString());
                // The fee kind is only replaced when one was picked.
                if (!TextUtils.isEmpty(customerId))
                {
                    travelListContent.setFEE_KIND(kindText.getText().toString());
                    travelListContent.setFEE_KINDID(customerId);
                }
                travelListContent.setFEE_AMOUNT(firstEdit.getText().toString());
                travelListContent.setBILL_NUM(secondEdit.getText().toString());
                travelListContent.setBILL_NO(thirdEdit.getText().toString());
                travelListContent.setFEE_NODE(fourthEdit.getText().toString());
                travelListContent.setNOTE(fifthEdit.getText().toString());
                // The whole line is serialized into "json", including fields the form does not
                // edit, such as INVESTIGATE_CONTENT. Its MAINID is also sent on its own as
                // "mainId".
                hashmap.put("json", (new Gson()).toJson(travelListContent));
                LogUtil.logError((new Gson()).toJson(travelListContent));
                hashmap.put("regJobNo", currentUser.getJobNumber());
                hashmap.put("mainId", travelListContent.getMAINID());
                MyUtils.showProgressDialog(getActivity());
                activity.sendRequest(s, hashmap, new VolleyResponse() {

                    @Override
                    public final void onSuccess(String s)
                    {
                        MyUtils.dismissProgressDialog();
                        // The progress dialog is dismissed before parsing. The reply is an array
                        // whose first element carries the result. "0" and a missing result show
                        // the same toast; "1" shows another toast and finishes the activity with
                        // result -1; any other value does nothing.
                        SuccessMessage[] messages = new Gson().fromJson(s, SuccessMessage[].class);
                        SuccessMessage successmessage = messages != null && messages.length > 0 ? messages[0] : null;
                        if (successmessage != null && successmessage.getResult() != null)
                        {
                            s = successmessage.getResult();
                            if (s.equals("0"))
                            {
                                Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                            } else
                            if (s.equals("1"))
                            {
                                Toast.makeText(getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                                return;
                            }
                        } else
                        {
                            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public final void onFailure(VolleyError volleyerror)
                    {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                    }

                }
);
            }
            break;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // Only results of -1 are passed to the superclass; all others are dropped.
        if (j == -1)
        {
            super.onActivityResult(i, j, intent);
        }
    }

    /**
     * Stores the line under the key that onCreate and onCreateOptionsMenu read. Creating the
     * fragment any other way leaves getArguments() null.
     */
    public static EditManageReimburseListDetailFragment newInstance(TravelListContent travellistcontent)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travellistcontent);
        EditManageReimburseListDetailFragment fragment = new EditManageReimburseListDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
