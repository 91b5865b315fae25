/*
 * Checks field access through the invoker. It covers typed reads and writes of an instance field
 * and a static field on Target, withholding the Field from callers without private access, and the
 * limits on final fields and on taking the wrong view.
 */
package net.brarorix.invoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class InvokeFieldTest {
	@Test
	void readsAndWritesAnInstanceField() throws Exception {
		final Target target = new Target(1);
		final InvokeFieldInstance<Target, Integer> count = InvokeField.of(Target.class.getDeclaredField("count")).asInstance();
		// The 1 comes from the constructor argument.
		assertEquals(1, count.apply(target));
		count.accept(target, 4);
		assertEquals(4, count.apply(target));
	}

	@Test
	void readsAndWritesAStaticField() throws Exception {
		final InvokeFieldStatic<String> label = InvokeField.of(Target.class.getDeclaredField("label")).asStatic();
		// Writes the shared static label, which stays changed for any later test in the same JVM.
		label.accept("changed");
		assertEquals("changed", Target.label);
		assertEquals("changed", label.get());
	}

	@Test
	void givesTheFieldOnlyToCallersWithAccess() throws Exception {
		final Field count = Target.class.getDeclaredField("count");
		final InvokeField invoke = InvokeField.of(count);
		assertEquals(count, invoke.getField(MethodHandles.privateLookupIn(Target.class, MethodHandles.lookup())));
		assertThrows(IllegalAccessException.class, () -> invoke.getField(MethodHandles.lookup()));
	}

	@Test
	void readsButDoesNotWriteAFinalFieldAndRefusesTheWrongKindOfField() throws Exception {
		final InvokeField fixed = InvokeField.of(Target.class.getDeclaredField("fixed"));
		final InvokeFieldInstance<Target, Integer> instance = fixed.asInstance();
		assertEquals(7, instance.apply(new Target(0)));
		// The final field's VarHandle is read-only, so the write fails with
		// UnsupportedOperationException rather than an access error.
		assertThrows(UnsupportedOperationException.class, () -> instance.accept(new Target(0), 8));
		assertThrows(UnsupportedOperationException.class, fixed::asStatic);
		// label is static, so the instance view is refused.
		assertThrows(UnsupportedOperationException.class, InvokeField.of(Target.class.getDeclaredField("label"))::asInstance);
	}
}
