/*
 * Runs a chain task that copies one volume backup from a source backup storage to a destination
 * backup storage. The constructor stores the identifiers and the completion, then calls the
 * thread-context aspect and the mask-words aspect. run sets the thread context and passes a
 * closure over this task and the chain to AsyncBackupAspect's around advice. run_aroundBody2 wraps
 * a second closure in LogSafeAspect's around advice. run_aroundBody0 starts the copy through
 * access$18 with a callback that holds the completion and the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class VolumeBackupManagerImpl$25 extends ChainTask {

    final VolumeBackupManagerImpl manager;
    private final String volumeUuid;
    private final String backupUuid;
    private final String srcBackupStorageUuid;
    private final String dstBackupStorageUuid;
    private final ReturnValueCompletion completion;

    VolumeBackupManagerImpl$25(VolumeBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            String volumeUuid, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.manager = manager;
        this.volumeUuid = volumeUuid;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.completion = completion;
        try {
            // The try/finally makes the mask-words aspect run even when the thread-context call
            // throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // The signature uses only the volume UUID, so every copy of a backup of the same volume
        // shares one signature whatever its storages; volume "v1" gives "sync-volume-v1-backup".
        return String.format("sync-volume-%s-backup", volumeUuid);
    }

    @Override
    public String getName() {
        // Unlike the signature, the name includes both storages, so copies of one volume to
        // different places can be told apart by name.
        return String.format("sync-backup-%s-from-%s-to-%s", volumeUuid, srcBackupStorageUuid, dstBackupStorageUuid);
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VolumeBackupManagerImpl$25$AjcClosure3(new Object[]{this, chain}));
    }

    static void run_aroundBody0(VolumeBackupManagerImpl$25 state, SyncTaskChain chain) {
        // It passes the backup UUID rather than the volume UUID. The callback gets the completion
        // twice, once as its AsyncBackup and once as its completion, plus the chain, so it holds
        // the chain when the copy ends.
        VolumeBackupManagerImpl.access$18(state.manager, state.backupUuid, state.srcBackupStorageUuid, state.dstBackupStorageUuid,
                new VolumeBackupManagerImpl$25$1(state, state.completion, new AsyncBackup[0], state.completion, chain));
    }

    static final void run_aroundBody2(VolumeBackupManagerImpl$25 state, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(state, new VolumeBackupManagerImpl$25$AjcClosure1(new Object[]{state, chain}));
    }
}
