/*
 * Base JSON value whose text form comes from JsonAdapters.VALUE writing into a lenient FieldWriter
 * over a StringWriter.
 */
package app.encoding;

import java.io.IOException;
import java.io.StringWriter;

public class JsonValue {
    @Override // java.lang.Object
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            FieldWriter fieldWriter = new FieldWriter(stringWriter);
            fieldWriter.setLenient(true);
            JsonAdapters.VALUE.serialize(fieldWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // An IOException is treated as impossible here and is rethrown unchecked as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    public final JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        // A value that is not a JsonObject fails with an IllegalStateException whose message
        // embeds this value's own toString text.
        String valueOf = String.valueOf(this);
        throw new IllegalStateException(new StringBuilder(String.valueOf(valueOf).length() + 16).append("Not a JSON Object: ").append(valueOf).toString());
    }
}
