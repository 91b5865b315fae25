/*
 * Tests the executable invoker against Target and checks which GetFullAccess provider FullAccess
 * picks. The three nested providers are the candidates for that choice, and they only take part if
 * the service loader finds them registered.
 */
package net.brarorix.invoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import org.junit.jupiter.api.Test;

class InvokeExecutableTest {
	@Test
	void invokesMethodsAndConstructors() throws Exception {
		final Target target = InvokeExecutable.<Target>of(Target.class.getDeclaredConstructor(int.class)).invoke(1);
		final InvokeExecutable<Integer> add = InvokeExecutable.of(Target.class.getDeclaredMethod("add", int.class));
		assertEquals(3, add.invoke(target, 2));
		// Adds 2 to the count that the call above already raised to 3, giving 5.
		assertEquals(5, add.apply(new Object[] {target, 2}));
		assertEquals("abab", InvokeExecutable.of(Target.class.getDeclaredMethod("twice", String.class)).invoke("ab"));
		// The checked IOException thrown by the target reaches the test unwrapped.
		assertThrows(IOException.class, InvokeExecutable.of(Target.class.getDeclaredMethod("fail"))::invoke);
	}

	@Test
	void givesTheExecutableOnlyToCallersWithAccess() throws Exception {
		final Method add = Target.class.getDeclaredMethod("add", int.class);
		final InvokeExecutable<Integer> invoke = InvokeExecutable.of(add);
		assertEquals(add, invoke.getExecutable(MethodHandles.privateLookupIn(Target.class, MethodHandles.lookup())));
		// A lookup without private access in Target cannot unreflect the private method, so the
		// executable is withheld.
		assertThrows(IllegalAccessException.class, () -> invoke.getExecutable(MethodHandles.lookup()));
	}

	@Test
	void takesTheFirstLookupByPriorityPassingOverNull() {
		// NoAccess, at priority 2, returns null and is skipped, so Access, at priority 1, is
		// expected next.
		assertEquals(Access.class, FullAccess.LOOKUP.lookupClass());
	}

	public static class NoAccess implements GetFullAccess {
		@Override
		public int getPriority() {
			return 2;
		}

		@Override
		public MethodHandles.Lookup run() {
			return null;
		}
	}

	public static class Access implements GetFullAccess {
		@Override
		public int getPriority() {
			return 1;
		}

		@Override
		public MethodHandles.Lookup run() {
			return MethodHandles.lookup();
		}
	}

	public static class LowAccess implements GetFullAccess {
		@Override
		public MethodHandles.Lookup run() {
			return MethodHandles.lookup();
		}
	}
}
