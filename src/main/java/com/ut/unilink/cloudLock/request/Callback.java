/*
 * Receives one request's outcome: parsed result, final timeout, or error code with text.
 */
package com.ut.unilink.cloudLock.request;

public interface Callback<T> {
	void success(T resp);

	void timeout();

	void onError(int kind, String desc);
}
