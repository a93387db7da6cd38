/*
 * Handles the reply to a download-credential request by sending a download command to the
 * destination KVM host. run applies thread-context before-advice and then async-backup
 * around-advice, whose closure calls runBody. A failed reply fails the completion at once. A
 * successful reply is cast to the credential reply, whose host, user, SSH key and port fill the
 * command together with paths, bandwidth and job data from the original message. The agent's
 * answer then goes to a nested callback that carries the same completion and reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.kvm.GetKVMHostDownloadCredentialReply;

class SharedBlockKvmBackend$144 extends CloudBusCallBack {

    SharedBlockKvmBackend$144(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, DownloadBitsFromKVMHostToPrimaryStorageMsg msg, DownloadBitsFromKVMHostToPrimaryStorageReply reply) {
        this.backend = backend;
        this.completion = completion;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        // Applies the thread-context after-advice to the instance only once its fields and
        // superclass are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;

    private final ReturnValueCompletion completion;

    private final DownloadBitsFromKVMHostToPrimaryStorageMsg msg;

    private final DownloadBitsFromKVMHostToPrimaryStorageReply reply;

    public void run(MessageReply rly) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // Packs this callback and the reply into closure 1 so the async-backup advice can choose
        // when runBody runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockKvmBackend$144$AjcClosure1(new Object[]{this, rly}));
    }

    static final void runBody(SharedBlockKvmBackend$144 target, MessageReply rly) {
        // A failed credential reply ends the download here, and the command is never sent.
        if (!rly.isSuccess()) {
            target.completion.fail(rly.getError());
            return;
        }
        // Reached only on success, where the reply is expected to be a download-credential reply.
        GetKVMHostDownloadCredentialReply grly = rly.castReply();

        SharedBlockKvmCommands.DownloadBitsFromKVMHostCmd cmd = new SharedBlockKvmCommands.DownloadBitsFromKVMHostCmd();
        cmd.setHostname(grly.getHostname());
        cmd.setUsername(grly.getUsername());
        cmd.setSshKey(grly.getSshKey());
        cmd.setSshPort(grly.getSshPort());
        // The source is the install path on the KVM host, and the target is the primary-storage
        // path.
        cmd.setBackupStorageInstallPath(target.msg.getHostInstallPath());
        cmd.setPrimaryStorageInstallPath(target.msg.getPrimaryStorageInstallPath());
        cmd.setBandWidth(target.msg.getBandWidth());
        // The code is a plain concatenation: a long-job UUID "J1" and a primary path "/vg/img"
        // give "J1/vg/img".
        cmd.setIdentificationCode(target.msg.getLongJobUuid() + target.msg.getPrimaryStorageInstallPath());

        // The nested callback gets an empty backup array and the completion twice, once as backup
        // and once as the target for the result.
        target.backend.new Do(target.msg.getDestHostUuid()).go("/sharedblock/kvmhost/download", cmd,
                SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp.class, new SharedBlockKvmBackend$144$1(target,target.completion,new AsyncBackup[0], target.reply, target.completion));
    }
}
