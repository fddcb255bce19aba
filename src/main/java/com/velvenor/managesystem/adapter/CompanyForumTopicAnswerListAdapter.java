/*
 * Binds forum answer items to list rows, reusing each row's ViewHolder through the row's tag.
 * getView fills the author name, the answer text and a relative date. It also looks up the
 * replied-to answer in the same item list to show an "@ name : text" line, and loads the avatar
 * through the shared Volley ImageLoader. The pending image request is kept in the avatar view's
 * tag so that the next bind of that row can cancel it first.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;

import java.util.Date;
import java.util.List;

public class CompanyForumTopicAnswerListAdapter extends ArrayAdapter<CompanyForumAnswer.actualObject> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Same list that is handed to the superclass; getView scans it to find the parent of a reply,
     * so only answers already in this list can be matched.
     */
    private List<CompanyForumAnswer.actualObject> items;
    private ImageLoader imageLoader;
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CompanyForumAnswer.actualObject item;
        ViewHolder holder;
        // A new row is inflated with the parent for layout params but not attached, and its holder
        // goes into the tag; a recycled row must come from this adapter so its tag is a
        // ViewHolder.
        if (convertView == null) {
            final View view = inflater.inflate(R.layout.item_company_forum_topic_answer, parent, false);
            // The cast requires the layout's root element to be a RelativeLayout.
            holder = ViewHolder.create((RelativeLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        item = getItem(position);

        holder.name.setText(item.getRegStaffName());
        //带有回复的布局
        String PID=item.getPid();
        // Any non-null pid, even an empty one, starts a linear scan of the list on every bind.
        // Example: pid "7" and an item with id "7", name A and contents "ok" shows "@ A  :  ok".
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
        // The tag holds the ImageContainer from this row's previous bind; cancelling it stops a
        // late response for the earlier item from painting this recycled avatar.
        Object pending = holder.avatar.getTag();
        if (pending instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) pending).cancelRequest();
        }
        // Cleared before branching so that an empty path leaves no stale container for the next
        // bind to cancel.
        holder.avatar.setTag(null);
        if (!TextUtils.isEmpty(avatarPath))
        {
            String avatarUrl= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(avatarPath));
            // The same icon serves as placeholder while loading and as the error image.
            ImageLoader.ImageListener listener=ImageLoader.getImageListener(holder.avatar,R.drawable.ic_account_circle_grey600_36dp,R.drawable.ic_account_circle_grey600_36dp);
            holder.avatar.setTag(imageLoader.get(avatarUrl,listener));
        }else {
            holder.avatar.setImageResource(R.drawable.ic_account_circle_grey600_36dp);
        }
        String regDate=item.getRegDate();
        // Computed against the clock at bind time, so the text changes only when the row is bound
        // again.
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
     * Always reports non-empty, so an AdapterView using this adapter never switches to its empty
     * view, even with zero items.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    static class ViewHolder {
        public final RelativeLayout root ;
        public final RelativeLayout headerLayout;
        public final ImageView avatar;
        public final TextView name;
        public final TextView dateText,replyText;
        public final TextView contentText;
        private ViewHolder(final RelativeLayout root,final RelativeLayout headerLayout,
                           final ImageView avatar,
                           final TextView nameText,final TextView replyText,
                           final TextView contentText,final TextView dateText) {
            this.root = root;
            this.headerLayout=headerLayout;
            this.avatar = avatar;
            this.name = nameText;
            this.replyText=replyText;
            this.contentText = contentText;
            this.dateText = dateText;
        }

        /**
         * Each child is looked up once per inflated row; findViewById returns null for an id
         * missing from the layout, and binding would then throw.
         */
        public static ViewHolder create(final RelativeLayout root) {
            final RelativeLayout headLayout=((RelativeLayout)root.findViewById(R.id.rl_user_headLayout));
            final ImageView avatar = (ImageView) root.findViewById(R.id.forum_answer_avatar);
            final TextView name = (TextView) root.findViewById(R.id.forum_answer_name);
            final TextView replyText = (TextView) root.findViewById(R.id.tv_reply);
            final TextView contentText = (TextView) root.findViewById(R.id.tvContent);
            final TextView dateText = (TextView) root.findViewById(R.id.forum_answer_date);

            return new ViewHolder(root, headLayout,avatar,
                    name,  replyText,contentText, dateText);
        }
    }
}
