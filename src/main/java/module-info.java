/**
 * A module that invokes methods, constructors, and fields on objects.
 */
module net.brarorix.invoke {
	exports net.brarorix.invoke;

	// Declared so that ServiceLoader can find GetFullAccess providers from other modules.
	uses net.brarorix.invoke.GetFullAccess;
}
