/* Stands in for the host server's extension point before a KVM host resizes a volume. */
package org.fenlario.header.host;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.header.volume.VolumeInventory;

public interface KVMHostResizeVolumeExtensionPoint {
    void beforeKvmHostResizeVolume(MevocoKVMAgentCommands.ResizeVolumeCmd cmd, VolumeInventory vol, String hostUuid);
}
