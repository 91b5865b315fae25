package net.brarorix.invoke;

import java.lang.invoke.VarHandle;
import java.lang.reflect.Field;
import java.lang.reflect.Member;

/**
 * Converts {@linkplain Member}s such as {@linkplain Field}s to a {@linkplain VarHandle}.
 *
 * @param <E> The type of {@linkplain Member} to convert.
 */
public interface UnreflectToVarHandle<E extends Member> extends Unreflector<E, VarHandle> {
	/**
	 * One VarHandle serves both reads and writes, for static and instance fields alike.
	 */
	static final UnreflectToVarHandle<Field> FIELD = (l, f) -> l.unreflectVarHandle(f);
}
