/*
 * Fluent builder: setTag returns the builder for chaining, and build makes a TaggedProperty with
 * that tag and the DEFAULT policy; an unset tag stays 0.
 */
package app.encoding;

public final class TaggedPropertyBuilder {
    private final PropertyPolicy strategy = PropertyPolicy.DEFAULT;
    private int tag;

    public final TaggedPropertyBuilder setTag(int i) {
        this.tag = i;
        return this;
    }

    public final Property build() {
        return new TaggedProperty(this.tag, this.strategy);
    }
}
