/*
 * Adds header rows to the ticket list. An entry whose code is "000" is drawn as a single text line
 * showing its name. Every other entry is drawn as a normal ticket row by TicketAdapter. Both kinds
 * pass taps to one listener, which is attached once per holder rather than on every bind.
 */
package com.eltero.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltero.R;

public class HotSaleAdapter extends TicketAdapter {
    /**
     * Any other value, here 0, means a normal ticket row.
     */
    private static final int HEADER = 1;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public HotSaleAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of [code "000", a draw, a draw], the types are 1, 0, 0.
        return mList.get(position).code.equals("000") ? HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts a header's itemView to TextView, so the root of item_header must
        // be a TextView.
        final RecyclerView.ViewHolder holder = viewType == HEADER
                ? new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_header, parent, false)) {
                }
                : super.onCreateViewHolder(parent, viewType);
        // Attached when the holder is created and reads the position only when tapped, so it stays
        // correct after recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER) {
            ((TextView) holder.itemView).setText(mList.get(position).name);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
