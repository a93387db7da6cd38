/*
 * Persists a new replication record for a resource on a host as a task in a synchronous task
 * chain. The first record for a resource also gets a MINI_INIT system tag. run applies
 * SetThreadContextAspect before-advice and then nests closures for AsyncBackupAspect and
 * LogSafeAspect around the body. The body sets the port, persists, tags when needed, logs, and
 * then calls completion.success() and chain.next().
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.tag.SystemTagCreator;

class MiniStorageBase$39 extends ChainTask {
    private final String resUuid;
    private final String hostUuid;
    /**
     * A record built by the caller; only its port is set here before it is persisted.
     */
    private final MiniStorageResourceReplicationVO replicationVO;
    private final Completion completion;
    final MiniStorageBase miniStorage;

    MiniStorageBase$39(MiniStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, String resUuid, MiniStorageResourceReplicationVO replicationVO, String hostUuid, Completion completion) {
        super(backup, backups);
        this.miniStorage = outer;
        this.resUuid = resUuid;
        this.replicationVO = replicationVO;
        this.hostUuid = hostUuid;
        this.completion = completion;
        try {
            // The finally block makes the PassMaskWordsAspect advice run even if the first advice
            // throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // Keyed by resource only: for resUuid "r1" it gives "create-resource-r1-replication" on
        // every host.
        return String.format("create-resource-%s-replication", resUuid);
    }

    // advice chain: AsyncBackup -> LogSafe -> body
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] args = new Object[]{this, chain};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MiniStorageBase$39$AjcClosure3(args));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(MiniStorageBase$39 self, SyncTaskChain chain) {
        // The port must be set before persist so that the stored row includes it.
        self.replicationVO.setPort(self.miniStorage.placementManager.getReplicationPort(self.resUuid, self.hostUuid));
        self.miniStorage.dbf.persist(self.replicationVO);
        // Counted after the persist, so the row just saved is included. The first host of a
        // resource gives 1 and gets the tag; a second host gives 2 and gets none; 0 or more than 1
        // also skips tagging.
        if (Q.New(MiniStorageResourceReplicationVO.class).eq(MiniStorageResourceReplicationVO_.resourceUuid, self.resUuid).count() == 1) {
            // The tag is attached to the replication record's UUID, not to the resource UUID.
            SystemTagCreator creator = MiniStorageSystemTags.MINI_INIT.newSystemTagCreator(self.replicationVO.getUuid());
            creator.inherent = false;
            creator.recreate = false;
            creator.create();
        }

        MiniStorageBase.logger.debug(String.format("created mini host resource ref [resource: %s, host: %s]", self.resUuid, self.hostUuid));
        // Success comes only after persist and tagging have finished; an exception in either skips
        // both this call and chain.next() in this body.
        self.completion.success();
        chain.next();
    }

    static final void run_aroundBody2(MiniStorageBase$39 self, SyncTaskChain chain) {
        Object[] args = new Object[]{self, chain};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new MiniStorageBase$39$AjcClosure1(args));
    }
}
