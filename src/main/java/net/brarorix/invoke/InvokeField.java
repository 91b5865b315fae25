package net.brarorix.invoke;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * The {@linkplain InvokeField} is a combination of {@linkplain Field} and {@linkplain VarHandle} for easy invocation of field getting and setting.
 * <p>
 * This seeks to allow a way to cache the {@linkplain VarHandle} and perform the heavy lifting steps of allowing inspection of the {@linkplain Field} along with the speed of {@linkplain VarHandle}.
 * In addition, this adds a bit of flexibility for specific use cases. For instance, handling {@linkplain Field}s that are either {@code static} or not with the same flow.
 */
public interface InvokeField extends Member {
	/**
	 * Gets the {@linkplain Field} definition for this invocation.
	 *
	 * @return the {@linkplain Field} definition for this invocation.
	 * @throws IllegalAccessException if the caller does not have access to the field
	 */
	Field getField(MethodHandles.Lookup caller) throws IllegalAccessException;

	/**
	 * Converts this {@linkplain InvokeField} into an {@linkplain InvokeFieldInstance} for more direct access.
	 * <p>
	 * Note that this may fail if the {@linkplain Field} for this {@linkplain InvokeField} doesn't make sense to be represented as an instance method call.
	 * <br>
	 * Similarly, this will fail if the type parameters for C or (non-static) F are incorrect. Also note, boxing does not have affect this operation.
	 *
	 * @return an {@linkplain InvokeFieldInstance} that represents this invocation.
	 */
	<C, F> InvokeFieldInstance<C, F> asInstance();

	/**
	 * Converts this {@linkplain InvokeField} into an {@linkplain InvokeFieldStatic} for more direct access.
	 * <p>
	 * Note that this may fail if the {@linkplain Field} for this {@linkplain InvokeField} doesn't make sense to be represented as a static method call.
	 * <br>
	 * Similarly, this will fail if the type parameter for (static) F is incorrect. Also note, boxing does not have affect this operation.
	 *
	 * @return an {@linkplain InvokeFieldStatic} that represents this invocation.
	 */
	<F> InvokeFieldStatic<F> asStatic();

	/**
	 * The type definition of the field.
	 * <p>
	 * This returns the {@linkplain MethodType} of the underlying {@linkplain VarHandle}.
	 */
	MethodType getType();

	/**
	 * Gets the {@linkplain VarHandle} that is used to obtain the field.
	 *
	 * @return the {@linkplain VarHandle} definition for this invocation.
	 */
	VarHandle getVarHandle();

	/**
	 * Gets the field getter used
	 *
	 * @return gets the field getter used
	 */
	MethodHandle getGetterHandle();

	/**
	 * Gets the field setter used
	 *
	 * @return gets the field setter used, or {@code null} for a {@code final} field
	 */
	MethodHandle getSetterHandle();

	/**
	 * Gets the {@linkplain InvokeField} of a {@linkplain Field}, unreflected with the full access that a {@linkplain GetFullAccess} provider gives.
	 *
	 * @param field the field to get and set
	 * @return the {@linkplain InvokeField} of the field
	 * @throws IllegalAccessException if the full access does not reach the field
	 */
	static InvokeField of(final Field field) throws IllegalAccessException {
		return Modifier.isStatic(field.getModifiers()) ? new FieldInvoker.Static<>(field) : new FieldInvoker.Instance<>(field);
	}
}
