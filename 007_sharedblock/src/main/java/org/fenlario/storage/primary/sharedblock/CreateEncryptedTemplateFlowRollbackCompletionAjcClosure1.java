/*
 * Innermost closure for rollback success: run calls success_aroundBody0 with only the completion
 * from args[0], which clears the template path and continues rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateEncryptedTemplateFlowRollbackCompletionAjcClosure1 extends AroundClosure {
    public CreateEncryptedTemplateFlowRollbackCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateEncryptedTemplateFlowRollbackCompletion.success_aroundBody0((CreateEncryptedTemplateFlowRollbackCompletion) args[0]);
        return null;
    }
}
