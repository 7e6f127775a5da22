/*
 * Loads news items for one channel and lists them. Tapping an item opens its contentUrl in
 * WebViewActivity. title and channel default to the skill list. Subclasses such as PolicyActivity
 * change them in instance initializers, which run before onCreate copies channel into the request.
 */
package com.eltero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.adapter.HomeAdapter;
import com.eltero.app.MyActivity;
import com.eltero.conn.GetHome;
import com.eltero.http.MyCallback;
import com.eltero.model.NewsItem;
import com.eltero.recycler.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SkillListActivity extends MyActivity {
    protected String title = "选号技巧";
    protected String channel = "skill";
    private HomeAdapter homeAdapter;
    private List<NewsItem> mList = new ArrayList<>();
    /**
     * The request is built with the activity and sent once from onCreate. Its result replaces both
     * mList and the adapter's data.
     */
    private GetHome getHome = new GetHome(new MyCallback<GetHome.Info>() {
        @Override
        public void onSuccess(GetHome.Info info) {
            // mList and the adapter share the same list, so the position a click reports matches
            // the item that was drawn.
            mList = info.newsList;
            homeAdapter.setData(mList);
        }

        @Override
        public void onFail(String error) {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the history-result layout, so it must contain tv_title and rv_ticket.
        setContentView(R.layout.activity_history_result);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_ticket);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.addItemDecoration(new LinearItemDecoration());
        homeAdapter = new HomeAdapter(context);
        homeAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // WebViewActivity hides its title bar, so no "title" extra is passed, only the
                // url.
                startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("url", mList.get(position).contentUrl));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_list.setAdapter(homeAdapter);
        // The channel is copied onto the request just before it is sent, so the subclass's value
        // is the one used.
        getHome.channel = channel;
        getHome.execute();
    }
}
