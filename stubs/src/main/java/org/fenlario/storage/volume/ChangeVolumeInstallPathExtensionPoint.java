/* Stands in for the host server's extension point after a VM volume's install path changes. */
package org.fenlario.storage.volume;

import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.VolumeInventory;

public interface ChangeVolumeInstallPathExtensionPoint {
    void afterChangeVmVolumeInstallPath(String oldVolumeUuid, VolumeInventory newVol, Completion completion);
}
