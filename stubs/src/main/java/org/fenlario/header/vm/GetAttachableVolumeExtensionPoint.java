/* Stands in for the host server's extension point that filters the volumes a VM may attach. */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.volume.VolumeVO;

public interface GetAttachableVolumeExtensionPoint {
    List<VolumeVO> returnAttachableVolumes(VmInstanceInventory vm, List<VolumeVO> candidates);
}
