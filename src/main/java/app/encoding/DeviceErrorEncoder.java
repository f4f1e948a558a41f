/*
 * Singleton ObjectEncoder, reached through INSTANCE behind a private constructor, whose static
 * initializer builds two field descriptors: deviceInfos with tag 1 and errorInfo with tag 2.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class DeviceErrorEncoder implements ObjectEncoder {

    static final DeviceErrorEncoder INSTANCE = new DeviceErrorEncoder();

    private static final FieldDescriptor DEVICE_INFOS_DESCRIPTOR;

    private static final FieldDescriptor ERROR_INFO_DESCRIPTOR;

    static {
        // Each descriptor is built the same way: a builder named after the field, a
        // TaggedPropertyBuilder given the tag, then the built property attached before the
        // descriptor is built.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("deviceInfos");
        TaggedPropertyBuilder tagBuilder = new TaggedPropertyBuilder();
        tagBuilder.setTag(1);
        DEVICE_INFOS_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorInfo");
        TaggedPropertyBuilder tagBuilder2 = new TaggedPropertyBuilder();
        tagBuilder2.setTag(2);
        ERROR_INFO_DESCRIPTOR = builder2.withProperty(tagBuilder2.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        DeviceError deviceError = (DeviceError) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }

    private DeviceErrorEncoder() {
    }
}
