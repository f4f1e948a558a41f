/*
 * Holds nine final fields, four of them copied from a ModelEventBuilder by the constructor. equals
 * and hashCode both pass the same nine fields, in the same order, to ja.p. Four getters carry
 * ProtoField tags 1, 3, 5 and 6.
 */
package app.telemetry;

public final class ModelEvent {
	private final String modelName;
	private final String modelVersion;
	private final LogOptions kind;
	private final String label;
	private final String source;
	private final ImageInfo details;
	private final Long timestamp;
	private final Boolean enabled;
	private final Boolean verified;

	ModelEvent(ModelEventBuilder builder, ModelEventExtras extras) {
		super();
		this.modelName = ModelEventBuilder.getModelName(builder);
		// modelVersion, label, timestamp, enabled and verified are set to null here. Events built
		// by this constructor therefore match on those five fields and differ only in the four
		// builder values.
		this.modelVersion = null;
		this.kind = ModelEventBuilder.getKind(builder);
		this.label = null;
		this.source = ModelEventBuilder.getSource(builder);
		this.details = ModelEventBuilder.getDetails(builder);
		this.timestamp = null;
		this.enabled = null;
		this.verified = null;
	}

	@Override
	public final boolean equals(Object other) {
		// The same reference short-circuits to true; any non-ModelEvent, including null, gives
		// false.
		if(other == this) {
			return true;
		}
		if(!(other instanceof ModelEvent)) {
			return false;
		}
		ModelEvent event = (ModelEvent)other;
		return ja.p.equal(this.modelName, event.modelName) && ja.p.equal(this.modelVersion, event.modelVersion)
				&& ja.p.equal(this.kind, event.kind) && ja.p.equal(this.label, event.label)
				&& ja.p.equal(this.source, event.source) && ja.p.equal(this.details, event.details)
				&& ja.p.equal(this.timestamp, event.timestamp) && ja.p.equal(this.enabled, event.enabled)
				&& ja.p.equal(this.verified, event.verified);
	}

	@ProtoField(tag=6)
	public final ImageInfo getDetails() {
		return this.details;
	}

	@ProtoField(tag=3)
	public final LogOptions getKind() {
		return this.kind;
	}

	@ProtoField(tag=5)
	public final String getSource() {
		return this.source;
	}

	@ProtoField(tag=1)
	public final String getModelName() {
		return this.modelName;
	}

	@Override
	public final int hashCode() {
		return ja.p.hashCode(this.modelName, this.modelVersion, this.kind, this.label, this.source, this.details, this.timestamp, this.enabled, this.verified);
	}
}
