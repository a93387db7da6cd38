/* Stands in for the host server's extension point before a volume resize. */
package org.fenlario.header.volume;

import org.fenlario.header.core.Completion;

public interface ResizeVolumeExtensionPoint {
    void beforeResizeVolume(VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion);
    /** Whether a snapshot is taken before the resize; none unless an extension asks. */
    default boolean snapshotBeforeResizeVolume(String volumeInstallPath, VolumeType type) {
        return false;
    }
}
