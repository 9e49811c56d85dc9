/*
 * Fills a stage list from a list of ShopInfo objects passed in. It uses name for the title, price
 * for the description, currency for the stage count and stock for the stars. Rows reuse recycled
 * views through StageListHolder, and each bind attaches a new StageClickListener that carries that
 * row's ShopInfo. The count and items come from the held list on each call.
 */
package com.zenvinor.sanguo.ui;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ShopInfo;

class StageListAdapter extends BaseAdapter {
        final FuBenActivity activity;
        private List items;

        public StageListAdapter(FuBenActivity activity, List items) {
                super();
                this.activity = activity;
                // Keeps the caller's list by reference, so changes to it show up once the adapter
                // is notified.
                this.items = items;
        }

        @Override
        public int getCount() {
                return items.size();
        }

        @Override
        public Object getItem(int position) {
                return null;
        }

        @Override
        public long getItemId(int position) {
                return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	ShopInfo info = (ShopInfo) items.get(position);
        	StageListHolder holder;
                
                if (convertView == null) {
                        holder = new StageListHolder(StageListAdapter.this);
                        convertView = LayoutInflater.from(activity).inflate(R.layout.shop_shouye_stage_list_item, null);
                        holder.nameView = (TextView) convertView.findViewById(2131101779);
                        holder.indexView = (TextView) convertView.findViewById(2131101778);
                        holder.stageView = (TextView) convertView.findViewById(R.id.stage_lsit_type);
                        holder.descView = (TextView) convertView.findViewById(R.id.stage_lsit_desc);
                        holder.starsView = (TextView) convertView.findViewById(R.id.damage_lsit_stars);
                        holder.attackButton = (Button) convertView.findViewById(2131101777);
                    convertView.setTag(holder);
                } else {
                        holder = (StageListHolder) convertView.getTag();
                }

                // Shown numbers start at 1: row 0 shows "1".
                holder.indexView.setText(new StringBuilder().append(position+1).toString());
                holder.nameView.setText(info.name);
                holder.descView.setText(info.price);
                SpannableString sps = new SpannableString("闯关:" + info.currency);
                // Index 3 is the length of the "闯关:" prefix, so only the currency part is gold:
                // currency "12" gives "闯关:12", with the span covering 3 to 5.
                sps.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.gold)),3, sps.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.stageView.setText(sps);
                // Html.fromHtml parses the markup, so stock shows in the given red; characters
                // such as "<" in stock are read as markup.
                CharSequence spStars = Html.fromHtml("得星:"+"<font color='#b10000'>"+ info.stock + "</FONT>");
                holder.starsView.setText(spStars);
                // A fresh listener on each bind keeps a recycled row's button pointing at the row
                // it now shows.
                holder.attackButton.setOnClickListener(new StageClickListener(StageListAdapter.this,info));

                return convertView;
        }

        
}
