/*
 * Performs the same reflective GET as HttpGet, but the @HttpServer annotation supplies the full
 * address. The reply is logged and handed to parser as raw text rather than a JSONObject. execute
 * builds parameters from the concrete class's declared fields and enqueues the call.
 * handleResponse reads the body, logs it under the class name and sends parser's result to
 * onSuccess, or the exception text to onFail.
 */
package com.eltero.http;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpUrlGetToString<T> {

    private Field[] fields;
    private MyCallback<T> callback;
    private String mUrl;
    private String http_response="";
    private JSONObject jsonObject=null;
    private String class_name;

    public HttpUrlGetToString(MyCallback<T> callback) {
        this.callback = callback;
    }

    public void execute() {
        //获取注记Url
        HttpServer httpServer = getClass().getAnnotation(HttpServer.class);
        // Requires @HttpServer on the runtime class; otherwise httpServer is null and this line
        // throws.
        String inletUrl = httpServer.value();
        //取得该类中所有定义的属性,包括不同修饰符
        fields=getClass().getDeclaredFields();
        //拼接请求参数(拼接模式为：param1=value1&param2=value2)
        String url="";
        Map<String,String> params=new HashMap<>();
        for(int i=0;i<fields.length;i++){
            Field f=fields[i];
            //设置要访问私有变量
            f.setAccessible(true);
            //获得私有变量属性
            Object value = null;
            try {
                value = f.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            url+=f.getName()+"="+((value instanceof String)?value:String.valueOf(value))+"&";
            // Field names become map keys, so each appears once, and a null value is sent as the
            // text "null".
            params.put(f.getName(),(value instanceof String)?(value+""):String.valueOf(value));
        }
        mUrl = inletUrl+"?"+url;
        class_name=getClass().toString();

        // Appending "/" meets Retrofit's rule that a base URL must end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(inletUrl+"/")
                .build();
        //创建网络请求接口的实例
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        //对发送请求进行封装
        Call<ResponseBody> call = request.getCall(inletUrl+"?", params);
        //发送网络请求(异步)
        call.enqueue(new Callback<ResponseBody>() {
            //请求成功时
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                HttpUrlGetToString.this.handleResponse(response);
            }

            //请求失败时
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                System.out.println("连接失败");
                callback.onFail("连接失败");
            }
        });
    }

    protected void handleResponse(Response<ResponseBody> response) {
        if (response != null) {
            //获取返回字符串并解析
            try {
                // A non-2xx response has a null body() in Retrofit, so string() throws here and
                // the catch passes that failure to onFail.
                http_response=response.body().string();
                // Logs every full body at error level, tagged with the class name recorded in
                // execute, before parsing.
                Log.e("HTTPResponse:",class_name+"->"+http_response);
                // parser receives the raw text, so an override can handle replies that are not
                // JSON; the base version returns null.
                callback.onSuccess(parser(http_response));
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail(e.toString());
            }
        }
    }
    //待返回字符串解析完成后，返回泛型对象
    protected T parser(String http_response) throws Exception {
        return null;
    }
}
