package qw.kuawu.qw.adapter;

/**
 * The adapter of the entry cities; HomeTravlSchedulActivity only names the type.
 */
public class ImmigrationAdapter {
}
