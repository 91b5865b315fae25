package net.brarorix.invoke;

import java.lang.invoke.MethodHandles;
import java.security.PrivilegedExceptionAction;

/**
 * Implement this on a class that has been opened to {@linkplain net.brarorix.invoke} a way to get full access to the {@linkplain MethodHandles}.
 *
 */
public interface GetFullAccess extends PrivilegedExceptionAction<MethodHandles.Lookup> {
	/**
	 * Gets the priority of this {@link PrivilegedExceptionAction} such that higher values are tried first.
	 *
	 * @return the priority of this {@link PrivilegedExceptionAction}.
	 */
	default int getPriority() {
		// Zero is the baseline. An implementation returning a positive value is tried before those
		// keeping the default, and a negative value is tried after them.
		return 0;
	}

	/**
	 * This should be overridden in order to get a {@linkplain MethodHandles.Lookup} with full access.
	 *
	 * @return the full access {@linkplain MethodHandles.Lookup} or {@code null} to signal there is no access to get.
	 * @throws Exception if an exception occurred obtaining the full access lookup
	 */
	@SuppressWarnings("squid:RedundantThrowsDeclarationCheck")
	@Override
	MethodHandles.Lookup run() throws Exception;
}
