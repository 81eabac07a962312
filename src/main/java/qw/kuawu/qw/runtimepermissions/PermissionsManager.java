package qw.kuawu.qw.runtimepermissions;

/**
 * The runtime permission helper; TripContactTouristActivity only names the type.
 */
public class PermissionsManager {
}
