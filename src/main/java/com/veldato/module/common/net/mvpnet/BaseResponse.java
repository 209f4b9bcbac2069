package com.veldato.module.common.net.mvpnet;

/**
 * The server's answer: code 0 with its data, or an error code with its msg.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
