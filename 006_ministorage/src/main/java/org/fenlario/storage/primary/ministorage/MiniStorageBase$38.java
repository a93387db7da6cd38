/*
 * Updates the stored size of one resource's replication record on one host, as a task in a
 * synchronous task chain. run applies SetThreadContextAspect before-advice and then nests two
 * closures. The outer closure goes to AsyncBackupAspect, and the inner one goes to LogSafeAspect.
 * The body writes the size and then signals the completion and the chain, in that order.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class MiniStorageBase$38 extends ChainTask {
    /**
     * Together with hostUuid, selects the rows to update; it alone forms the sync signature.
     */
    private final String resourceUuid;
    private final String hostUuid;
    /**
     * The new size written to every row matching both UUIDs.
     */
    private final long size;
    private final Completion completion;
    final MiniStorageBase miniStorage;

    MiniStorageBase$38(MiniStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, String resourceUuid, long size, String hostUuid, Completion completion) {
        super(backup, backups);
        this.miniStorage = outer;
        this.resourceUuid = resourceUuid;
        this.size = size;
        this.hostUuid = hostUuid;
        this.completion = completion;
        try {
            // try/finally makes the PassMaskWordsAspect after-advice run even when the
            // HasThreadContextAspect advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // For resourceUuid "r1" this gives "update-resource-r1-replication"; the host is not part
        // of it, so updates for any host of a resource share one signature.
        return String.format("update-resource-%s-replication", resourceUuid);
    }

    // advice chain: AsyncBackup -> LogSafe -> body
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] args = new Object[]{this, chain};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MiniStorageBase$38$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // The name is the same string as the sync signature.
        return getSyncSignature();
    }

    static final void run_aroundBody0(MiniStorageBase$38 self, SyncTaskChain chain) {
        // Changes only the size column; when no row matches both UUIDs, the update changes nothing
        // and the body still reports success.
        SQL.New(MiniStorageResourceReplicationVO.class)
                .set(MiniStorageResourceReplicationVO_.size, self.size)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, self.resourceUuid)
                .eq(MiniStorageResourceReplicationVO_.hostUuid, self.hostUuid)
                .update();

        // Success is reported before chain.next(); if the update throws, neither call in this body
        // runs.
        self.completion.success();
        chain.next();
    }

    static final void run_aroundBody2(MiniStorageBase$38 self, SyncTaskChain chain) {
        Object[] args = new Object[]{self, chain};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new MiniStorageBase$38$AjcClosure1(args));
    }
}
