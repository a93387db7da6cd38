/*
 * Completion nested in $31 that answers an EnableCdpTaskOnBackupStorageMsg and then advances a
 * sync task chain. The reply is created in the constructor. On success it is sent as built; on
 * failure the error is set first. Both paths send it through the bus of the outer manager, reached
 * as owner.outer, and then call next on the chain. The public callbacks apply thread-context
 * advice and pass closures through the async-backup and single-call around advices to these static
 * bodies.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageReply;

class CdpBackupStorageManagerImpl$31$1 extends Completion {
    /**
     * Built once per completion and filled only on failure, so a success reply carries no error.
     */
    final EnableCdpTaskOnBackupStorageReply reply;
    final CdpBackupStorageManagerImpl$31 owner;
    private final EnableCdpTaskOnBackupStorageMsg msg;
    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$31$1(CdpBackupStorageManagerImpl$31 owner, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, EnableCdpTaskOnBackupStorageMsg enableCdpTaskOnBackupStorageMsg, SyncTaskChain syncTaskChain) {
        super(asyncBackup, asyncBackupArr);
        this.owner = owner;
        this.msg = enableCdpTaskOnBackupStorageMsg;
        this.chain = syncTaskChain;
        // The try/finally makes the thread-context advice run even if creating the reply throws.
        try {
            this.reply = new EnableCdpTaskOnBackupStorageReply();
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$31$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$31$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$31$1 self) {
        // The bus is reached through the enclosing $31 instance, which holds the manager as outer.
        self.owner.outer.bus.reply(self.msg, self.reply);
        // chain.next() is called only after the reply has been sent, on this path and on the
        // failure path alike.
        self.chain.next();
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$31$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new CdpBackupStorageManagerImpl$31$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$31$1 self, ErrorCode errorCode) {
        // The error must be set before the send so the caller receives it in this reply.
        self.reply.setError(errorCode);
        self.owner.outer.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$31$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new CdpBackupStorageManagerImpl$31$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
