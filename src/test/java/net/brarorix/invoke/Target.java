/*
 * Gives the tests each kind of member, including a private method that updates count, a final
 * field and a method that throws a checked exception.
 */
package net.brarorix.invoke;

import java.io.IOException;

/**
 * The members that the tests invoke.
 */
class Target {
	static String label = "start";

	private int count;

	final int fixed = 7;

	Target(final int count) {
		this.count = count;
	}

	private int add(final int value) {
		return count += value;
	}

	static String twice(final String text) {
		return text + text;
	}

	static void fail() throws IOException {
		throw new IOException("failed");
	}
}
