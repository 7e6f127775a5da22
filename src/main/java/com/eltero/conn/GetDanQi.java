/*
 * A request for one draw, marked with HttpInlet "44-1". The request's code field is set by callers
 * before execute(). Info.code is a separate field holding the reply status, next to error and one
 * TicketOpenData.
 */
package com.eltero.conn;

import com.eltero.http.HttpInlet;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

@HttpInlet("44-1")
public class GetDanQi extends GsonGet<GetDanQi.Info> {
    public String code;

    public GetDanQi(MyCallback<Info> callback) {
        super(Info.class, callback);
    }

    public static class Info {
        public String code;
        public String error;
        public TicketOpenData mTicket;
    }
}
