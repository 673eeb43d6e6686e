package app.adunit;

/**
 * Three-valued boolean whose string form is its numeric value.
 */
public enum TriState {
	FALSE, TRUE, UNKNOWN;

	public final int toInt() {
		switch (this) {
			case FALSE:
				return 0;
			case TRUE:
				return 1;
			default:
				// UNKNOWN
				return 2;
		}
	}

	@Override
	public final String toString() {
		// This yields "0", "1" or "2" rather than the constant name; name() still returns the
		// name.
		return Integer.valueOf(toInt()).toString();
	}
}
