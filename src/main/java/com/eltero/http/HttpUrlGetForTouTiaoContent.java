/*
 * Performs the same field-to-parameter GET as HttpGet, but the whole address comes from an
 * @HttpServer annotation whose text contains the placeholder "ContentId". That placeholder is
 * replaced by the value of a field named id. The finished address becomes Retrofit's base URL with
 * an empty call path, so the request goes to that address with every field, id included, as a
 * query parameter. The reply is parsed to a JSONObject and passed through parser to the callback.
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

public class HttpUrlGetForTouTiaoContent<T> {

    private Field[] fields;
    private MyCallback<T> callback;
    private String mUrl;
    private String http_response="";
    private JSONObject jsonObject=null;
    private String class_name;

    public HttpUrlGetForTouTiaoContent(MyCallback<T> callback) {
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
        // Stays "" when no field is named id, so the placeholder is replaced with nothing. A null
        // id becomes "null" through value+"".
        String Id = "";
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
            if (f.getName().equals("id")){
                Id = value+"";
            }
            url+=f.getName()+"="+((value instanceof String)?value:String.valueOf(value))+"&";
            params.put(f.getName(),(value instanceof String)?(value+""):String.valueOf(value));
        }
        // Example: a template ending in "/ContentId/" with id "42" yields an address ending in
        // "/42/". Retrofit rejects a base URL whose path does not end in "/", so the template must
        // keep a slash after the placeholder.
        mUrl = inletUrl.replace("ContentId",Id);
        class_name=getClass().toString();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mUrl)
                .build();
        //创建网络请求接口的实例
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        //对发送请求进行封装
        Call<ResponseBody> call = request.getCall("", params);
        //发送网络请求(异步)
        call.enqueue(new Callback<ResponseBody>() {
            //请求成功时
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                HttpUrlGetForTouTiaoContent.this.handleResponse(response);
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
     * Exceptions while reading, parsing or in onSuccess are printed and handed to onFail.
     */
    protected void handleResponse(Response<ResponseBody> response) {
        if (response != null) {
            //获取返回字符串以及JSONObject解析
            try {
                // A non-2xx response has a null body() in Retrofit, so string() throws and the
                // failure reaches onFail through the catch.
                http_response=response.body().string();
                jsonObject=new JSONObject(http_response);
                callback.onSuccess(parser(jsonObject));
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail(e.toString());
            }
        }
    }
    //待jsonObject解析完成后，返回泛型对象
    protected T parser(JSONObject jsonObj) throws Exception {
        return null;
    }
}
