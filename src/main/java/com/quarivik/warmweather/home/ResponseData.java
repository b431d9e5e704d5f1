/*
 * Holds a response as a status code, a header list and, when present, a body stream with its
 * length.
 */
package com.quarivik.warmweather.home;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ResponseData {
    public final int contentLength;
    public final List<Header> headers;
    public final InputStream body;
    public final int statusCode;

    public ResponseData(int statusCode, List<Header> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
        // Without a body, the length is -1 and body is null.
        this.contentLength = -1;
        this.body = null;
    }

    public ResponseData(int statusCode, List<Header> headers, int contentLength, InputStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }

    public final List<Header> getHeaders() {
        // Returns a read-only view, and changes made through the headers field still show through
        // it.
        return Collections.unmodifiableList(this.headers);
    }

}
