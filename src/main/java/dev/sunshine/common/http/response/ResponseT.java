/*
 * Adds a typed data payload to the base API response.
 */
package dev.sunshine.common.http.response;

/**
 * 带数据的API返回结构
 */
public class ResponseT<T> extends ResponseBase {
    private T data; //返回的数据

    public T getData() {
        return data;
    }
}
