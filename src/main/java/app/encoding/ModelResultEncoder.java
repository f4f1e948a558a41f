/*
 * Singleton ObjectEncoder that writes a ModelOptions value as three fields: modelType (tag 1) from
 * getModel, isSuccessful (tag 2) from getEnabled, and modelName (tag 3).
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

final class ModelResultEncoder implements ObjectEncoder {

    static final ModelResultEncoder INSTANCE = new ModelResultEncoder();

    private static final FieldDescriptor MODEL_TYPE_DESCRIPTOR;

    private static final FieldDescriptor IS_SUCCESSFUL_DESCRIPTOR;

    private static final FieldDescriptor MODEL_NAME_DESCRIPTOR;

    static {
        // Descriptors are built once in the class initializer: a named builder, a
        // TaggedPropertyBuilder given the tag, then the built property attached.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("modelType");
        TaggedPropertyBuilder tagBuilder = new TaggedPropertyBuilder();
        tagBuilder.setTag(1);
        MODEL_TYPE_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("isSuccessful");
        TaggedPropertyBuilder tagBuilder2 = new TaggedPropertyBuilder();
        tagBuilder2.setTag(2);
        IS_SUCCESSFUL_DESCRIPTOR = builder2.withProperty(tagBuilder2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("modelName");
        TaggedPropertyBuilder tagBuilder3 = new TaggedPropertyBuilder();
        tagBuilder3.setTag(3);
        MODEL_NAME_DESCRIPTOR = builder3.withProperty(tagBuilder3.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ModelOptions options = (ModelOptions) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(MODEL_TYPE_DESCRIPTOR, options.getModel());
        context.add(IS_SUCCESSFUL_DESCRIPTOR, options.getEnabled());
        // The modelName field is always added with null as its value; how null is written is up to
        // the context.
        context.add(MODEL_NAME_DESCRIPTOR, null);
    }

    private ModelResultEncoder() {
    }
}
