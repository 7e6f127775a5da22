/*
 * Sends an asynchronous GET whose query parameters come from the runtime object's declared fields,
 * then hands the parsed reply to a MyCallback. execute reads the path from the class's @HttpInlet
 * annotation, turns each field into a parameter and enqueues the call with Retrofit on the fixed
 * showapi host. handleResponse reads the body, wraps it in a JSONObject and passes parser's result
 * to onSuccess. parser returns null here; a subclass that overrides it supplies T.
 */
package com.eltero.http;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpGet<T> {
    private Field[] fields;
    private MyCallback<T> callback;
    private String mUrl;
    private String http_response="";
    private JSONObject jsonObject=null;
    private String class_name;

    public HttpGet(MyCallback<T> callback) {
        this.callback = callback;
    }

    public void execute() {
        // The runtime class must carry @HttpInlet; without it, getAnnotation returns null and
        // value() throws before any request is made.
        HttpInlet httpInlet = getClass().getAnnotation(HttpInlet.class);
        String inletUrl = httpInlet.value(); //获取接口Url
        // Lists only the fields declared by the concrete runtime class, not those of its
        // superclasses, and each one becomes a parameter.
        fields=getClass().getDeclaredFields(); //找到子类中自定义添加的属性
        String url="";
        Map<String,String> params=new HashMap<>();
        for(int i=0;i<fields.length;i++){
            Field f=fields[i];
            f.setAccessible(true); //设置允许访问
            Object value = null;
            try {
                value = f.get(this); //得到属性中的实际值
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            url+=f.getName()+"="+((value instanceof String)?value:String.valueOf(value))+"&"; //拼接属性名与属性值
            // A null field becomes the text "null". For example, fields code = "dlt" and num = 50
            // give the params {code=dlt, num=50}.
            params.put(f.getName(),(value instanceof String)?(value+""):String.valueOf(value));
        }
        mUrl = "http://route.showapi.com/"+inletUrl+"?"+url;
        class_name=getClass().toString();
        Retrofit retrofit = new Retrofit.Builder()
                //设置网络请求的BaseUrl地址
                .baseUrl("http://route.showapi.com/")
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
                HttpGet.this.handleResponse(response);
            }

            //请求失败时
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                System.out.println("连接失败");
                callback.onFail("连接失败");
            }
        });
    }

    /**
     * On Android, Retrofit delivers responses on the main thread, so callbacks may touch views.
     * Any exception while reading, parsing or in onSuccess is printed and handed to onFail.
     */
    protected void handleResponse(Response<ResponseBody> response) {
        if (response != null) {
            try {
                // Retrofit returns a null body() for a non-2xx response, so string() throws here
                // and the catch passes that failure to onFail.
                http_response=response.body().string();
                jsonObject=new JSONObject(http_response);
                callback.onSuccess(parser(jsonObject));
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail(e.toString());
            }
        }
    }

    /**
     * The base version returns null, so onSuccess receives null unless a subclass builds T from
     * the JSON.
     */
    protected T parser(JSONObject jsonObj) throws Exception {
    return null;
}
}
