/*
 * Finishes one encrypt-volume-bits task inside a SyncTaskChain. On success it answers the caller
 * with an empty EncryptVolumeBitsOnPrimaryStorageReply. On failure it answers with an operr error
 * naming the volume, install path and host taken from the original message. Both paths answer
 * first and then call chain.next(), so the chain advances only after the caller has the result.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;

class SharedBlockKvmBackend$32$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    private final ReturnValueCompletion completion;
    final SharedBlockKvmBackend$32 parent;
    private final EncryptVolumeBitsOnPrimaryStorageMsg msg;
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$32$1(SharedBlockKvmBackend$32 parent, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain, EncryptVolumeBitsOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        this.chain = chain;
        this.msg = msg;
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        completion.success(new EncryptVolumeBitsOnPrimaryStorageReply());
        // The failure path calls this too. If either path dropped it, later tasks in the chain
        // would not be started from here.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(Platform.operr("failed to encrypt volume[uuid:%s] bits at path[%s] on host[uuid:%s]: %s",
                msg.getVolumeUuid(), msg.getInstallPath(), msg.getHostUuid(), errorCode));
        chain.next();
    }
}
