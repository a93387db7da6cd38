/* Stands in for the host server's extension point around a volume attach to a VM. */
package org.fenlario.header.vm;

import java.util.Map;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

public interface VmAttachVolumeExtensionPoint {
    void preAttachVolume(VmInstanceInventory vm, VolumeInventory volume);
    void beforeAttachVolume(VmInstanceInventory vm, VolumeInventory volume, Map data);
    /** Hosts call the form with a completion; an extension may implement either form. */
    default void afterInstantiateVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion) {
        afterInstantiateVolume(vm, volume);
        completion.success();
    }
    default void afterInstantiateVolume(VmInstanceInventory vm, VolumeInventory volume) {
    }
    void afterAttachVolume(VmInstanceInventory vm, VolumeInventory volume);
    void failedToAttachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode, Map data);
}
