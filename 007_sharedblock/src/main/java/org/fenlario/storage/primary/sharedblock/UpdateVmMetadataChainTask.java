/*
 * Queues an update of a VM's metadata on a shared block primary storage and runs it through the
 * hypervisor backend chosen by the VM's root volume. Tasks are grouped by a signature built from
 * the storage uuid, so updates for one storage share a queue. Run enters through
 * SetThreadContextAspect, AsyncBackupAspect and LogSafeAspect before run_aroundBody0 does the
 * work. The backend answers through UpdateVmMetadataReplyCompletion, which replies and calls
 * chain.next. If starting the work throws, run_aroundBody0 replies with an error and advances the
 * chain itself.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

class UpdateVmMetadataChainTask extends ChainTask {
    /**
     * Supplies self for the uuid, the bus for replies and the backend lookup.
     * UpdateVmMetadataReplyCompletion reaches it through its owner field.
     */
    final SharedBlockGroupPrimaryStorageBase storage;
    private final UpdateVmInstanceMetadataOnPrimaryStorageMsg message;

    UpdateVmMetadataChainTask(SharedBlockGroupPrimaryStorageBase sbgPs, AsyncBackup backup, AsyncBackup[] backups, UpdateVmInstanceMetadataOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.storage = sbgPs;
        this.message = msg;
        // The finally makes PassMaskWordsAspect's after advice run even if
        // HasThreadContextAspect's advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // For storage uuid abc the signature is update-metadata-on-ps-abc. getName returns the
        // same text.
        return String.format("update-metadata-on-ps-%s", storage.self.getUuid());
    }

    @Override
    public int getSyncLevel() {
        return 10;
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new UpdateVmMetadataChainTaskAjcClosure3(args));
    }

    @Override
    public String getName() {
        return String.format("update-metadata-on-ps-%s", storage.self.getUuid());
    }

    // body of run, reached through the aspect closures
    static final void run_aroundBody0(UpdateVmMetadataChainTask self, SyncTaskChain chain) {
        try {
            SharedBlockHypervisorBackend hvBackend = self.storage.getHypervisorBackendByVolumeUuid(self.message.getRootVolumeUuid());
            // The message is passed as the backup and the chain as the extra backups, so the
            // completion is tied to both.
            hvBackend.handle(self.message, new UpdateVmMetadataReplyCompletion(self, self.message, new AsyncBackup[]{ chain }, self.message, chain));
        } catch (Exception e) {
            UpdateVmInstanceMetadataOnPrimaryStorageReply reply = new UpdateVmInstanceMetadataOnPrimaryStorageReply();
            reply.setError(Platform.operr("failed to update vm metadata on shared block primary storage[uuid:%s]: %s", self.storage.self.getUuid(), e.getMessage()));
            self.storage.bus.reply(self.message, reply);
            // On this path the reply completion may never run, so the task advances the chain
            // itself after replying.
            chain.next();
        }
    }

    /**
     * Middle layer of run: it wraps the body in LogSafeAspect's around advice, is reached from run
     * via Closure3, and leads to Closure1.
     */
    static final void run_aroundBody2(UpdateVmMetadataChainTask task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new UpdateVmMetadataChainTaskAjcClosure1(args));
    }
}
