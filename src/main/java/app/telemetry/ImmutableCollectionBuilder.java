/*
 * Empty base type; its package-private constructor limits subclasses to this package.
 */
package app.telemetry;

public class ImmutableCollectionBuilder {
	ImmutableCollectionBuilder(){}
}
