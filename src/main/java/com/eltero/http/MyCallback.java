/*
 * Receives the end of a request: the parsed value on success, or an error message on failure.
 */
package com.eltero.http;

public interface MyCallback<T> {
    void onSuccess(T t);

    void onFail(String error);
}
