/*
 * Lists lottery types, each with a follow label whose state comes from Tools.isCollection. A tap
 * on the label is passed to the listener and then that row is rebound, so the label shows whatever
 * the listener changed. The listener must be set before the first tap.
 */
package com.eltero.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.model.TicketType;
import com.eltero.myUtils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AddCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount() is 0 until setData is called.
     */
    private List<TicketType> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onAddCollectionClick(View view, int position);
    }

    public AddCollectionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes to it show up only after
     * another notify.
     */
    public void setData(List<TicketType> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_collection, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TicketType type = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_collection_name)).setText(type.name);
        TextView tv_follow = (TextView) holder.itemView.findViewById(R.id.tv_collection_follow);
        // The label is chosen at bind time, so it changes only when the row is bound again.
        tv_follow.setText(Tools.isCollection(type.code) ? "已关注" : "+关注");
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at tap time, because the position given to
                // onBindViewHolder can be out of date by then.
                int position = holder.getAdapterPosition();
                mOnItemClickListener.onAddCollectionClick(v, position);
                // Runs after the listener, so the rebind sees the follow state the listener just
                // changed.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
