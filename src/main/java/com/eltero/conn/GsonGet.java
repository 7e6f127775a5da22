/*
 * Generic GET request whose base class hands parser an already parsed JSONObject. parser writes it
 * back as JSON text and lets Gson fill an instance of the class given at construction.
 */
package com.eltero.conn;

import com.eltero.http.HttpGet;
import com.eltero.http.MyCallback;
import com.google.gson.Gson;

import org.json.JSONObject;

/** An HttpGet whose answer is read by Gson into the conn's Info. */
public class GsonGet<T> extends HttpGet<T> {
    /**
     * The class is kept because T is erased at runtime and Gson needs the concrete class.
     */
    private final Class<T> infoClass;

    public GsonGet(Class<T> infoClass, MyCallback<T> callback) {
        super(callback);
        this.infoClass = infoClass;
    }

    @Override
    protected T parser(JSONObject jsonObj) {
        return new Gson().fromJson(jsonObj.toString(), infoClass);
    }
}
