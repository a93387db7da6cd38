/*
 * Finishes the rollback of CreateEncryptedTemplateFlow after deleteBits runs on the template path.
 * success and fail both set thread context and pass through AsyncBackupAspect and
 * CompletionSingleCallAspect around advice via closures before reaching their bodies. The rollback
 * chain continues either way. On success the template path is cleared; on failure a warning with
 * the path and error is logged and the path is kept.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CreateEncryptedTemplateFlowRollbackCompletion extends Completion {
    final CreateEncryptedTemplateFlow flow;
    private final FlowRollback trigger;

    CreateEncryptedTemplateFlowRollbackCompletion(CreateEncryptedTemplateFlow flow, AsyncBackup backup,
            AsyncBackup[] others, FlowRollback trigger) {
        super(backup, others);
        this.flow = flow;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice runs once the flow and trigger fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // success carries no value, so the args array holds only this, and the single-argument
        // advice methods of both aspects are called.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CreateEncryptedTemplateFlowRollbackCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CreateEncryptedTemplateFlowRollbackCompletionAjcClosure7(args));
    }

    static final void success_aroundBody0(CreateEncryptedTemplateFlowRollbackCompletion self) {
        // The path is cleared before rollback() so that a repeated rollback of the flow would find
        // null and skip deleteBits.
        self.flow.outer.encryptedTemplateInstallPath = null;
        self.trigger.rollback();
    }

    static final void success_aroundBody2(CreateEncryptedTemplateFlowRollbackCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CreateEncryptedTemplateFlowRollbackCompletionAjcClosure1(args));
    }

    static final void fail_aroundBody4(CreateEncryptedTemplateFlowRollbackCompletion self, ErrorCode errorCode) {
        // The path is still set at this point, so the warning names the template that could not be
        // deleted.
        SharedBlockImageStoreKvmBackend.logger.warn(String.format("failed to delete encrypted temporary template[%s], %s",
                self.flow.outer.encryptedTemplateInstallPath, errorCode));
        // A failed delete is not propagated; the rollback chain proceeds as it would after a
        // successful delete.
        self.trigger.rollback();
    }

    static final void fail_aroundBody6(CreateEncryptedTemplateFlowRollbackCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CreateEncryptedTemplateFlowRollbackCompletionAjcClosure5(args));
    }
}
