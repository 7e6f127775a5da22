/*
 * Lets the user pick types to follow. GetAllType loads every type into allTypeList, and each of
 * four tabs filters it into showTypeList, which the adapter shows. The followed codes are read
 * from preferences as a JSON array when the view is built; tapping an item's control adds or
 * removes its code and saves the whole list back. The first tab is drawn only once the request
 * succeeds, by the callback calling onClick itself.
 */
package com.eltero.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltero.MainApplication;
import com.eltero.R;
import com.eltero.adapter.AddCollectionAdapter;
import com.eltero.app.MyActivity;
import com.eltero.conn.GetAllType;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketType;
import com.eltero.myUtils.Tools;
import com.eltero.recycler.LinearItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddCollectionActivity extends MyActivity implements View.OnClickListener{
    private LinearLayout lin_1;
    private LinearLayout lin_2;
    private LinearLayout lin_3;
    private LinearLayout lin_4;
    private TextView title_name;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private RecyclerView rv_ticket;
    private AddCollectionAdapter adapter;
    /**
     * Every type from the last successful response; it is never edited, only filtered.
     */
    private List<TicketType> allTypeList=new ArrayList<>();
    /**
     * The one list instance given to the adapter; it is cleared and refilled in place, so a click
     * position indexes it directly.
     */
    private List<TicketType> showTypeList=new ArrayList<>();
    /**
     * Codes being followed; it is always saved whole, replacing the stored value rather than
     * merging with it.
     */
    private List<String> collectList= new ArrayList<>();
    private String collectString="";
    Gson gson = new Gson();
    private GetAllType getAllType = new GetAllType(new MyCallback<GetAllType.Info>() {
        @Override
        public void onSuccess(GetAllType.Info info) {
            allTypeList.clear();
            allTypeList.addAll(info.mList);
            onClick(lin_1);
        }

        @Override
        public void onFail(String error) {

        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_collection);
        initView();
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.tv_title);
        title_name.setText("添加关注");
        lin_1= (LinearLayout) findViewById(R.id.lin_1);
        lin_1.setOnClickListener(this);

        lin_2= (LinearLayout) findViewById(R.id.lin_2);
        lin_2.setOnClickListener(this);

        lin_3= (LinearLayout) findViewById(R.id.lin_3);
        lin_3.setOnClickListener(this);

        lin_4= (LinearLayout) findViewById(R.id.lin_4);
        lin_4.setOnClickListener(this);
        // Hidden, so the fourth filter runs only if onClick is called with lin_4 directly.
        lin_4.setVisibility(View.GONE);

        tv_1= (TextView) findViewById(R.id.tv_1);
        tv_2= (TextView) findViewById(R.id.tv_2);
        tv_3= (TextView) findViewById(R.id.tv_3);
        tv_4= (TextView) findViewById(R.id.tv_4);

        rv_ticket = (RecyclerView) findViewById(R.id.rv_ticket);
        LinearLayoutManager linearLayout2 = new LinearLayoutManager(context);
        linearLayout2.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new AddCollectionAdapter(context);
        adapter.setOnItemClickListener(new AddCollectionAdapter.OnItemClickListener() {
            @Override
            public void onAddCollectionClick(View view, int position) {
                // Tools.isCollection decides the toggle direction: a code it reports as followed
                // is removed, otherwise appended; either way the list is serialised, e.g.
                // ["ssq","dlt"], and stored.
                if (Tools.isCollection(showTypeList.get(position).code)){
                    collectList.remove(showTypeList.get(position).code);
                    Log.e("Collection",gson.toJson(collectList));
                    MainApplication.Preferences.saveCollection(gson.toJson(collectList));
                }else{
                    collectList.add(showTypeList.get(position).code);
                    Log.e("Collection",gson.toJson(collectList));
                    MainApplication.Preferences.saveCollection(gson.toJson(collectList));
                }
            }
        });
        rv_ticket.setAdapter(adapter);
        rv_ticket.setLayoutManager(linearLayout2);
        rv_ticket.addItemDecoration(new LinearItemDecoration());
        // The request is started before the saved codes are parsed below.
        getAllType.execute();
        try {
            JSONArray jsonArray= new JSONArray(MainApplication.Preferences.readCollection());
            // A non-empty array replaces collectList; an empty array or a JSONException leaves it
            // empty, so the next toggle stores just that one code.
            if (jsonArray.length()>0){
                collectList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    collectList.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab colours its own label #2488ff and the other three #505050, then rebuilds
        // showTypeList from allTypeList with its own filter.
        switch (v.getId()){
            case R.id.lin_1:
                tv_1.setTextColor(Color.parseColor("#2488ff"));
                tv_2.setTextColor(Color.parseColor("#505050"));
                tv_3.setTextColor(Color.parseColor("#505050"));
                tv_4.setTextColor(Color.parseColor("#505050"));
                showTypeList.clear();
                for (TicketType type:allTypeList) {
                    // First tab: hots must equal "true", and types whose issuer is "境外" or whose
                    // series is "pk10" are left out.
                    if (type.hots.equals("true") && !type.issuer.equals("境外") && !type.series.equals("pk10") ){
                        showTypeList.add(type);
                    }
                }
                adapter.setData(showTypeList);
                break;
            case R.id.lin_2:
                tv_1.setTextColor(Color.parseColor("#505050"));
                tv_2.setTextColor(Color.parseColor("#2488ff"));
                tv_3.setTextColor(Color.parseColor("#505050"));
                tv_4.setTextColor(Color.parseColor("#505050"));
                showTypeList.clear();
                for (TicketType type:allTypeList) {
                    // Second tab: area must contain "全国" and notes must not equal "不定期开奖".
                    if (type.area.contains("全国") && !type.notes.equals("不定期开奖")){
                        showTypeList.add(type);
                    }
                }
                adapter.setData(showTypeList);
                break;
            case R.id.lin_3:
                tv_1.setTextColor(Color.parseColor("#505050"));
                tv_2.setTextColor(Color.parseColor("#505050"));
                tv_3.setTextColor(Color.parseColor("#2488ff"));
                tv_4.setTextColor(Color.parseColor("#505050"));
                showTypeList.clear();
                for (TicketType type:allTypeList) {
                    // Third and fourth tabs match only on area, containing "境内" here and "境外"
                    // below.
                    if (type.area.contains("境内")){
                        showTypeList.add(type);
                    }
                }
                adapter.setData(showTypeList);
                break;
            case R.id.lin_4:
                tv_1.setTextColor(Color.parseColor("#505050"));
                tv_2.setTextColor(Color.parseColor("#505050"));
                tv_3.setTextColor(Color.parseColor("#505050"));
                tv_4.setTextColor(Color.parseColor("#2488ff"));
                showTypeList.clear();
                for (TicketType type:allTypeList) {
                    if (type.area.contains("境外")){
                        showTypeList.add(type);
                    }
                }
                adapter.setData(showTypeList);
                break;
            default:
                break;
        }
    }
}
