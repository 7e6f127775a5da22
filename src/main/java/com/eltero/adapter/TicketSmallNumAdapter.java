/*
 * Turns one openCode into ball labels and colours each ball by whether it comes before the "+".
 * redCount marks where the reds end. setData clears and refills the same list, then redraws.
 */
package com.eltero.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltero.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The balls of one draw: red before "+", blue after it. */
public class TicketSmallNumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> nums = new ArrayList<>();
    /**
     * The number of red balls. Positions below it are drawn red and the rest blue.
     */
    private int redCount;

    public TicketSmallNumAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(String openCode) {
        nums.clear();
        // For "01,02,03+04,05": the parts are "01,02,03" and "04,05", nums has five entries, and
        // redCount is 3. Without a "+", every ball is red.
        String[] parts = openCode.split("\\+");
        nums.addAll(Arrays.asList(parts[0].split(",")));
        redCount = nums.size();
        if (parts.length > 1) {
            nums.addAll(Arrays.asList(parts[1].split(",")));
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ball, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView ball = (TextView) holder.itemView;
        ball.setText(nums.get(position));
        ball.setBackgroundResource(position < redCount ? R.drawable.ball_red : R.drawable.ball_blue);
    }

    @Override
    public int getItemCount() {
        return nums.size();
    }
}
