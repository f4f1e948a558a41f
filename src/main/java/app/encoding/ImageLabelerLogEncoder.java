/*
 * Singleton ObjectEncoder for ImageLabelerLogEvent values. Its class initializer builds three
 * field descriptors in tag order: "inferenceCommonLogEvent" as 1, "options" as 2 and "imageInfo"
 * as 3. Each field gets its own TaggedPropertyBuilder, so a tag set for one field cannot carry
 * over into the next.
 */
package app.encoding;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

final class ImageLabelerLogEncoder implements ObjectEncoder {
    /**
     * The private constructor creates this shared instance; the static descriptors are filled in
     * by the class initializer that follows.
     */
    static final ImageLabelerLogEncoder INSTANCE = new ImageLabelerLogEncoder();
    private static final FieldDescriptor inferenceCommonLogEventDescriptor;
    private static final FieldDescriptor optionsDescriptor;
    private static final FieldDescriptor imageInfoDescriptor;

    private ImageLabelerLogEncoder() {}

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        TaggedPropertyBuilder taggedPropertyBuilder = new TaggedPropertyBuilder();
        taggedPropertyBuilder.setTag(1);
        inferenceCommonLogEventDescriptor = builder.withProperty(taggedPropertyBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("options");
        TaggedPropertyBuilder taggedPropertyBuilder2 = new TaggedPropertyBuilder();
        taggedPropertyBuilder2.setTag(2);
        optionsDescriptor = builder2.withProperty(taggedPropertyBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
        TaggedPropertyBuilder taggedPropertyBuilder3 = new TaggedPropertyBuilder();
        taggedPropertyBuilder3.setTag(3);
        imageInfoDescriptor = builder3.withProperty(taggedPropertyBuilder3.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The first argument is cast to ImageLabelerLogEvent and the second to
        // ObjectEncoderContext, so any other type fails here with ClassCastException.
        ImageLabelerLogEvent logEvent = (ImageLabelerLogEvent) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
