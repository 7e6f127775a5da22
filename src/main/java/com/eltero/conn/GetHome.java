/*
 * A request for news items, marked with HttpInlet "109-35". channel defaults to "home".
 * SkillListActivity changes it to its own channel, "skill" or "policy", before execute().
 */
package com.eltero.conn;

import com.eltero.http.HttpInlet;
import com.eltero.http.MyCallback;
import com.eltero.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

@HttpInlet("109-35")
public class GetHome extends GsonGet<GetHome.Info> {
    public String channel = "home";

    public GetHome(MyCallback<Info> callback) {
        super(Info.class, callback);
    }

    public static class Info {
        public String code;
        public String error;
        public List<NewsItem> newsList = new ArrayList<>();
    }
}
