/*
 * AsyncBackupAspect's closure for rollback success: run calls success_aroundBody2, which wraps the
 * clearing of the template path in CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateEncryptedTemplateFlowRollbackCompletionAjcClosure3 extends AroundClosure {
    public CreateEncryptedTemplateFlowRollbackCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateEncryptedTemplateFlowRollbackCompletion.success_aroundBody2((CreateEncryptedTemplateFlowRollbackCompletion) args[0]);
        return null;
    }
}
