/*
 * Calls each unreflector directly with a private lookup in Target. Constructors and methods go
 * through both their own unreflector and the general executable one, then field getters, setters
 * and the VarHandle are tried, along with the refusal to build a setter for a final field.
 */
package net.brarorix.invoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class UnreflectorTest {
	@Test
	void unreflectsMembersToWorkingHandles() throws Throwable {
		final MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(Target.class, MethodHandles.lookup());
		final Constructor<Target> constructor = Target.class.getDeclaredConstructor(int.class);
		final Target target = (Target) UnreflectToMethodHandle.CONSTRUCTOR.unreflect(lookup, constructor).invoke(1);
		// A second instance, so that each add call below starts from a count of 1.
		final Target other = (Target) UnreflectToMethodHandle.EXECUTABLE.unreflect(lookup, constructor).invoke(1);
		final Method add = Target.class.getDeclaredMethod("add", int.class);
		assertEquals(3, (int) UnreflectToMethodHandle.METHOD.unreflect(lookup, add).invoke(target, 2));
		assertEquals(2, (int) UnreflectToMethodHandle.EXECUTABLE.unreflect(lookup, add).invoke(other, 1));

		final Field count = Target.class.getDeclaredField("count");
		final MethodHandle getter = UnreflectToMethodHandle.FIELD_GETTER.unreflect(lookup, count);
		UnreflectToMethodHandle.FIELD_SETTER.unreflect(lookup, count).invoke(target, 9);
		assertEquals(9, (int) getter.invoke(target));
		// The VarHandle writes the same field that the getter reads, so 4 replaces 9.
		UnreflectToVarHandle.FIELD.unreflect(lookup, count).set(target, 4);
		assertEquals(4, (int) getter.invoke(target));

		final Field fixed = Target.class.getDeclaredField("fixed");
		assertEquals(7, (int) UnreflectToMethodHandle.FIELD_GETTER.unreflect(lookup, fixed).invoke(target));
		// A final field gets no setter even with private access, which matches the field invoker
		// leaving its setter null.
		assertThrows(IllegalAccessException.class, () -> UnreflectToMethodHandle.FIELD_SETTER.unreflect(lookup, fixed));
	}
}
