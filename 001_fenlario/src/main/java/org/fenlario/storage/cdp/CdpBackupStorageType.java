/*
 * Backup storage types for CDP; VOLUME is the only constant.
 */
package org.fenlario.storage.cdp;

public enum CdpBackupStorageType {
    VOLUME
}
