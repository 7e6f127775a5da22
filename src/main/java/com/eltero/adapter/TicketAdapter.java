/*
 * Shows draws as rows with a name, a "第…期" line, a time, and a horizontal nested list of number
 * balls. Each row gets its own TicketSmallNumAdapter once, when it is created. Binding only passes
 * the draw's openCode to it, so a recycled row reuses its nested adapter. context and mList are
 * protected so HotSaleAdapter can use them.
 */
package com.eltero.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    /**
     * Starts empty, so nothing is drawn until setData is called. setData keeps the caller's list,
     * not a copy.
     */
    protected List<TicketOpenData> mList = new ArrayList<>();

    public TicketAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TicketOpenData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ticket, parent, false);
        RecyclerView rv_ball = (RecyclerView) view.findViewById(R.id.rv_ball);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ball.setLayoutManager(manager);
        // Set once per holder. onBindViewHolder casts getAdapter() back to this type, so no other
        // adapter may be set on rv_ball.
        rv_ball.setAdapter(new TicketSmallNumAdapter(context));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketOpenData data = mList.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.name);
        ((TextView) view.findViewById(R.id.tv_expect)).setText("第" + data.expect + "期");
        ((TextView) view.findViewById(R.id.tv_time)).setText(data.time);
        RecyclerView rv_ball = (RecyclerView) view.findViewById(R.id.rv_ball);
        ((TicketSmallNumAdapter) rv_ball.getAdapter()).setData(data.openCode);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
