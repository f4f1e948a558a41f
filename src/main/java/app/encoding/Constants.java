/*
 * Final class that declares no members, so it holds no state or behaviour.
 */
package app.encoding;

public final class Constants {
}
