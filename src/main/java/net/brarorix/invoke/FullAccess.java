package net.brarorix.invoke;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Holds the full access {@linkplain MethodHandles.Lookup} that {@linkplain java.lang.reflect.Member}s are unreflected with.
 */
final class FullAccess {
	/**
	 * The first lookup given by a {@linkplain GetFullAccess} provider, the highest {@linkplain GetFullAccess#getPriority() priority} first, else this module's own.
	 */
	static final MethodHandles.Lookup LOOKUP = find();

	private FullAccess() {
	}

	private static MethodHandles.Lookup find() {
		final List<GetFullAccess> providers = new ArrayList<>();
		ServiceLoader.load(GetFullAccess.class).forEach(providers::add);
		providers.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
		for (final GetFullAccess provider : providers) {
			try {
				final MethodHandles.Lookup lookup = provider.run();
				if (lookup != null) {
					return lookup;
				}
			} catch (final Exception e) {
				// This provider has no access to give; the next one is tried.
			}
		}
		return MethodHandles.lookup();
	}

	/**
	 * Gets {@linkplain #LOOKUP} with private access in the class that declares a member.
	 */
	static MethodHandles.Lookup in(final Class<?> declaringClass) throws IllegalAccessException {
		// A named module reads no unnamed module unless it asks to.
		FullAccess.class.getModule().addReads(declaringClass.getModule());
		return MethodHandles.privateLookupIn(declaringClass, LOOKUP);
	}
}
