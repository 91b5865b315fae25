package net.brarorix.invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Executable;

/**
 * The {@linkplain InvokeExecutable} of a {@linkplain java.lang.reflect.Method} or {@linkplain java.lang.reflect.Constructor}, unreflected with {@linkplain FullAccess}.
 *
 * @param <R> the return type of the executable
 */
final class ExecutableInvoker<R> implements InvokeExecutable<R> {
	private final Executable executable;
	private final MethodHandle handle;

	ExecutableInvoker(final Executable executable) throws IllegalAccessException {
		this.executable = executable;
		this.handle = UnreflectToMethodHandle.EXECUTABLE.unreflect(FullAccess.in(executable.getDeclaringClass()), executable);
	}

	@Override
	@SuppressWarnings("unchecked")
	public R invoke(final Object... args) {
		try {
			return (R) handle.invokeWithArguments(args);
		} catch (final Throwable t) {
			throw ExecutableInvoker.<RuntimeException>rethrow(t);
		}
	}

	/**
	 * Throws any {@linkplain Throwable} unchanged, checked or not, so that what the target throws reaches the caller.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T rethrow(final Throwable t) throws T {
		throw (T) t;
	}

	@Override
	public R apply(final Object[] args) {
		return invoke(args);
	}

	@Override
	public Executable getExecutable(final MethodHandles.Lookup caller) throws IllegalAccessException {
		UnreflectToMethodHandle.EXECUTABLE.unreflect(caller, executable);
		return executable;
	}

	@Override
	public MethodHandle getHandle() {
		return handle;
	}

	@Override
	public MethodType getType() {
		return handle.type();
	}

	@Override
	public Class<?> getDeclaringClass() {
		return executable.getDeclaringClass();
	}

	@Override
	public String getName() {
		return executable.getName();
	}

	@Override
	public int getModifiers() {
		return executable.getModifiers();
	}

	@Override
	public boolean isSynthetic() {
		return executable.isSynthetic();
	}
}
