/*
 * A request for several draws of one lottery, marked with HttpInlet "44-2". AvgAnalysisActivity
 * sets code from its "type" extra and treats an Info.code of "0" as success.
 */
package com.eltero.conn;

import com.eltero.http.HttpInlet;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.List;

@HttpInlet("44-2")
public class GetDuoQi extends GsonGet<GetDuoQi.Info> {
    public String code;

    public GetDuoQi(MyCallback<Info> callback) {
        super(Info.class, callback);
    }

    public static class Info {
        public String code;
        public String error;
        public List<TicketOpenData> mList = new ArrayList<>();
    }
}
