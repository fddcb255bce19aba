/*
 * Base adapter for rows built from the item_banner_list_view layout, which holds eight lines, each
 * with a main and an extra text field. A subclass fills the fields in bindView; getView then reads
 * back each main field and hides every line whose main text is blank. Subclasses therefore control
 * which lines show just by the text they write. Only the eight main fields decide visibility; the
 * extra fields have no effect on it. Row views are recycled through a ViewHolder kept in the
 * view's tag, so the lookups run once per inflated row.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

import java.util.List;

/**
 * Subclasses supply only the item type and bindView; inflation, reuse and line hiding stay here.
 */
public abstract class BaseListAdapter<T> extends ArrayAdapter<T>{
    private LayoutInflater inflater;
    public BaseListAdapter(Context context, List<T> datas) {
        super(context, 0, datas);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView==null){
            View view=inflater.inflate(R.layout.item_banner_list_view, parent, false);
            // The cast requires the layout's root to be a LinearLayout.
            holder =ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // bindView runs before the visibility pass, which reads what it wrote. The holder may come
        // from a recycled row, so any main field bindView leaves alone keeps the earlier item's
        // text, and its line stays visible.
        bindView(position,holder,getItem(position));
        String str1=holder.text1.getText().toString().trim();
        String str2=holder.text2.getText().toString().trim();
        String str3=holder.text3.getText().toString().trim();
        String str4=holder.text4.getText().toString().trim();
        String str5=holder.text5.getText().toString().trim();
        String str6=holder.text6.getText().toString().trim();
        String str7=holder.text7.getText().toString().trim();
        String str8=holder.text8.getText().toString().trim();
        // Text is trimmed first, so whitespace counts as empty: text1 set to "  " trims to "" and
        // hides row1. A row with text is set VISIBLE again, since a recycled row may have been hidden.
        holder.row1.setVisibility(TextUtils.isEmpty(str1) ? View.GONE : View.VISIBLE);
        holder.row2.setVisibility(TextUtils.isEmpty(str2) ? View.GONE : View.VISIBLE);
        holder.row3.setVisibility(TextUtils.isEmpty(str3) ? View.GONE : View.VISIBLE);
        holder.row4.setVisibility(TextUtils.isEmpty(str4) ? View.GONE : View.VISIBLE);
        holder.row5.setVisibility(TextUtils.isEmpty(str5) ? View.GONE : View.VISIBLE);
        holder.row6.setVisibility(TextUtils.isEmpty(str6) ? View.GONE : View.VISIBLE);
        holder.row7.setVisibility(TextUtils.isEmpty(str7) ? View.GONE : View.VISIBLE);
        holder.row8.setVisibility(TextUtils.isEmpty(str8) ? View.GONE : View.VISIBLE);
        return holder.root;
    }


    /**
     * Called on every getView with the holder for the row at position and the item there. To hide
     * a line, the main field must be left empty or whitespace.
     */
    public abstract void bindView(int position,ViewHolder holder,T item);

    /**
     * Holds the eight line containers and their sixteen text fields. These are public and final so
     * bindView can write to them directly.
     */
    public static class ViewHolder{
        public final LinearLayout root;
        public final TextView text1;
        public final TextView extraText1;
        public final TextView text2;
        public final TextView extraText2;
        public final TextView text3;
        public final TextView extraText3;
        public final TextView text4;
        public final TextView extraText4;
        public final TextView text5;
        public final TextView extraText5;
        public final TextView text6;
        public final TextView extraText6;
        public final TextView text7;
        public final TextView extraText7;
        public final TextView text8;
        public final TextView extraText8;
        public final LinearLayout row1;
        public final LinearLayout row2;
        public final LinearLayout row3;
        public final LinearLayout row4;
        public final LinearLayout row5;
        public final LinearLayout row6;
        public final LinearLayout row7;
        public final LinearLayout row8;

        /**
         * Parameters come as root, then row1 to row8, then each main field followed by its extra
         * field. create passes them in this order, so adding a line means changing both.
         */
        private ViewHolder(LinearLayout root, LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout row8, TextView text1,TextView extraText1, TextView text2, TextView extraText2, TextView text3, TextView extraText3, TextView text4, TextView extraText4, TextView text5, TextView extraText5, TextView text6, TextView extraText6, TextView text7, TextView extraText7, TextView text8, TextView extraText8) {
            this.root=root;
            this.row1=row1;
            this.row2=row2;
            this.row3=row3;
            this.row4=row4;
            this.row5=row5;
            this.row6=row6;
            this.row7=row7;
            this.row8=row8;
            this.text1=text1;
            this.extraText1=extraText1;
            this.text2=text2;
            this.extraText2=extraText2;
            this.text3=text3;
            this.extraText3=extraText3;
            this.text4=text4;
            this.extraText4=extraText4;
            this.text5=text5;
            this.extraText5=extraText5;
            this.text6=text6;
            this.extraText6=extraText6;
            this.text7=text7;
            this.extraText7=extraText7;
            this.text8=text8;
            this.extraText8=extraText8;

        }

        public static ViewHolder create(LinearLayout root) {
            LinearLayout row1=(LinearLayout) root.findViewById(R.id.row1);
            LinearLayout row2=(LinearLayout) root.findViewById(R.id.row2);
            LinearLayout row3=(LinearLayout) root.findViewById(R.id.row3);
            LinearLayout row4=(LinearLayout) root.findViewById(R.id.row4);
            final TextView text1 = (TextView) root.findViewById(R.id.text1);
            final TextView text11 = (TextView) root.findViewById(R.id.text11);
            final TextView text2 = (TextView) root.findViewById(R.id.text2);
            final TextView text22 = (TextView) root.findViewById(R.id.text22);
            final TextView text3 = (TextView) root.findViewById(R.id.text3);
            final TextView text33 = (TextView) root.findViewById(R.id.text33);
            final TextView text4 = (TextView) root.findViewById(R.id.text4);
            final TextView text44 = (TextView) root.findViewById(R.id.text44);
            LinearLayout row5=(LinearLayout) root.findViewById(R.id.row5);
            TextView text5 = (TextView) root.findViewById(R.id.text5);
            TextView text55 = (TextView) root.findViewById(R.id.text55);
            LinearLayout row6=(LinearLayout) root.findViewById(R.id.row6);
            TextView text6 = (TextView) root.findViewById(R.id.text6);
            TextView text66 = (TextView) root.findViewById(R.id.text66);
            LinearLayout row7=(LinearLayout) root.findViewById(R.id.row7);
            TextView text7 = (TextView) root.findViewById(R.id.text7);
            TextView text77 = (TextView) root.findViewById(R.id.text77);
            LinearLayout row8=(LinearLayout) root.findViewById(R.id.row8);
            TextView text8 = (TextView) root.findViewById(R.id.text8);
            TextView text88 = (TextView) root.findViewById(R.id.text88);
            return new ViewHolder(root, row1, row2, row3, row4, row5, row6, row7,row8,text1, text11, text2, text22, text3, text33, text4,text44,text5,text55,text6,text66,text7,text77,text8,text88);
        }
    }
}
