/*
 * Builds the volume backup workflow. `setup` registers five step flows in order, then one done
 * handler and one error handler. The steps and handlers share `refVO`, `taskId` and `chainInBs`
 * through this object. Each step gets only the constructor values it needs. The done and error
 * handlers receive the caller's completion as their async backup, with an empty backup array.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;

class VolumeBackupManagerImpl$26 extends org.fenlario.core.workflow.ShareFlow {
    /**
     * Left unset by this class. The done handler marks it Ready and saves it.
     */
    VolumeBackupStorageRefVO refVO;
    String taskId;
    /**
     * Image paths of the backing chain. The done handler filters this list in place before syncing
     * refs.
     */
    List<String> chainInBs;

    @Override
    public void setup() {
        
        flow(new VolumeBackupManagerImpl$26$1(this, vbvo, dstBackupStorageUuid));
        
        flow(new VolumeBackupManagerImpl$26$2(this, backupUuid, dstBackupStorageUuid, installPath));
        
        flow(new VolumeBackupManagerImpl$26$3(this, srcBackupStorageUuid, installPath));
        
        flow(new VolumeBackupManagerImpl$26$4(this, backupUuid, dstBackupStorageUuid, srcBackupStorageUuid, installPath));
        
        flow(new VolumeBackupManagerImpl$26$5(this, srcBackupStorageUuid));
        // The done handler gets both storage uuids because syncing chain refs compares source
        // against destination.
        done(new VolumeBackupManagerImpl$26$6(this, completion, new AsyncBackup[]{}, backupUuid, completion, dstBackupStorageUuid, srcBackupStorageUuid));
        // The error handler needs only the destination uuid, which it passes to the extensions'
        // failure hook.
        error(new VolumeBackupManagerImpl$26$7(this, completion, new AsyncBackup[]{}, backupUuid, dstBackupStorageUuid, completion));
    }

    VolumeBackupManagerImpl$26(VolumeBackupManagerImpl manager, ReturnValueCompletion completion, VolumeBackupVO vbvo, String dstBackupStorageUuid, String backupUuid, String installPath, String srcBackupStorageUuid) {
        super();
        this.manager = manager;
        this.completion = completion;
        this.vbvo = vbvo;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.backupUuid = backupUuid;
        this.installPath = installPath;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }

    final VolumeBackupManagerImpl manager;
    private final ReturnValueCompletion completion;
    private final VolumeBackupVO vbvo;
    private final String dstBackupStorageUuid;
    private final String backupUuid;
    private final String installPath;
    private final String srcBackupStorageUuid;
}
