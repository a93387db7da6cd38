/*
 * Groups a VM instance UUID with its root volume bundle and a list of data volume bundles.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class VmFromBackupStruct {
    final VolumeBackupManagerImpl backupManager;

    VmFromBackupStruct(VolumeBackupManagerImpl backupManager) {
        this.backupManager = backupManager;
        // Because of Collections.synchronizedList, each add or get is synchronized, but iteration
        // must hold the list's lock.
        dataVolBuckets = Collections.synchronizedList(new ArrayList<>());
    }

    VolumeBundle rootVolBucket;
    String vmInstanceUuid;
    final List<VolumeBundle> dataVolBuckets;
}
