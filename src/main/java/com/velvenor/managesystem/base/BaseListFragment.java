/*
 * Base list screen that fetches one API endpoint through the hosting activity's request method. It
 * swaps the list's empty view between an empty-data message and an error panel with a retry
 * button. Subclasses supply the endpoint name, optional parameters and onDataReceived, which fills
 * the list from the raw response string. A request starts when the view is created, on
 * pull-to-refresh and on the retry button, and every outcome ends in setViewState, which shows the
 * list and stops the refresh spinner. The activity field is set in onCreate and the views in
 * onViewCreated, so requestData relies on both having run first.
 */
package com.velvenor.managesystem.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

@SuppressLint("InflateParams")
public abstract class BaseListFragment extends PullToRefreshListFragment
        implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Cast from getActivity in onCreate, so the host must be a BaseVolleyActivity or the cast
     * throws ClassCastException; requestData sends every request through it.
     */
    public BaseVolleyActivity activity;
    private TextView errorTextView;
    public View emptyView, errorView;
    public PullToRefreshListView pullRefreshListView;
    public ListView listView;

    /**
     * The pull gesture just reruns the request, and the request's callbacks end the refresh
     * animation through setViewState.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData();
    }

    /**
     * Hook for subclasses; returning true leaves the list in DISABLED mode, which onViewCreated
     * applies after first setting PULL_FROM_START.
     */
    protected boolean isPullToRefreshDisabled() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Inflated without a parent, so it only appears once setViewState passes it to
        // setEmptyView.
        View errorMessage = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        errorTextView = (TextView) errorMessage.findViewById(R.id.tvMessage);
        Button refreshButton = (Button) errorMessage.findViewById(R.id.btnRefresh);
        // The retry button runs the same request as a pull.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        errorView = errorMessage;
        View listMessage = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list_view, null);
        ((TextView) listMessage.findViewById(R.id.empty_list_text)).setText(getEmptyText());
        emptyView = listMessage;
        // Takes the list view from the parent library class; this fragment's refresh handling relies
        // on it being the pull-to-refresh list view.
        pullRefreshListView = getPullToRefreshListView();
        pullRefreshListView.setOnRefreshListener(this);
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (isPullToRefreshDisabled()) {
            pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Starts the first request as soon as the views exist, with isOnline fixed to true, so the
        // offline branch of loadData is not taken from here.
        loadData(true, false);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With isOnline true it requests data; otherwise it shows the empty view only when force is
     * true, and it does nothing when both are false.
     */
    protected void loadData(boolean isOnline, boolean force){
        if(isOnline){
            requestData();
        }else if(force){
            setViewState(VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate because requestData later sends through this reference.
        activity = (BaseVolleyActivity) getActivity();
        setHasOptionsMenu(true);
        // Shows the up arrow only on API 11 and above, where getActionBar exists, and only when
        // the manifest names a parent activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Codes accepted by setViewState; any other value changes neither panel but still shows the
     * list and ends the refresh.
     */
    private static final int VIEW_STATE_ERROR = 0;
    private static final int VIEW_STATE_EMPTY = 1;
    private static final int VIEW_STATE_CONTENT = 2;

    /**
     * Codes for setErrorMessage, each mapped to one string resource on the error panel.
     */
    private static final int ERROR_MESSAGE_CODE_REQUEST = 0;
    private static final int ERROR_MESSAGE_CODE_RESPONSE = 1;
    private static final int ERROR_MESSAGE_CODE_PARSE = 2;
    private static final int ERROR_MESSAGE_CODE_TIME_OUT = 3;

    /**
     * The content state hides both panels without replacing the list's empty view, so whichever
     * panel was set last stays registered but invisible; setListShown(true) then swaps the
     * fragment's progress indicator for the list.
     */
    public final void setViewState(int viewStateCode) {
        switch (viewStateCode) {
            case VIEW_STATE_ERROR: {
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                pullRefreshListView.setEmptyView(errorView);
                break;
            }
            case VIEW_STATE_EMPTY: {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                pullRefreshListView.setEmptyView(emptyView);
                break;
            }
            case VIEW_STATE_CONTENT: {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            }
        }

        setListShown(true);
        // onRefreshComplete stops the pull spinner, which requestData may have started with
        // setRefreshing(true).
        if (pullRefreshListView != null)
            pullRefreshListView.onRefreshComplete();
    }

    /**
     * An unknown code leaves the previous error text in place.
     */
    private void setErrorMessage(int errorMessageCode) {
        if (errorMessageCode == ERROR_MESSAGE_CODE_REQUEST) {
            errorTextView.setText(R.string.cannot_connect_server);
        } else if (errorMessageCode == ERROR_MESSAGE_CODE_RESPONSE) {
            errorTextView.setText(R.string.network_failed);
        } else if (errorMessageCode == ERROR_MESSAGE_CODE_PARSE) {
            errorTextView.setText(R.string.train_faulty_information);
        } else if (errorMessageCode == ERROR_MESSAGE_CODE_TIME_OUT) {
            errorTextView.setText(R.string.request_time_out);
        }
    }

    /**
     * Override to change the text in the empty-list view; it is read once, in onViewCreated.
     */
    protected String getEmptyText() {
        return getString(R.string.empty_data);
    }

    /**
     * The offline check comes first: it toasts, fills the error panel with the connection message
     * and returns without sending anything. Otherwise it builds the URL from getApiName, takes the
     * subclass parameters and sends through the host activity.
     */
    public final void requestData() {
        getActivity();
        if (!MyUtils.isNetworkConnected()) {
            Toast.makeText(getActivity(), R.string.cannot_connect_server, Toast.LENGTH_SHORT).show();
            setErrorMessage(ERROR_MESSAGE_CODE_REQUEST);
            setViewState(VIEW_STATE_ERROR);
            return;
        }
        // A subclass can return false from isShowRefreshing to send the request without showing
        // the spinner.
        if (pullRefreshListView != null && isShowRefreshing()) {
            pullRefreshListView.setRefreshing(true);
        }
        String apiUrl = ApiConst.buildUrl(getApiName());
        HashMap<String, String> pParamsMap = getRequestParams();

        activity.sendRequest(apiUrl, pParamsMap, new VolleyResponse() {

            @Override
            public boolean shouldShowErrorToast() {
                return false;
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The empty state is set before the subclass parses, so if onDataReceived adds
                    // no rows the empty message remains; any exception it throws switches to the
                    // error panel with the parse message.
                    setViewState(VIEW_STATE_EMPTY);
                    onDataReceived(response);
                } catch (Exception e) {
                    LogUtil.logWarn("error=");
                    setErrorMessage(ERROR_MESSAGE_CODE_PARSE);
                    setViewState(VIEW_STATE_ERROR);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                // Without a network response a timeout shows the timeout message; other errors
                // show the connection message.
                if (volleyError.networkResponse == null) {
                    // This is an exact class comparison, so a subclass of TimeoutError would get
                    // the connection message.
                    if (volleyError.getClass().equals(TimeoutError.class))
                        setErrorMessage(ERROR_MESSAGE_CODE_TIME_OUT);
                    else
                        setErrorMessage(ERROR_MESSAGE_CODE_REQUEST);
                } else {
                    // A network response exists here, meaning the server answered, so the generic
                    // network-failure message is used.
                    setErrorMessage(ERROR_MESSAGE_CODE_RESPONSE);
                }
                setViewState(VIEW_STATE_ERROR);
            }

        }, true);

    }

    public boolean isShowRefreshing() {
        return true;
    }

    public HashMap<String, String> getRequestParams() {
        return new HashMap<>();
    }

    /**
     * Called on success with the raw response, after the empty state has already been set.
     */
    public abstract void onDataReceived(String data);
    public abstract String getApiName();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the manifest declares a parent; with none, the home click
                // is still reported as handled.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
