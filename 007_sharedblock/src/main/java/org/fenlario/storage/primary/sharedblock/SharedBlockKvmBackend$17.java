/*
 * Chain task that sends an EncryptVolumeBitsCmd for one volume to
 * /sharedblock/volume/encryptinplace for the message's host. Its sync signature is keyed by volume
 * uuid, so tasks for the same volume share it; for example, volume "v1" gives
 * "volume-sync-signature-v1". run sets thread context and then goes through AsyncBackup advice
 * (Closure3, run_aroundBody2) and LogSafe advice (Closure1) before run_aroundBody0 builds the
 * command. The $17$1 completion later reports to the caller and calls next on the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;

class SharedBlockKvmBackend$17 extends ChainTask {
    final SharedBlockKvmBackend this$0;
    private final EncryptVolumeBitsOnPrimaryStorageMsg val$msg;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$17(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, EncryptVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$msg = msg;
        this.val$completion = completion;
        // PassMaskWords advice sits in a finally block, so it still runs if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return String.format("volume-sync-signature-%s", this.val$msg.getVolumeUuid());
    }

    public void run(SyncTaskChain chain) {
        // the body runs through the AsyncBackup and LogSafe advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$17$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        // The task's name is the same per-volume signature.
        return getSyncSignature();
    }

    static final void run_aroundBody0(SharedBlockKvmBackend$17 ajc$this, SyncTaskChain chain) {
        SharedBlockKvmCommands.EncryptVolumeBitsCmd cmd = new SharedBlockKvmCommands.EncryptVolumeBitsCmd();
        cmd.installPath = ajc$this.val$msg.getInstallPath();
        cmd.encryptedDek = ajc$this.val$msg.getEncryptedDek();
        // The volume group uuid comes from the backend's self object, not from the message.
        cmd.vgUuid = ajc$this.this$0.self.getUuid();
        cmd.hostUuid = ajc$this.val$msg.getHostUuid();
        // The chain is passed both as the completion's backup and as the chain it advances.
        // Backups start as an empty array.
        ajc$this.this$0.new Do(ajc$this.val$msg.getHostUuid()).go("/sharedblock/volume/encryptinplace", cmd, SharedBlockKvmCommands.AgentRsp.class, new SharedBlockKvmBackend$17$1(ajc$this, chain, new AsyncBackup[0], ajc$this.val$completion, chain, ajc$this.val$msg));
    }

    static final void run_aroundBody2(SharedBlockKvmBackend$17 ajc$this, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this, new SharedBlockKvmBackend$17$AjcClosure1(new Object[]{ajc$this, chain}));
    }
}
