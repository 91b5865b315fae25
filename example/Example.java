/*
 * Shows the library's reflective access from start to finish. It builds an instance through the
 * constructor, then calls a private instance method and a static method. It then rewrites a
 * private instance field and adds to a static field, printing each result.
 */
import java.lang.reflect.Method;

import net.brarorix.invoke.InvokeExecutable;
import net.brarorix.invoke.InvokeField;
import net.brarorix.invoke.InvokeFieldInstance;
import net.brarorix.invoke.InvokeFieldStatic;

/**
 * Calls a private method, a static method and a constructor, and reads and writes a private field and a static field, through the library.
 */
public class Example {
	/**
	 * Counts constructor calls. After main builds its one instance the count is 1, so adding 10
	 * through the static field view prints 11.
	 */
	static int created;

	private String name;

	Example(final String name) {
		this.name = name;
		created++;
	}

	private String greet(final String whom) {
		return name + " greets " + whom;
	}

	static int twice(final int value) {
		return value * 2;
	}

	public static void main(final String[] args) throws Exception {
		final Example example = InvokeExecutable.<Example>of(Example.class.getDeclaredConstructor(String.class)).invoke("Ada");
		final Method greet = Example.class.getDeclaredMethod("greet", String.class);
		// Prints "Ada greets Bob", because the name field is only changed afterwards.
		System.out.println("greet: " + InvokeExecutable.of(greet).invoke(example, "Bob"));
		System.out.println("twice: " + InvokeExecutable.of(Example.class.getDeclaredMethod("twice", int.class)).invoke(21));

		final InvokeFieldInstance<Example, String> name = InvokeField.of(Example.class.getDeclaredField("name")).asInstance();
		name.accept(example, "Eve");
		System.out.println("name: " + name.apply(example));
		final InvokeFieldStatic<Integer> count = InvokeField.of(Example.class.getDeclaredField("created")).asStatic();
		count.accept(count.get() + 10);
		System.out.println("created: " + created);
	}
}
