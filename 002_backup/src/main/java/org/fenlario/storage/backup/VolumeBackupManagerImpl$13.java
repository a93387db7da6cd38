/*
 * Queued task that pulls VM backup metadata from one image store and answers the API message with
 * an event. run applies thread-context advice, then passes the body to async-backup around advice
 * through AjcClosure3. That closure calls run_aroundBody2, which adds log-safe advice through
 * AjcClosure1 before reaching run_aroundBody0. The body publishes the metadata result or an I/O
 * error and then advances the chain. The task shares the "sync-backup" signature with the volume
 * backup sync task.
 */
package org.fenlario.storage.backup;

import java.io.IOException;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.backup.SyncBackupResult;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupMsg;

class VolumeBackupManagerImpl$13 extends ChainTask {
    
    final VolumeBackupManagerImpl outer;
    
    VolumeBackupManagerImpl$13(VolumeBackupManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups,
            APISyncVmBackupMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        // The finally block makes the mask-words advice run even when the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    private final APISyncVmBackupMsg msg;

    @Override
    public String getSyncSignature() {
        // The volume backup sync task returns the same string, and getName returns it as well.
        return "sync-backup";
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // the body runs wrapped by the async-backup advice, then the log-safe advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The task goes in slot 0 and the chain in slot 1; the closures read the chain from state
        // index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VolumeBackupManagerImpl$13$AjcClosure3(args));
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$13 task, SyncTaskChain chain) {
        APISyncVmBackupEvent event = new APISyncVmBackupEvent(task.msg.getId());
        // Left null when the read throws IOException, so the published event then holds the error
        // and a null result.
        SyncBackupResult reply = null;

        try {
            reply = new VolumeBackupMetadataMaker()
                    .syncVmBackupsMetaDataFromImageStore(task.msg.getImageStoreUuid());
        } catch (IOException e) {
            event.setError(Platform.operr("sync volume backup metadata file in image store[uuid:%s] meet I/O error: %s", task.msg.getImageStoreUuid(), e.getMessage()));
            VolumeBackupManagerImpl.logger.error("sync volume backup failure", e);
        }
        // Runs after success or after a caught IOException; other exceptions from the read bypass
        // the publish and chain.next().
        event.setResult(reply);
        task.outer.bus.publish(event);
        chain.next();
    }

    static final void run_aroundBody2(VolumeBackupManagerImpl$13 task, SyncTaskChain chain) {
        // Builds the same two-slot argument array for the inner closure.
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new VolumeBackupManagerImpl$13$AjcClosure1(args));
    }
}
