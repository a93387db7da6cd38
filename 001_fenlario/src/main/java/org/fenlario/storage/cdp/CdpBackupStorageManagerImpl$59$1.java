/*
 * Completion for an unmount-recovery-point task: on either outcome it publishes the unmount reply
 * event on the bus reached through the enclosing task's this$0 field, then calls next on the task
 * chain. Success and fail each run thread-context before-advice, then AsyncBackupAspect around
 * advice, then CompletionSingleCallAspect around advice, and only then the body. The event is
 * supplied from outside, and fail marks it with the error code before it is published.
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
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointEvent;

class CdpBackupStorageManagerImpl$59$1  extends Completion{
    /**
     * Enclosing task; its this$0 field supplies the bus used for replies.
     */
    final CdpBackupStorageManagerImpl$59 outer;
    private final APIUnmountVmInstanceRecoveryPointEvent evt;
    /**
     * Chain advanced by next after publishing in both outcomes, so later tasks on it are not held
     * back by a failed unmount.
     */
    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$59$1(CdpBackupStorageManagerImpl$59 outer, AsyncBackup backup, AsyncBackup[] backups, APIUnmountVmInstanceRecoveryPointEvent event, SyncTaskChain chain){
        super(backup,backups);
        this.outer=outer;
        this.evt = event;
        this.chain = chain;
        // The thread-context after-advice runs at the end of construction, once all three fields
        // are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$59$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 carries the error code, and the fail closures read it back from their state at
        // that index.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$59$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$59$1 self) {
        // The reply is published before next is called, so it goes out before the chain moves on.
        self.outer.this$0.bus.publish(self.evt);
        self.chain.next();
    }

    // Guards the success body so the completion is only called once.
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$59$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$59$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$59$1 self, ErrorCode errorCode) {
        // Set before publishing so the event already carries the error when it is delivered.
        self.evt.setError(errorCode);
        self.outer.this$0.bus.publish(self.evt);
        self.chain.next();
    }

    // Guards the fail body so the completion is only called once.
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$59$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$59$1$AjcClosure5(os));
    }
}
