package net.brarorix.invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.util.function.Function;

/**
 * The {@linkplain InvokeExecutable} is a combination of {@linkplain Executable} (e.g. {@linkplain Constructor} or {@linkplain Method}) and {@linkplain MethodHandle} for easy invocation.
 * <p>
 * This brings together the easy inspection and invocation of a {@linkplain Constructor} or {@linkplain Method} along with the speed of invocation with a {@linkplain MethodHandle}.
 * The invocation is done by this method, allowing the programmer to not have to worry about the {@linkplain MethodHandle}.
 *
 * @param <R> the return type of the executable
 */
public interface InvokeExecutable<R> extends Member, Function<Object[], R> {
	/**
	 * Executes the method or constructor with the desired arguments.
	 *
	 * @param args any arguments desired for the method or constructor
	 * @return the result of the invocation
	 */
	R invoke(Object... args);

	/**
	 * Gets the method or constructor used for this invocation.
	 *
	 * @return the method or constructor used to invoke
	 * @throws IllegalAccessException if the current caller doesn't have access to the method or constructor
	 */
	Executable getExecutable(MethodHandles.Lookup caller) throws IllegalAccessException;

	/**
	 * Gets the handle used to invoke the method or constructor.
	 */
	MethodHandle getHandle();

	/**
	 * The type definition of the method or constructor.
	 */
	MethodType getType();

	/**
	 * Gets the {@linkplain InvokeExecutable} of a {@linkplain Method} or {@linkplain Constructor}, unreflected with the full access that a {@linkplain GetFullAccess} provider gives.
	 *
	 * @param <R>        the return type of the executable
	 * @param executable the method or constructor to invoke
	 * @return the {@linkplain InvokeExecutable} of the executable
	 * @throws IllegalAccessException if the full access does not reach the executable
	 */
	static <R> InvokeExecutable<R> of(final Executable executable) throws IllegalAccessException {
		return new ExecutableInvoker<>(executable);
	}
}
