/*
 * Chain task that runs one CDP-task call of the outer manager under a sync signature keyed by the
 * task UUID. run applies SetThreadContextAspect's before advice, then AsyncBackupAspect's around
 * advice through closure 3, then LogSafeAspect's around advice through closure 1. Finally
 * run_aroundBody0 calls access$13 with the UUID, the force flag and a $28$1 callback. The task
 * never ends itself; the chain moves on only when that callback reports an outcome.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class CdpBackupStorageManagerImpl$28 extends ChainTask {

    final CdpBackupStorageManagerImpl outer;

    private final String taskUuid;

    /**
     * Forwarded unchanged to access$13 and not read anywhere else in this class.
     */
    private final boolean force;

    private final ReturnValueCompletion completion;

    CdpBackupStorageManagerImpl$28(CdpBackupStorageManagerImpl outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String taskUuid, boolean force, ReturnValueCompletion completion) {
        this.outer = outer;
        this.taskUuid = taskUuid;
        this.force = force;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // Because this call sits in finally, PassMaskWordsAspect's after advice still runs if
            // HasThreadContextAspect's advice throws; that exception still leaves the constructor
            // afterwards.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    // tasks on the same CDP task run one after another
    @Override
    public String getSyncSignature() {
        // For taskUuid "abc" the signature is "cdp-task-abc". A null UUID gives "cdp-task-null",
        // which every task with a null UUID would share.
        return String.format("cdp-task-%s", taskUuid);
    }

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$28$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        // For taskUuid "abc" this gives "diable-CDP-abc". getSyncSignature does not use this name,
        // so changing it does not change which tasks wait on each other.
        return String.format("diable-CDP-%s", taskUuid);
    }

    static final void run_aroundBody0(final CdpBackupStorageManagerImpl$28 ajc$this,
            final SyncTaskChain chain) {
        // The chain is passed as the callback's backup and again as the chain to advance, and the
        // caller's completion is passed through unchanged.
        CdpBackupStorageManagerImpl.access$13(ajc$this.outer, ajc$this.taskUuid, ajc$this.force,
                new CdpBackupStorageManagerImpl$28$1(ajc$this, chain, new AsyncBackup[0], ajc$this.completion,
                        chain));
    }

    static final void run_aroundBody2(final CdpBackupStorageManagerImpl$28 ajc$this,
            final SyncTaskChain chain) {
        // Wraps the call to access$13 in LogSafeAspect's around advice; closure 1 leads to
        // run_aroundBody0 when the advice proceeds.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this,
                new CdpBackupStorageManagerImpl$28$AjcClosure1(new Object[]{ajc$this, chain}));
    }
}
