/*
 * ValueAdapter subclass that overrides read from a ProtoReader and write to a ProtoWriter.
 */
package app.encoding;

final class LiteExtensionSchema extends ValueAdapter {
    @Override
    public final Object read(ProtoReader protoReader) {
        throw null;
    }

    @Override
    public final void write(ProtoWriter protoWriter, Object obj) {
        throw null;
    }
}
