/* Stands in for the host server's reasons to allocate primary storage space. */
package org.fenlario.header.storage.primary;

public enum PrimaryStorageAllocationPurpose {
    CreateNewVm,
    CreateRootVolume,
    CreateDataVolume,
    CreateVolume,
    DownloadImage
}
