package com.eltero.adapter;

import android.content.Context;
import android.view.View;

import com.eltero.model.TicketType;

import java.util.List;

public class AddCollectionAdapter extends android.support.v7.widget.RecyclerView.Adapter {
    public interface OnItemClickLitener {
        void onAddCollectionClick(View view, int position);
    }

    public AddCollectionAdapter(Context context) {
    }

    public void setOnItemClickLitener(OnItemClickLitener l) {
    }

    public void setDate(List<TicketType> list) {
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
