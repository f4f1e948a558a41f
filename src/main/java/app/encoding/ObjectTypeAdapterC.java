/*
 * ExtensionSchema subclass whose getExtension and serialize overrides both end in throw null, so
 * each call throws NullPointerException.
 */
package app.encoding;

final class ObjectTypeAdapterC extends ExtensionSchema {
    @Override // app.encoding.ExtensionSchema
    public final Object getExtension(FieldReader reader) {
        throw null;
    }

    @Override // app.encoding.ExtensionSchema
    public final void serialize(FieldWriter writer, Object obj) {
        throw null;
    }
}
