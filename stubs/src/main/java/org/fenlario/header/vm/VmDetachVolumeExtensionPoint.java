/* Stands in for the host server's extension point around a volume detach from a VM. */
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

public interface VmDetachVolumeExtensionPoint {
    void afterDetachVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion);
    void failedToDetachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode);
}
