/*
 * Completes an unprotect-recovery-point request by publishing its reply event on the manager's
 * bus, and on failure it first attaches the error code. Both success and fail pass through the
 * same layers before their body runs. A thread-context before-advice runs first, then
 * AsyncBackupAspect around advice, whose closure enters CompletionSingleCallAspect around advice,
 * whose closure runs the publishing body. The event is built once in the constructor from the
 * message id, so both outcomes reply to the same request.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIUnprotectVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIUnprotectVmInstanceRecoveryPointMsg;

class CdpBackupStorageManagerImpl$57  extends Completion{
    /**
     * Manager whose bus carries the reply; only the two publishing bodies read it.
     */
    final CdpBackupStorageManagerImpl impl;

    /**
     * Reply event keyed to the request message id. Fail marks it with setError before publishing
     * it, while success publishes it unchanged.
     */
    final APIUnprotectVmInstanceRecoveryPointEvent evt;

     CdpBackupStorageManagerImpl$57(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,APIUnprotectVmInstanceRecoveryPointMsg msg){
       super(backup,backups);
        this.impl=impl;
        // The finally makes the thread-context after-advice run even if building the event throws.
        try {
            evt = new APIUnprotectVmInstanceRecoveryPointEvent(msg.getId());
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // State layout: index 0 holds this completion, and the fail path adds the error code at
        // index 1.
        Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$57$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$57$AjcClosure7(os));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$57 self) {
        self.impl.bus.publish(self.evt);
    }

    // Guards the success body so the completion is only called once.
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$57 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$57$AjcClosure1(os));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$57 self, ErrorCode errorCode) {
        // The error is set before publishing so subscribers receive it on the event. Unlike the
        // merge and unmount completions, there is no chain to advance here.
        self.evt.setError(errorCode);
        self.impl.bus.publish(self.evt);
    }

    // Guards the fail body so the completion is only called once.
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$57 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$57$AjcClosure5(os));
    }
}
