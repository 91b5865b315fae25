package net.brarorix.invoke;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * apply reads the field from a C receiver and accept writes it.
 */
public interface InvokeFieldInstance<C, T> extends Function<C, T>, BiConsumer<C, T>, InvokeField {
	/**
	 * Gets a {@linkplain Function} representing the getter.
	 */
	Function<C, T> getGetter();

	/**
	 * Gets a {@linkplain BiConsumer} representing the setter.
	 */
	BiConsumer<C, T> getSetter();
}
