/*
 * Supplies ready-made lambdas that turn constructors, methods and fields into MethodHandles
 * through whatever Lookup the caller passes, so that Lookup's access decides success.
 */
package net.brarorix.invoke;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Converts {@linkplain Unreflector}s operating on {@linkplain Member}s into a {@linkplain MethodHandle}.
 *
 * @param <E> The Member to convert.
 */
public interface UnreflectToMethodHandle<E extends Member> extends Unreflector<E, MethodHandle> {
	static final UnreflectToMethodHandle<Constructor<?>> CONSTRUCTOR = (l, c) -> l.unreflectConstructor(c);
	/**
	 * Lookup.unreflect accepts only Method, so constructors are routed to unreflectConstructor
	 * first and anything else is cast to Method.
	 */
	static final UnreflectToMethodHandle<Executable>     EXECUTABLE  = (l, e) -> e instanceof Constructor ? l.unreflectConstructor((Constructor<?>) e) : l.unreflect((Method) e);
	static final UnreflectToMethodHandle<Field>          FIELD_GETTER = (l, f) -> l.unreflectGetter(f);
	/**
	 * Yields a handle that writes the field, unlike FIELD_GETTER's reading handle.
	 */
	static final UnreflectToMethodHandle<Field>          FIELD_SETTER = (l, f) -> l.unreflectSetter(f);
	static final UnreflectToMethodHandle<Method>         METHOD      = (l, m) -> l.unreflect(m);
}
