/*
 * Shows past results for one type: the code and title arrive as the "type" and "name" extras, the
 * code is set on GetDuoQi before execute, and a reply with code "0" replaces the adapter's list
 * while any other code shows its error in a toast.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltero.R;
import com.eltero.adapter.TicketAdapter;
import com.eltero.app.MyActivity;
import com.eltero.conn.GetDuoQi;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends MyActivity {
    private TextView title_name;
    private RecyclerView rv_ticket;
    private TicketAdapter ticketAdapter;
    /**
     * These defaults are overwritten in onCreate even when an extra is missing, since
     * getStringExtra then returns null.
     */
    private String type = "dlt";
    private String name = "dlt";
    private List<TicketOpenData> mList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_result);
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        initView();
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.tv_title);
        title_name.setText(name);
        rv_ticket = (RecyclerView) findViewById(R.id.rv_ticket);
        LinearLayoutManager linearLayout2 = new LinearLayoutManager(context);
        linearLayout2.setOrientation(LinearLayoutManager.VERTICAL);
        ticketAdapter = new TicketAdapter(context);
        rv_ticket.setAdapter(ticketAdapter);
        rv_ticket.setLayoutManager(linearLayout2);

        mGetResult.code=type;
        mGetResult.execute();
    }

    /**
     * Although written after initView, this field is created with the instance, before onCreate
     * runs, so it exists when initView sets code and calls execute.
     */
    private GetDuoQi mGetResult = new GetDuoQi(new MyCallback<GetDuoQi.Info>() {
        @Override
        public void onSuccess(GetDuoQi.Info info) {
            if (info.code.equals("0")) {
                mList.clear();
                mList.addAll(info.mList);
                ticketAdapter.setData(mList);
            }else{
                Toast.makeText(context,info.error,Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFail(String error) {

        }
    });
}
