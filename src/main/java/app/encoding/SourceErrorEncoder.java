/*
 * Singleton ObjectEncoder for SourceErrorInfo values. Its class initializer fixes three field
 * descriptors: "source" with tag 1, "errorCode" with tag 2 and "errorMessage" with tag 3, each
 * built once.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class SourceErrorEncoder implements ObjectEncoder {
    /**
     * The private constructor makes this the shared instance; the descriptors are assigned in the
     * static block that follows.
     */
    static final SourceErrorEncoder INSTANCE = new SourceErrorEncoder();
    private static final FieldDescriptor sourceDescriptor;
    private static final FieldDescriptor errorCodeDescriptor;
    private static final FieldDescriptor errorMessageDescriptor;

    private SourceErrorEncoder() {}

    static {
        // Each field uses a new TaggedPropertyBuilder: the tag is set, build() produces the
        // property, and withProperty attaches it to the named descriptor.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("source");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        sourceDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        TaggedPropertyBuilder taggedPropertyBuilder2 = new TaggedPropertyBuilder();
        taggedPropertyBuilder2.setTag(2);
        errorCodeDescriptor = builder2.withProperty(taggedPropertyBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("errorMessage");
        TaggedPropertyBuilder taggedPropertyBuilder3 = new TaggedPropertyBuilder();
        taggedPropertyBuilder3.setTag(3);
        errorMessageDescriptor = builder3.withProperty(taggedPropertyBuilder3.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The arguments are cast to SourceErrorInfo and ObjectEncoderContext; any other type
        // throws ClassCastException here.
        SourceErrorInfo errorInfo = (SourceErrorInfo) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
