/* Stands in for the host server's extension point that attaches a disk given with a VM that is not
 * a volume (see DiskAO) to the VM; each part attaches the disks of the source types it knows. */
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface AttachOtherDiskExtensionPoint {
    void attachOtherDiskToVm(DiskAO disk, String vmInstanceUuid, Completion completion);
}
