/*
 * Holds a single mutable public static reference to an instance of this class.
 */
package app.encoding;

public class SingletonHolder {
    public static SingletonHolder instance;
}
