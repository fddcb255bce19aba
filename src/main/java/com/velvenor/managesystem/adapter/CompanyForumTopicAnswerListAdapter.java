package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;

import java.util.Date;
import java.util.List;

/**
 * Adapts forum answers into rows; an answer with a parent id shows the parent's author and text
 * above its own contents.
 */
public class CompanyForumTopicAnswerListAdapter extends ArrayAdapter<CompanyForumAnswer.actualObject> {
    private LayoutInflater inflater;
    private Context context;
    private List<CompanyForumAnswer.actualObject> items;
    private ImageLoader imageLoader;
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CompanyForumAnswer.actualObject item;
        CompanyForumTopicAnswerListAdapter$ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the row's layout params come
            // from the list while the list adds it itself.
            final View view = inflater.inflate(R.layout.item_company_forum_topic_answer, parent, false);
            holder = CompanyForumTopicAnswerListAdapter$ViewHolder.create((RelativeLayout) view);
            view.setTag(holder);
        } else {
            // A recycled row still carries the holder set when it was first inflated, so no new
            // lookups are needed.
            holder = (CompanyForumTopicAnswerListAdapter$ViewHolder) convertView.getTag();
        }

        item = getItem(position);

        holder.name.setText(item.getRegStaffName());
        //带有回复的布局
        String PID=item.getPid();
        // Visibility is set in both branches because a recycled row may still show a reply line
        // from a previous item.
        if (PID!=null){
        	holder.replyText.setVisibility(View.GONE);
        	// The parent is looked up only among the loaded items; if none matches, the reply line
        	// stays hidden. Duplicate ids leave the last match's text.
        	for(int i = 0;i<items.size();i++){
        		if(PID.equals(items.get(i).getId())){
        		  holder.replyText.setVisibility(View.VISIBLE);
        		  String name = items.get(i).getRegStaffName();
        		  String desc = items.get(i).getDiscussContents();
        		  holder.replyText.setText("@ "+name +"  :  " +desc);
        		}
        	}
        }else {
        	holder.replyText.setVisibility(View.GONE);
		}
        holder.contentText.setText(item.getDiscussContents());
        String avatarPath=item.getPicture();
        // Without a picture path the default icon is set directly, so a recycled row never keeps
        // another user's avatar.
        Object pending = holder.avatar.getTag();
        if (pending instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) pending).cancelRequest();
        }
        holder.avatar.setTag(null);
        if (!TextUtils.isEmpty(avatarPath))
        {
            String avatarUrl= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(avatarPath));
            ImageLoader.ImageListener listener=ImageLoader.getImageListener(holder.avatar,R.drawable.ic_account_circle_grey600_36dp,R.drawable.ic_account_circle_grey600_36dp);
            holder.avatar.setTag(imageLoader.get(avatarUrl,listener));
        }else {
            holder.avatar.setImageResource(R.drawable.ic_account_circle_grey600_36dp);
        }
        String regDate=item.getRegDate();
        // The registration date is shown relative to the current time at bind, so the text only
        // updates when the row is rebound.
        String relativeTime= DateUtil.getRelativeTime(context,regDate,new Date());
        holder.dateText.setText(relativeTime);

        return holder.root;
    }
    public CompanyForumTopicAnswerListAdapter(final Context context,final List<CompanyForumAnswer.actualObject>items){
        super(context,0,items);
        inflater= LayoutInflater.from(context);
        this.items=items;
        this.context=context;
        imageLoader= RequestManager.getImageLoader();
    }

    /**
     * Always reporting non-empty keeps the list from switching to its empty view even with no
     * answers.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

}
