/*
 * Maps any failure to a ResponseThrowable with a code and a message. Checks run from specific to
 * general: HTTP errors keep their status as the code, parse errors and timeouts get fixed local
 * codes, other IO failures count as network errors, and anything else keeps its own message.
 */
package com.cg.baseproject.request.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns a failure into an error code and a message the user can read.
 */
public class ExceptionHandle {

    /**
     * Local codes 1000 to 1003; HTTP errors use the status instead, e.g. 404 with "网络错误404".
     */
    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int NETWORK_ERROR = 1002;
    private static final int TIMEOUT_ERROR = 1003;

    public static ResponseThrowable handleException(Throwable e) {
        // Returned unchanged, so errors made from server answers keep their code.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponseThrowable(((HttpException) e).code(), "网络错误" + ((HttpException) e).code());
        } else if (e instanceof JsonParseException) {
            ex = new ResponseThrowable(PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof IOException) {
            ex = new ResponseThrowable(NETWORK_ERROR, "网络连接失败");
        } else {
            ex = new ResponseThrowable(UNKNOWN, e.getMessage() != null ? e.getMessage() : "未知错误");
        }
        // The original failure stays reachable through getCause().
        ex.initCause(e);
        return ex;
    }

    /**
     * A failure with its code; also the error of a server answer whose code is not success.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
