/*
 * ExtensionSchema subclass overriding read from FieldReader and write to FieldWriter.
 */
package app.encoding;

final class FieldAdapterGamma extends ExtensionSchema {

  @Override
  public Object read(FieldReader reader) {

    throw null;
  }

  @Override
  public void write(FieldWriter writer, Object obj) {

    throw null;
  }
}
