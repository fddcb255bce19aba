/*
 * Lets the user pick an appointer from the staff of their organization. The contact list is
 * fetched from the server, shown under a search header and filtered as the user types; the chosen
 * contact is returned to the caller as a CustomerDialog. contacts keeps the full fetched list
 * while the adapter may hold a filtered copy, so every filter starts from the whole set. The from
 * argument decides whether the returned id is the contact id or the job number.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.MessageContact;
import com.velvenor.managesystem.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppointerListFragment extends BaseListFragment
{
    public static final String EXTRA_FROM = "com.velvenor.managesystem.ui.EXTRA_FROM";
    /**
     * 1 returns the contact id; any other value returns the job number.
     */
    private int from;

    /**
     * Full list from the last response. It is never replaced by a filtered list.
     */
    ArrayList<MessageContact> contacts;
    EditText searchEdit;
    private TextView deptView;
    private AppointerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // The up arrow is shown only when a parent activity is declared. Tapping it just finishes
        // this activity.
        if(NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.appointer);
        // A missing key gives 0, which takes the job-number branch on click.
        from = getArguments().getInt(EXTRA_FROM);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(null);
        // This header holds the search box and the user's department. It is added as a list
        // header, which shifts the click positions.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.views_list_search,
                null, false);
        searchEdit = (EditText) headerView.findViewById(R.id.edittext_adapterListSearch_searchNoBg);
        searchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
            {
                // There is nothing to filter until the first response has arrived.
                if(contacts == null || contacts.size() == 0)
                {
                    return;
                }

                String key = charSequence.toString().trim();
                // key is trimmed, so blank or spaces-only input restores the full list.
                if(key != null && !key.equals(""))
                {
                    // Filter by name or department
                    ArrayList<MessageContact> tempList = new ArrayList<MessageContact>();
                    for(int j = 0; j < contacts.size(); j++)
                    {
                        String behave = contacts.get(j).getName();
                        String specie = contacts.get(j).getDeptName();
                        // Matching is a case-sensitive substring test on either field. For
                        // example, the key "Sales" keeps every contact whose name or department
                        // contains "Sales".
                        if(behave.contains(key) || specie.contains(key))
                        {
                            tempList.add(contacts.get(j));
                        }
                    }
                    showContacts(tempList);
                }
                else
                {
                    showContacts(contacts);
                }
                // showContacts swaps in a new adapter, and focus is requested again so typing
                // continues in the search box.
                searchEdit.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        deptView = (TextView) headerView.findViewById(R.id.textview_listSearch_inUserDept);
        deptView.setText(CurrentUser.newInstance(getActivity()).getDeptName());

        listView.addHeaderView(headerView);
    }

    @Override
    public final String getApiName()
    {
        return "/platform/system/sysOrg/getUserOrg.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "user");
        params.put("orgCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    @Override
    public final void onDataReceived(String response)
    {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build MessageContact items.
        Type type = new TypeToken<ArrayList<MessageContact>>()
        {
        }.getType();
        Gson gson = new Gson();
        contacts = gson.fromJson(response, type);
        showContacts(contacts);
    }

    final void showContacts(List<MessageContact> list)
    {
        // If the response parsed to null, contacts becomes an empty list, so later search checks
        // find a list and not null, and the adapter is built from that empty list.
        if(contacts == null)
        {
            contacts = new ArrayList<>();
            list = contacts;
        }
        // Creates a new adapter on every call, bound to the list as passed, which may be the
        // filtered copy.
        adapter = new AppointerAdapter(getActivity(), list);
        setListAdapter(adapter);
        ((AppointerAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id)
    {
        // The first two rows are header views
        if (position < 2)
        {
            return;
        }
        MessageContact contact = adapter.getItem(position - 2);
        CustomerDialog customer;
        // For example, from 1 puts contact.getId() as text into the CustomerDialog id, and from 0
        // puts the job number there instead.
        if (from == 1) {
            customer = new CustomerDialog(contact.getName(), contact.getId().toString());
        } else {
            customer = new CustomerDialog(contact.getName(), contact.getJobNo());
        }
        Intent intent = new Intent();
        // The caller reads the pick from this extra key after RESULT_OK.
        intent.putExtra("com.velvenor.managesystem.ui.extra_value", customer);
        LogUtil.logError("name===" + customer.getName() + ",id==" + customer.getId());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch(item.getItemId())
        {
        case android.R.id.home:
            getActivity().finish();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    /**
     * Factory used by AppointerListActivity. It stores from in the arguments that onCreate reads.
     */
    public static AppointerListFragment setErrorMessage(int from)
    {
        Bundle args = new Bundle();
        args.putInt(EXTRA_FROM, from);
        AppointerListFragment fragment = new AppointerListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
