/*
 * Returns its input cast to byte[], unchanged, through the single INSTANCE built at class load.
 */
package app.telemetry;

public final class ByteArrayMapper implements l8.e_2 {
	public static final ByteArrayMapper INSTANCE;

	private ByteArrayMapper() {
		super();
	}

	static {
		INSTANCE = new ByteArrayMapper();
	}

	@Override
	public final Object apply(Object input) {
		return ((byte[])input);
	}
}
