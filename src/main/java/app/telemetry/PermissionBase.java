package app.telemetry;

public class PermissionBase {
	/**
	 * Package-private constructor, so only app.telemetry classes can extend it.
	 */
	PermissionBase(){}
}
