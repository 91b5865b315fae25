package net.brarorix.invoke;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * With no receiver, get reads the field and accept writes it.
 */
public interface InvokeFieldStatic<T> extends InvokeField, Consumer<T>, Supplier<T> {
	/**
	 * Gets a {@linkplain Supplier} representing the getter.
	 */
	Supplier<T> getGetter();

	/**
	 * Gets a {@linkplain Consumer} representing the setter.
	 */
	Consumer<T> getSetter();
}
