/*
 * Binds forum topics to list rows: title, body, author avatar, up to four pictures, an attachment
 * file name, a relative date and the discussion count. Each row's views are found once in
 * ViewHolder.create and kept in the row's tag, so recycled rows skip the lookups. Every image is
 * requested through the shared Volley ImageLoader, using a download URL built from the stored
 * path. The picture slots are shown, collapsed or left as blank space depending on which paths are
 * present.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;

import java.util.Date;
import java.util.List;

public class CompanyForumTopicListAdapter extends ArrayAdapter<CompanyForumTopic.actualObject>
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared loader from RequestManager, fetched once in the constructor and used for the avatar
     * and all picture requests.
     */
    private ImageLoader imageLoader;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        final CompanyForumTopic.actualObject item;
        final View view;

        // A recycled row must have been inflated here so its tag is a ViewHolder; the cast in
        // create needs the layout root to be a LinearLayout.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_company_forum_topic_list, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        item = getItem(position);
        holder.titleText.setText(item.getTopicTitle());
        holder.contentsText.setText(item.getTopicContents());
        holder.authorText.setText(item.getRegStaffName());
        // Reused for the avatar URL and then for each picture URL below.
        String url;
        String picture=item.getPicture();
        // A null or empty path shows the default icon directly, with no network request.
        if(!TextUtils.isEmpty(picture)){
            url= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(picture));
            // The default icon doubles as the placeholder while loading and as the error image.
            ImageLoader.ImageListener listener= ImageLoader.getImageListener(holder.picture,R.drawable.ic_account_circle_grey600_36dp,R.drawable.ic_account_circle_grey600_36dp);
            imageLoader.get(url,listener);
        }else{
            holder.picture.setImageResource(R.drawable.ic_account_circle_grey600_36dp);
        }
        //图片处理（先判断是否存在，然后进行显示）
        String picA=item.getTopicPicA();
        String picB=item.getTopicPicB();
        String picC=item.getTopicPicC();
        String picD=item.getTopicPicD();
        // With no pictures at all, the four slots are GONE and take no space; otherwise each empty
        // slot is INVISIBLE and keeps its space. Example: only picA and picC set gives A shown, B
        // blank, C shown, D blank.
        if (TextUtils.isEmpty(picA)&&TextUtils.isEmpty(picB)&&TextUtils.isEmpty(picC)&&TextUtils.isEmpty(picD)){
            holder.picA.setVisibility(View.GONE);
            holder.picB.setVisibility(View.GONE);
            holder.picC.setVisibility(View.GONE);
            holder.picD.setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(picA))
            {
                holder.picA.setVisibility(View.VISIBLE);
                url= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(picA));
                // Resource id 0 for both placeholder and error means Volley sets no image while
                // loading or on failure.
                ImageLoader.ImageListener listener= ImageLoader.getImageListener(holder.picA,0,0);
                imageLoader.get(url,listener);
            }else {
                holder.picA.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(picB))
            {
                holder.picB.setVisibility(View.VISIBLE);
                url= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(picB));
                ImageLoader.ImageListener listener= ImageLoader.getImageListener(holder.picB,0,0);
                imageLoader.get(url,listener);
            }else {
                holder.picB.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(picC))
            {
                holder.picC.setVisibility(View.VISIBLE);
                url= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(picC));
                ImageLoader.ImageListener listener= ImageLoader.getImageListener(holder.picC,0,0);
                imageLoader.get(url,listener);
            }else {
                holder.picC.setVisibility(View.INVISIBLE);
            }
            if(!TextUtils.isEmpty(picD))
            {
                holder.picD.setVisibility(View.VISIBLE);
                url= ApiConst.buildFileDownloadUrl(FileUtil.formatFilePath(picD));
                ImageLoader.ImageListener listener= ImageLoader.getImageListener(holder.picD,0,0);
                imageLoader.get(url,listener);
            }else {
                holder.picD.setVisibility(View.INVISIBLE);
            }
        }

        //File处理（先判断是否存在，然后进行显示）
        String topicFile=item.getTopicFile();
        // The shown name is the text after the last slash. "docs/plan.pdf" gives "plan.pdf"; a
        // path with no slash gives lastIndexOf -1, so the substring starts at 0 and the whole
        // string shows.
        if (!TextUtils.isEmpty(topicFile)){
            holder.fileText.setVisibility(View.VISIBLE);
            String fileName =topicFile.substring(topicFile.lastIndexOf("/")+1,topicFile.length());
            holder.fileText.setText(fileName);
        }else {
            holder.fileText.setVisibility(View.GONE);
        }
        //时间处理
        String regDate=item.getRegDate();
        // Relative to the current time when the row is bound; the text stays fixed until the row
        // is rebound.
        String relativeTime= DateUtil.getRelativeTime(context,regDate,new Date());
        holder.dateText.setText(relativeTime);
        holder.countText.setText(item.getDiscussCount());
        return holder.root;
    }


    /**
     * Resource id 0 goes to the superclass because getView always inflates its own layout.
     */
    public CompanyForumTopicListAdapter(final Context context,final List<CompanyForumTopic.actualObject>items){
        super(context,0,items);
        inflater= LayoutInflater.from(context);
        this.context=context;
        imageLoader= RequestManager.getImageLoader();
    }


    /**
     * Holds the root and the eleven child views of one topic row; all fields are final and set
     * only through create.
     */
    static class ViewHolder
    {
        public final LinearLayout root ;
        public final TextView titleText,authorText,dateText,countText,fileText;
        public final ImageView picture,picA,picB,picC,picD;
        public final TextView contentsText;

        private ViewHolder(final LinearLayout root,final TextView titleText,
                           final ImageView picA,final ImageView picB,final ImageView picC,final ImageView picD,
                           final TextView fileText,final TextView contentsText, final ImageView picture,
                           final TextView authorText, final TextView dateText, final TextView countText)
        {
            this.root = root;
            this.titleText = titleText;
            this.contentsText = contentsText;
            this.picture = picture;
            this.authorText = authorText;
            this.dateText = dateText;
            this.countText = countText;
            this.picA=picA;
            this.picB=picB;
            this.picC=picC;
            this.picD=picD;
            this.fileText=fileText;
        }


        /**
         * Every id must exist in the topic row layout; a missing one leaves a null field, and
         * binding would then throw.
         */
        public static ViewHolder create(final LinearLayout root)
        {
            final TextView titleText = (TextView) root.findViewById(R.id.tvTitle);
            final TextView contentsText = (TextView) root.findViewById(R.id.tvContents);
            final ImageView picture = (ImageView) root.findViewById(R.id.forum_topic_avatar);
            final TextView authorText = (TextView) root.findViewById(R.id.tvAuthor);
            final TextView dateText = (TextView) root.findViewById(R.id.forum_topic_date);
            final TextView countText = (TextView) root.findViewById(R.id.tvCount);
            final ImageView picA = (ImageView) root.findViewById(R.id.ivParisImageA);
            final ImageView picB = (ImageView) root.findViewById(R.id.ivParisImageB);
            final ImageView picC = (ImageView) root.findViewById(R.id.ivParisImageC);
            final ImageView picD = (ImageView) root.findViewById(R.id.ivParisImageD);
            final TextView fileText =(TextView) root.findViewById(R.id.tv_attachment);

            return new ViewHolder(root, titleText,picA,picB,picC,picD,fileText, contentsText,picture, authorText, dateText, countText);
        }
    }
}
