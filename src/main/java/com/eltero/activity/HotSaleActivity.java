/*
 * Lists the latest results for nine fixed types. onCreate sends their pipe-joined codes through
 * GetDuoZhong, and a reply with code "0" is copied into mList with two heading rows added before
 * it reaches the adapter. Clicking any row opens HistoryActivity with that row's code and name.
 */
package com.eltero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.adapter.HotSaleAdapter;
import com.eltero.app.MyActivity;
import com.eltero.conn.GetDuoZhong;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.List;

public class HotSaleActivity extends MyActivity {
    private TextView title_name;
    private RecyclerView rv_hot_sale;
    private HotSaleAdapter mAdapter;

    private List<TicketOpenData> mList = new ArrayList<>();
    private GetDuoZhong getDuoZhong = new GetDuoZhong(new MyCallback<GetDuoZhong.Info>() {
        @Override
        public void onSuccess(GetDuoZhong.Info info) {
            if (info.code.equals("0")) {
                mList.clear();
                mList.addAll(info.mList);
                // Heading rows carry the code "000" and only a name; clicking one still opens
                // HistoryActivity with "000".
                TicketOpenData tiCaiData = new TicketOpenData();
                TicketOpenData fuCaiData = new TicketOpenData();
                tiCaiData.code = "000";
                fuCaiData.code = "000";
                tiCaiData.name = "体彩";
                fuCaiData.name = "福彩";
                // Index 0 first shifts every result down one, so index 6 leaves five results
                // between the headings, e.g. heading, r0 to r4, heading, r5 onward. add(6) needs
                // at least six entries at that point, that is at least five results, or it throws
                // IndexOutOfBoundsException.
                mList.add(0, tiCaiData);
                mList.add(6, fuCaiData);
                mAdapter.setData(mList);
            }
        }

        @Override
        public void onFail(String error) {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_sale);
        title_name = (TextView) findViewById(R.id.tv_title);
        title_name.setText("热门彩票开奖");
        rv_hot_sale = (RecyclerView) findViewById(R.id.rv_hot_sale);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new HotSaleAdapter(context);
        mAdapter.setOnItemClickListener(new HotSaleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index mList, the same list given to the adapter, so heading rows count
                // as positions.
                startActivity(new Intent(context, HistoryActivity.class).putExtra("type", mList.get(position).code).putExtra("name", mList.get(position).name));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_hot_sale.setAdapter(mAdapter);
        rv_hot_sale.setLayoutManager(linearLayoutManager);

        // Nine codes; the five before "ssq" match the five slots the second heading leaves.
        getDuoZhong.code = "dlt|qxc|pl3|pl5|bj11x5|ssq|qlc|fc3d|bjk3";
        getDuoZhong.execute();

    }
}
