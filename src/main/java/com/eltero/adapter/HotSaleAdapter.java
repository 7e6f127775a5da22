package com.eltero.adapter;

import android.content.Context;
import android.view.View;

import com.eltero.model.TicketOpenData;

import java.util.List;

public class HotSaleAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener l) {
    }

    public HotSaleAdapter(Context context) {
    }

    public void setDate(List<TicketOpenData> list) {
    }

    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) {
        return null;
    }

    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder h, int p) {
    }

    public int getItemCount() {
        return 0;
    }
}
