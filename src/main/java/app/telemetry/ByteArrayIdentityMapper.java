/*
 * Casts each input to byte[] and hands back the same reference, through one shared INSTANCE built
 * at class load.
 */
package app.telemetry;

public final class ByteArrayIdentityMapper implements l8.e_2 {
	public static final ByteArrayIdentityMapper INSTANCE;

	private ByteArrayIdentityMapper() {
		super();
	}

	static {
		INSTANCE = new ByteArrayIdentityMapper();
	}

	@Override
	public final Object apply(Object input) {
		return ((byte[])input);
	}
}
