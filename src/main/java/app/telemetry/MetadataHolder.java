/*
 * Holds an ImageInfo and a Boolean, read through getters annotated with ProtoField tags 1 and 2.
 */
package app.telemetry;

public final class MetadataHolder {
	private ImageInfo info;
	private java.lang.Boolean success;

	public MetadataHolder() {
		super();
	}

	@ProtoField(tag=1)
	public final ImageInfo getInfo() {
		return this.info;
	}

	@ProtoField(tag=2)
	public final java.lang.Boolean getSuccess() {
		return this.success;
	}
}
