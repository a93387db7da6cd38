/*
 * Possible state values of a shared block: Enabled, Disabled, Maintenance, Deleting.
 */
package org.fenlario.storage.primary.sharedblock;

public enum SharedBlockState {
    Enabled,
    Disabled,
    Maintenance,
    Deleting
}
