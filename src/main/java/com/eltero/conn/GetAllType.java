/*
 * A request for the list of lottery types, marked with HttpInlet "44-6" and parsed by GsonGet into
 * Info. mList starts empty, so an Info that never gets a list holds no entries rather than null.
 */
package com.eltero.conn;

import com.eltero.http.HttpInlet;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketType;

import java.util.ArrayList;
import java.util.List;

@HttpInlet("44-6")
public class GetAllType extends GsonGet<GetAllType.Info> {

    public GetAllType(MyCallback<Info> callback) {
        super(Info.class, callback);
    }

    public static class Info {
        public String code;
        public String error;
        public List<TicketType> mList = new ArrayList<>();
    }
}
