package com.dradalio.mixiaoshu.http;

/**
 * Every reply of the server: code 1 is success, any other code comes with msg.
 */
public class ResultEntity<T> {
    public int code;
    public String msg;
    public T data;
}
