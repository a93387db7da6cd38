/*
 * Answers a MergeDataOnBackupStorageMsg when a merge finishes. Each outcome runs in layers:
 * success or fail calls SetThreadContextAspect and an AsyncBackupAspect around advice, whose
 * closure invokes the aroundBody2 or aroundBody6 step. That step wraps the call again for
 * CompletionSingleCallAspect, whose closure finally reaches aroundBody0 or aroundBody4. The reply
 * is made in the constructor and kept for the object's life, so success sends it with no error and
 * fail sends it with the error set.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageReply;

class CdpBackupStorageManagerImpl$39 extends Completion {
    /**
     * Package-visible, unlike msg. It is created once per callback and reused by whichever outcome
     * is reported.
     */
    final MergeDataOnBackupStorageReply reply;
    final CdpBackupStorageManagerImpl this$0;

    private final MergeDataOnBackupStorageMsg msg;

    CdpBackupStorageManagerImpl$39(CdpBackupStorageManagerImpl outer, AsyncBackup parent, AsyncBackup[] others, MergeDataOnBackupStorageMsg msg) {
        super(parent, others);
        this$0 = outer;
        this.msg = msg;
        // The finally block runs the HasThreadContextAspect after-advice even if creating the
        // reply throws.
        try {
            reply = new MergeDataOnBackupStorageReply();
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$39$AjcClosure3(args));
    }

    /**
     * Innermost success step: nothing is added to the reply, so the sender of msg receives it
     * exactly as the constructor built it, with no error set by this class.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$39 self) {
        self.this$0.bus.reply(self.msg, self.reply);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$39$AjcClosure7(args));
    }

    /**
     * Innermost failure step: the error goes into the shared reply before it is sent.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$39 self, ErrorCode errorCode) {
        self.reply.setError(errorCode);
        self.this$0.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$39 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$39$AjcClosure1(args));
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$39 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$39$AjcClosure5(args));
    }
}
