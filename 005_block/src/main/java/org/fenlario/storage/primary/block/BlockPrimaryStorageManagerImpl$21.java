/*
 * Answers a DeleteBlockPrimaryStorageHostMsg on the outer manager's message bus, using a reply
 * object prepared by the caller. On success the reply is sent as it is. On failure the error code
 * is set on the reply first, and each path sends one reply. Each callback runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice with closure 3 or 7.
 * Those call aroundBody2 or aroundBody6, which wrap closure 1 or 5 in CompletionSingleCallAspect
 * around advice. Only the innermost bodies send the reply.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostMsg;
import org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostReply;

class BlockPrimaryStorageManagerImpl$21 extends Completion {
     final BlockPrimaryStorageManagerImpl this$0;
     /**
      * The request being answered, which bus.reply needs in order to address the reply.
      */
     private final DeleteBlockPrimaryStorageHostMsg val$msg;
     /**
      * The reply object is created by the caller and changed here only on failure, when its error
      * is set.
      */
     private final DeleteBlockPrimaryStorageHostReply val$reply;

     BlockPrimaryStorageManagerImpl$21(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, AsyncBackup backup, AsyncBackup[] backups, DeleteBlockPrimaryStorageHostMsg deleteBlockPrimaryStorageHostMsg, DeleteBlockPrimaryStorageHostReply deleteBlockPrimaryStorageHostReply) {
        this.this$0 = blockPrimaryStorageManagerImpl;
        this.val$msg = deleteBlockPrimaryStorageHostMsg;
        this.val$reply = deleteBlockPrimaryStorageHostReply;
        super(backup, backups);
        // HasThreadContextAspect after advice runs on each new instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageManagerImpl$21$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageManagerImpl$21$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$21 completion) {
        // Success sends the caller's reply untouched, so any fields the caller filled in reach the
        // sender.
        completion.this$0.bus.reply(completion.val$msg, completion.val$reply);
    }

    static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$21 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageManagerImpl$21$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$21 completion, ErrorCode errorCode) {
        // The error must be set before the reply is sent, or the sender would receive a reply that
        // looks successful.
        completion.val$reply.setError(errorCode);
        completion.this$0.bus.reply(completion.val$msg, completion.val$reply);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$21 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageManagerImpl$21$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
