/*
 * Requests the app switch from the address given in its HttpServer annotation and reads the whole
 * response text into an Info with Gson. The caller receives that Info through the MyCallback
 * passed to the constructor.
 */
package com.eltero.conn;

import com.eltero.http.HttpServer;
import com.eltero.http.HttpUrlGetToString;
import com.eltero.http.MyCallback;
import com.google.gson.Gson;

@HttpServer("http://appswitch.example.com/api/app_config")
public class GetUrl extends HttpUrlGetToString<GetUrl.Info> {
    public String packageName;
    public String versionCode;

    public GetUrl(MyCallback<Info> callback) {
        super(callback);
    }

    @Override
    protected Info parser(String http_response) throws Exception {
        return new Gson().fromJson(http_response, Info.class);
    }

    public static class Info {
        public String isOpen;
        public String url;
    }
}
