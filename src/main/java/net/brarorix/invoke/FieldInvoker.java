/*
 * Wraps a reflected field in handles that are built once, through a lookup with private access in
 * the field's declaring class. A VarHandle serves typed reads and writes, and getter and setter
 * MethodHandles are offered to callers. The base class refuses both views. Instance returns itself
 * as the instance view and passes a receiver to the VarHandle, while Static returns itself as the
 * static view and passes no receiver.
 */
package net.brarorix.invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The {@linkplain InvokeField} of a {@linkplain Field}, unreflected with {@linkplain FullAccess}, as an {@linkplain Instance} or a {@linkplain Static}.
 */
abstract class FieldInvoker implements InvokeField {
	private final Field field;
	private final VarHandle varHandle;
	private final MethodHandle getter;
	private final MethodHandle setter;

	FieldInvoker(final Field field) throws IllegalAccessException {
		// One lookup is shared by all three unreflections, so every handle carries the same
		// private access.
		final MethodHandles.Lookup lookup = FullAccess.in(field.getDeclaringClass());
		this.field = field;
		this.varHandle = UnreflectToVarHandle.FIELD.unreflect(lookup, field);
		this.getter = UnreflectToMethodHandle.FIELD_GETTER.unreflect(lookup, field);
		// A final field has no setter; its read-only VarHandle refuses writes.
		this.setter = Modifier.isFinal(field.getModifiers()) ? null : UnreflectToMethodHandle.FIELD_SETTER.unreflect(lookup, field);
	}

	@Override
	public Field getField(final MethodHandles.Lookup caller) throws IllegalAccessException {
		// Unreflecting with the caller's own lookup serves only as an access check. It throws
		// IllegalAccessException when the caller could not reach the field itself, and the handle
		// it builds is discarded.
		UnreflectToMethodHandle.FIELD_GETTER.unreflect(caller, field);
		return field;
	}

	@Override
	public <C, F> InvokeFieldInstance<C, F> asInstance() {
		// Only Instance overrides this, so the wrapper of a static field always ends here.
		throw new UnsupportedOperationException(field + " is static");
	}

	@Override
	public <F> InvokeFieldStatic<F> asStatic() {
		throw new UnsupportedOperationException(field + " is not static");
	}

	@Override
	public MethodType getType() {
		// For an instance field this type takes the receiver class and returns the field type; for
		// a static field it takes nothing.
		return varHandle.accessModeType(VarHandle.AccessMode.GET);
	}

	@Override
	public VarHandle getVarHandle() {
		return varHandle;
	}

	@Override
	public MethodHandle getGetterHandle() {
		return getter;
	}

	@Override
	public MethodHandle getSetterHandle() {
		return setter;
	}

	@Override
	public Class<?> getDeclaringClass() {
		return field.getDeclaringClass();
	}

	@Override
	public String getName() {
		return field.getName();
	}

	@Override
	public int getModifiers() {
		return field.getModifiers();
	}

	@Override
	public boolean isSynthetic() {
		return field.isSynthetic();
	}

	/**
	 * The {@linkplain InvokeFieldInstance} of a field that is not {@code static}.
	 */
	static final class Instance<C, T> extends FieldInvoker implements InvokeFieldInstance<C, T> {
		Instance(final Field field) throws IllegalAccessException {
			super(field);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <D, F> InvokeFieldInstance<D, F> asInstance() {
			// The unchecked cast lets callers choose C and F at the call site, and nothing checks
			// them against the field.
			return (InvokeFieldInstance<D, F>) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T apply(final C receiver) {
			return (T) super.varHandle.get(receiver);
		}

		@Override
		public void accept(final C receiver, final T value) {
			// The VarHandle converts the value to the field's type. On a final field the handle is
			// read-only, so this throws UnsupportedOperationException.
			super.varHandle.set(receiver, value);
		}

		@Override
		public Function<C, T> getGetter() {
			return this::apply;
		}

		@Override
		public BiConsumer<C, T> getSetter() {
			return this::accept;
		}
	}

	/**
	 * The {@linkplain InvokeFieldStatic} of a {@code static} field.
	 */
	static final class Static<T> extends FieldInvoker implements InvokeFieldStatic<T> {
		Static(final Field field) throws IllegalAccessException {
			super(field);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <F> InvokeFieldStatic<F> asStatic() {
			return (InvokeFieldStatic<F>) this;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T get() {
			// Called with no coordinates, because a static field's VarHandle has none.
			return (T) super.varHandle.get();
		}

		@Override
		public void accept(final T value) {
			super.varHandle.set(value);
		}

		@Override
		public Supplier<T> getGetter() {
			return this::get;
		}

		@Override
		public Consumer<T> getSetter() {
			return this::accept;
		}
	}
}
