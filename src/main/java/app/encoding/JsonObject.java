/*
 * JSON object node holding named JsonValue members in a LinkedMap; equality and hashing follow the
 * map, and typed getters cast the looked-up member.
 */
package app.encoding;

import java.util.Set;

public final class JsonObject extends JsonValue {

  private final LinkedMap members;

  public JsonObject() {
    this.members = new LinkedMap();
  }

  @Override
  public boolean equals(Object obj) {
    // Two objects are equal when their member maps are equal, matching hashCode below.
    return (obj == this)
        || ((obj instanceof JsonObject)
        && ((JsonObject) obj).members.equals(members));
  }

  @Override
  public int hashCode() {
    return members.hashCode();
  }

  // Typed accessors

  public JsonValue getElement(final String name) {
    return (JsonValue) members.get(name);
  }

  public JsonObject getObject(final String name) {
    // Throws ClassCastException if the member exists but is another JsonValue type, such as an
    // array.
    return (JsonObject) members.get(name);
  }

  public JsonArray getArray(final String name) {
    return (JsonArray) members.get(name);
  }

  public Set entries() {
    return this.members.entrySet();
  }

  public void put(final String propName, final JsonValue value) {
    this.members.put(propName, value);
  }

  /**
   * Checks if the JsonObject contains the given property name.
   */
  public boolean hasMember(String propName) {
    return (this.members.containsKey(propName));
  }
}
