/*
 * Bus callback for an image import sent from another chain task. It passes an error to
 * completion.fail or the ImportImageReply to completion.success, and advances the chain after
 * either one. It runs the reply directly, with no thread-context or around advice.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class VolumeBackupKvmBackend$23$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$23 task;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;
    
    VolumeBackupKvmBackend$23$1(final VolumeBackupKvmBackend$23 task, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion, final SyncTaskChain chain) {
        super(backup, (AsyncBackup[])backups);
        this.task = task;
        this.completion = completion;
        this.chain = chain;
    }
    
    @Override
    public void run(final MessageReply reply) {
        // Failure returns early after its own chain.next, so the chain advances once per reply.
        if (!reply.isSuccess()) {
            this.completion.fail(reply.getError());
            this.chain.next();
            return;
        }
        // A successful reply is cast to ImportImageReply, so success replies must be of that type.
        this.completion.success((ImportImageReply)reply);
        this.chain.next();
    }
}
