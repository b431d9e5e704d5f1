package com.quarivik.warmweather.home;

import java.io.IOException;
import okio.Timeout;

/**
 * Wraps a Source so that enter() is called before each read or close and exit() after it.
 */
public class TimeoutSource implements Source {
	public final AsyncTimeout timeout;
	public final Source delegate;

	public TimeoutSource(AsyncTimeout timeout, Source delegate) {
		this.timeout = timeout;
		this.delegate = delegate;
	}

	@Override
	public long read(Buffer sink, long byteCount) {
		try {
			this.timeout.enter();
			long result;
			try {
				try {
					// keeps the IOException handler valid when read() declares no checked exception
					if (false) {
						throw (IOException) null;
					}
					result = this.delegate.read(sink, byteCount);
				} catch (IOException e) {
					AsyncTimeout asyncTimeout = this.timeout;
					// An IOException is rethrown as newTimeoutException(e) when exit() returns true,
					// and unchanged otherwise.
					throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
				}
			} catch (Throwable e) {
				// exit() is called exactly once per call: with false when the delegate threw, with
				// true when it returned.
				this.timeout.exit(false);
				throw e;
			}
			this.timeout.exit(true);
			return result;
		} catch (Throwable thrown) {
			// Lets checked exceptions pass through even though read declares none.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void close() {
		try {
			this.timeout.enter();
			try {
				try {
					// keeps the IOException handler valid when close() declares no checked exception
					if (false) {
						throw (IOException) null;
					}
					this.delegate.close();
				} catch (IOException e) {
					AsyncTimeout asyncTimeout = this.timeout;
					throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException(e) : e;
				}
			} catch (Throwable e) {
				this.timeout.exit(false);
				throw e;
			}
			this.timeout.exit(true);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Timeout timeout() {
		return this.timeout;
	}

	@Override
	public String toString() {
		return Helpers.newBuilder("AsyncTimeout.source(").append(this.delegate).append(")").toString();
	}

	// Rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
