/*
 * Shows the workflow flow-chart image of one task, loaded through Volley's ImageLoader from a URL
 * built from the task. Tapping the image opens FullScreenActivity with the same URL. The task
 * comes from the arguments set by newInstance and is read in onCreate, which runs before
 * onCreateView builds the URL.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.LogUtil;

public class FlowChatFragment extends Fragment
{
    /**
     * imageUrl is written in onCreateView and read by the image's click listener, so a tap opens
     * whatever URL was built last.
     */
    String imageUrl;
    private Task task;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_flow_chat, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imagev_flow);
        // The listener reads imageUrl at click time, so it sees the value assigned further down in
        // this method.
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                intent.putExtra("com.velvenor.managesystem.Fragment.IMAGE_RUL", imageUrl);
                startActivity(intent);
            }
        });
        ImageLoader imageLoader = RequestManager.getImageLoader();
        // While the request is pending the image shows load_bg_defult, and if the request fails it
        // shows load_bg_error.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
                R.drawable.load_bg_defult,
                R.drawable.load_bg_error);
        // The URL depends on whether the task is a to-do item and on its task id.
        imageUrl = ApiConst.buildBpmImageUrl(task.isToDo(), task.getMyTaksId());
        imageLoader.get(imageUrl, listener);

        LogUtil.logNotice("url=" + imageUrl);
        return view;
    }

    public static FlowChatFragment newInstance(Task task)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.FlowChatFragment.EXTRA_TASK", task);
        FlowChatFragment fragment = new FlowChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.FlowChatFragment.EXTRA_TASK");
        // Enabling the options menu is what routes the home button to onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Home finishes the activity but still falls through to the super result. The other
            // fragments here return true instead.
            case android.R.id.home:
                getActivity().finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
