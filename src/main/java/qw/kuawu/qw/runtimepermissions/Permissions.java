package qw.kuawu.qw.runtimepermissions;

/**
 * Three outcomes of a permission check, with NOT_FOUND distinct from DENIED.
 */
enum Permissions {
    /**
     * Permission is granted.
     */
    GRANTED,
    /**
     * Permission is denied.
     */
    DENIED,
    /**
     * Permission is not found.
     */
    NOT_FOUND
}
