// Stand-in for OkGo 3 (com.lzy.okgo): the result handed to the callback, either a converted body or an exception.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable throwable;
    private final okhttp3.Response rawResponse;

    public Response(T body, Throwable throwable, okhttp3.Response rawResponse) {
        this.body = body;
        this.throwable = throwable;
        this.rawResponse = rawResponse;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    /** True when the request ended without an exception. */
    public boolean isSuccessful() {
        return throwable == null;
    }

    @Override
    public String toString() {
        return "Response{code=" + code() + ", body=" + body + ", exception=" + throwable + "}";
    }
}
