/*
 * Contract for mini storage paths. It converts between install paths and absolute paths, builds a
 * volume's install path from the storage and volume uuids, and reads the primary storage or
 * resource uuid back out of an install path.
 */
package org.fenlario.storage.primary.ministorage;

public interface MiniStoragePathManager {
    String convertInstallPathToAbsolute(String path);
    String convertAbsolutePathToInstall(String path);

    String makeVolumeInstallPath(String psUuid, String volumeUuid);

    String getPrimaryStorageUuidByInstallPath(String path);
    String getResourceUuidByInstallPath(String path);
}
