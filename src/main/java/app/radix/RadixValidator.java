/*
 * Exposes RadixCheck.checkRadix as a static call on a non-instantiable class.
 */
package app.radix;

public final class RadixValidator extends RadixSupport {

	private RadixValidator() {
	}

	public static int checkRadix(int input) {
		return RadixCheck.checkRadix(input);
	}

}
