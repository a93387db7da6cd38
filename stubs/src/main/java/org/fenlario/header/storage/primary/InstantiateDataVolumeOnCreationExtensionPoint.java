/* Stands in for the host server's extension point that instantiates a data volume when it is created. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;

public interface InstantiateDataVolumeOnCreationExtensionPoint {
    String getPrimaryStorageTypeForInstantiateDataVolumeOnCreationExtensionPoint();
    void instantiateDataVolumeOnCreation(InstantiateVolumeMsg msg, VolumeInventory volume, ReturnValueCompletion<VolumeInventory> completion);
}
