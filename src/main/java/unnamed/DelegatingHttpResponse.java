/*
 * Presents an HttpResponse whose call and body channel are replaced, while headers, status,
 * request and response times and protocol version are read from a wrapped response. Only the
 * coroutine context is taken from the delegate once, at construction.
 */
package unnamed;

import io.ktor.client.statement.HttpResponse;
import io.ktor.http.Headers;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import io.ktor.util.date.GMTDate;
import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.call.HttpClientCall;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;

public final class DelegatingHttpResponse extends HttpResponse {
    public final HttpClientCall call;
    public final CoroutineContext callContext;
    public final ByteReadChannel content;
    public final HttpResponse delegate;

    public DelegatingHttpResponse(HttpClientCall call, ByteReadChannel content, HttpResponse delegate) {
        // Only call is null-checked. The delegate is dereferenced when its context is read below,
        // so a null delegate fails with NullPointerException; a null content is stored as is.
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
        this.content = content;
        this.delegate = delegate;
        this.callContext = delegate.getCoroutineContext();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.callContext;
    }

    @Override
    public HttpClientCall getCall() {
        return this.call;
    }

    @Override
    public ByteReadChannel getContent() {
        return this.content;
    }

    /**
     * These getters forward on each call rather than copying, so they return whatever the delegate
     * returns at that moment.
     */
    @Override
    public Headers getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public GMTDate getRequestTime() {
        return this.delegate.getRequestTime();
    }

    @Override
    public GMTDate getResponseTime() {
        return this.delegate.getResponseTime();
    }

    @Override
    public HttpStatusCode getStatus() {
        return this.delegate.getStatus();
    }

    @Override
    public HttpProtocolVersion getVersion() {
        return this.delegate.getVersion();
    }
}
