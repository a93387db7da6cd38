/*
 * Completion for the backup-storage merge task: on either outcome it publishes the merge reply
 * event on the manager's bus and then calls next on the task chain it was given. Success and fail
 * each pass through three layers before the body runs: thread-context before-advice,
 * AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice. The enclosing
 * task creates the event and shares it here, and fail marks it with the error code before
 * publishing.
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
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageEvent;

class CdpBackupStorageManagerImpl$58$1  extends Completion{
    /**
     * Enclosing merge task; its impl field supplies the bus used for replies.
     */
    final CdpBackupStorageManagerImpl$58 outer;
    private final APIMergeDataOnBackupStorageEvent evt;
    /**
     * Chain passed to the enclosing task's run. Both outcomes call next on it after publishing, so
     * the chain is advanced whichever way the merge ends.
     */
    private final SyncTaskChain chain;

     CdpBackupStorageManagerImpl$58$1(CdpBackupStorageManagerImpl$58 outer, AsyncBackup backup, AsyncBackup[] backups, APIMergeDataOnBackupStorageEvent event, SyncTaskChain chain){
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
                new CdpBackupStorageManagerImpl$58$1$AjcClosure3(os));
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
                new CdpBackupStorageManagerImpl$58$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$58$1 self) {
        // The reply is published before next is called, so it goes out before the chain moves on.
        self.outer.impl.bus.publish(self.evt);
        self.chain.next();
    }

    // Guards the success body so the completion is only called once.
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$58$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$58$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$58$1 self, ErrorCode errorCode) {
        // Set before publishing so the event already carries the error when it is delivered.
        self.evt.setError(errorCode);
        self.outer.impl.bus.publish(self.evt);
        self.chain.next();
    }

    // Guards the fail body so the completion is only called once.
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$58$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$58$1$AjcClosure5(os));
    }
}
