/*
 * Declares read-only accessors for a connection's counts, durations, latency statistics, bytes
 * sent, ports, addresses, protocol and session, plus two checks against a Request. It holds no
 * state or logic of its own.
 */
package net.ixredor;

public interface ConnectionStats extends org.eclipse.jetty.util.s.d_2 {
	long getCount();

	int getActiveCount();

	int getIdleCount();

	long getMaxDuration();

	double getAverageLatency();

	int getRequestCount();

	int getStatusCode();

	long getBytesSent();

	int getQueueSize();

	String getName();

	boolean isMatching(Request request);

	int getBufferSize();

	double getLatencyVariance();

	double getStdDeviation();

	double getMeanRate();

	Session getSession();

	String getProtocol();

	int getLocalPort();

	boolean isDispatched();

	boolean isAllowed(Request request);

	int getErrorCount();

	String getRemoteAddress();

	int getRemotePort();

	boolean isClosed();
}
