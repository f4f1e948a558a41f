/*
 * Singleton ObjectEncoder, reached through INSTANCE behind a private constructor, holding one
 * field descriptor named errorCode with tag 1.
 */
package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final class ErrorCodeEncoder implements ObjectEncoder {

    static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    private static final FieldDescriptor ERROR_CODE_DESCRIPTOR;

    static {
        // The tag is set on a TaggedPropertyBuilder and its built property is attached to the
        // descriptor, which the class initializer creates once.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        TaggedPropertyBuilder tagBuilder = new TaggedPropertyBuilder();
        tagBuilder.setTag(1);
        ERROR_CODE_DESCRIPTOR = builder.withProperty(tagBuilder.build()).build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        ErrorInfo errorInfo = (ErrorInfo) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }

    private ErrorCodeEncoder() {
    }
}
