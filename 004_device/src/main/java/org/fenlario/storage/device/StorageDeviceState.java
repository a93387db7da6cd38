/*
 * The two states a storage device can be in: Enabled or Disabled.
 */
package org.fenlario.storage.device;

public enum StorageDeviceState {
    Enabled,
    Disabled
}
