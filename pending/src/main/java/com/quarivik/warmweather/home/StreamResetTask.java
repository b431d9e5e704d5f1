package com.quarivik.warmweather.home;

import java.io.IOException;
import java.util.List;

/**
 * Cancels one pushed stream with RST_STREAM CANCEL, then drops its id from the pending push
 * requests.
 */
public class StreamResetTask extends AbstractTask {

    public final MultiplexedConnection connection;
    public final int streamId;
    public final List headers;

    public StreamResetTask(MultiplexedConnection connection, String name, Object[] args, int streamId, List headers) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public void execute() {
        // A push observer is required before the pushed stream is cancelled.
        if (connection.pushObserver == null) {
            throw new NullPointerException();
        }

        // If rstStream throws, the IOException is swallowed and the id stays in
        // currentPushRequests.
        try {
            this.connection.writer.rstStream(streamId, StreamErrorCode.CANCEL);

            // currentPushRequests is changed only while holding the connection's lock.
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
