/*
 * Public final class without fields, overriding equals and hashCode only.
 */
package app.encoding;

public final class PayloadKey {

  @Override
  public boolean equals(Object o) {

    throw null;
  }

  @Override
  public int hashCode() {

    throw null;
  }
}
