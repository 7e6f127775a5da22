/*
 * Binds a list of NewsItem to rows and passes taps and long taps, with the row's current adapter
 * position, to one listener. setData swaps the whole list and redraws every row. A listener must
 * be set before the user touches a row.
 */
package com.eltero.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/** News rows: the title, then the source and date. */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private List<NewsItem> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public HomeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The given list is kept by reference. SkillListActivity relies on this when it reads mList at
     * the reported position.
     */
    public void setData(List<NewsItem> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_news, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        NewsItem item = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_news_title)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_news_info)).setText(item.source + "  " + item.pubDate);
        // Listeners are set again on every bind and replace the old ones on the recycled view. The
        // position is read at click time, not bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so an ordinary click does not follow it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
