/*
 * Queues activation of a batch of shared-block volumes on one host as a ChainTask, keyed by
 * primary storage uuid. run goes through thread-context and AsyncBackupAspect advice to
 * runLogSafe, which wraps runBulk in LogSafeAspect advice. runBulk resolves each volume's install
 * path and makes one backend.activateVolumes call for the whole batch.
 * BulkActiveVolumesTaskCompletion then reports to the caller's Completion and calls chain.next().
 * The batch is sent under the first volume's primary storage uuid.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.VolumeInventory;

class BulkActiveVolumesTask extends ChainTask {
    private final SharedBlockKvmBackend backend;

    private final List<VolumeInventory> sharedBlockVolumes;
    private final String hostUuid;
    private final LvmlockdLockingType lockingType;
    private final Completion completion;

    public BulkActiveVolumesTask(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
                                 List sharedBlockVolumes, String hostUuid,
                                 LvmlockdLockingType lockingType, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.sharedBlockVolumes = sharedBlockVolumes;
        this.hostUuid = hostUuid;
        this.lockingType = lockingType;
        this.completion = completion;
        // The finally makes PassMaskWordsAspect advice run even if the thread-context advice
        // throws; that exception still propagates.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new BulkActiveVolumesTaskAjcClosure3(new Object[]{this, chain}));
    }

    static void runBulk(BulkActiveVolumesTask task, SyncTaskChain chain) {
        List volumeInstallPaths = new ArrayList();
        for (VolumeInventory v : task.sharedBlockVolumes){
            // A null or empty install path is replaced by one built from the volume's primary
            // storage uuid and uuid, while a set path is used as is. The list keeps the order of
            // sharedBlockVolumes.
            if (v.getInstallPath() == null || v.getInstallPath().equals("")){
                volumeInstallPaths.add(task.backend.makeInstallPath(v.getPrimaryStorageUuid(),v.getUuid()));
            } else {
                volumeInstallPaths.add(v.getInstallPath());
            }
        }
        // Only the first volume's primary storage uuid is sent for the batch, and an empty volume
        // list throws IndexOutOfBoundsException here. The chain goes into the completion so next()
        // is called only once the backend replies.
        task.backend.activateVolumes(volumeInstallPaths,
                task.sharedBlockVolumes.get(0).getPrimaryStorageUuid(),
                task.hostUuid, task.lockingType,
                new BulkActiveVolumesTaskCompletion(chain, new AsyncBackup[0], task.completion, chain));
    }

    static void runLogSafe(BulkActiveVolumesTask task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new BulkActiveVolumesTaskAjcClosure1(new Object[]{task, chain}));
    }

    @Override
    public String getSyncSignature() {
        // Every task built for the same primary storage uuid returns the same signature. An empty
        // volume list also fails here through get(0). getName reuses this string.
        return String.format("bulk-active-volumes-on-sharedblock-%s", sharedBlockVolumes.get(0).getPrimaryStorageUuid());
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    @Override
    protected int getSyncLevel() {
        // The config value is read on each call rather than cached, so a changed setting applies
        // to the next call.
        return SharedBlockGlobalConfig.VOLUME_ACTIVATE_SYNC_LEVEL.value(Integer.class);
    }
}
