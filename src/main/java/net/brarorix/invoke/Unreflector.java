package net.brarorix.invoke;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Member;

/**
 * Converts {@linkplain Member}s (and objects implementing {@linkplain Member}) into a {@linkplain MethodHandles.Lookup}-bound objects.
 *
 * @param <E> The type of {@linkplain Member} to unreflect.
 * @param <R> The return type of the unreflected {@linkplain Member}.
 */
public interface Unreflector<E extends Member, R> {

	/**
	 * Unreflects the {@linkplain Member} using the initial caller credentials.
	 *
	 * @param caller The {@linkplain MethodHandles.Lookup} to use for unreflection of the {@linkplain Member}.
	 * @param m      The {@linkplain Member} to unreflect.
	 * @return The desired unreflected representation
	 * @throws IllegalAccessException If the caller does not have access to the {@linkplain Member}.
	 */
	R unreflect(final MethodHandles.Lookup caller, final E m) throws IllegalAccessException;

}
