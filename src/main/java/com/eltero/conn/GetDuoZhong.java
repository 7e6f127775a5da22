/*
 * A request for draws of several lotteries at once, marked with HttpInlet "44-3". The reply's code
 * and error give its status and mList holds the draws. mList starts empty, so an Info that never
 * gets a list holds no entries rather than null.
 */
package com.eltero.conn;

import com.eltero.http.HttpInlet;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.List;

@HttpInlet("44-3")
public class GetDuoZhong extends GsonGet<GetDuoZhong.Info> {
    /** Several codes joined by "|"; the answer keeps their order. */
    public String code;

    public GetDuoZhong(MyCallback<Info> callback) {
        super(Info.class, callback);
    }

    public static class Info {
        public String code;
        public String error;
        public List<TicketOpenData> mList = new ArrayList<>();
    }
}
