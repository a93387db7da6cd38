/*
 * Service interface whose one method looks up a StorageDeviceBackend by a type string.
 */
package org.fenlario.storage.device;

import org.fenlario.header.Service;

public interface StorageDeviceManager extends Service {
    StorageDeviceBackend getStorageDeviceBackend(String type);
}
