/*
 * Sends one piece of feedback text, marked with HttpInlet "suggestion". The reply has only code
 * and error, and SuggestionActivity thanks the user when code is "0".
 */
package com.eltero.conn;

import com.eltero.http.HttpInlet;
import com.eltero.http.MyCallback;

@HttpInlet("suggestion")
public class GetSuggestion extends GsonGet<GetSuggestion.Info> {
    public String content;

    public GetSuggestion(MyCallback<Info> callback) {
        super(Info.class, callback);
    }

    public static class Info {
        public String code;
        public String error;
    }
}
