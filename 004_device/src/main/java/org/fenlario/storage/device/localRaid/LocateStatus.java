/*
 * Drive locate state, stored by constant name in RaidPhysicalDriveVO and exposed to clients as
 * that same name.
 */
package org.fenlario.storage.device.localRaid;

public enum LocateStatus {
    Enabled,
    Disabled
}
