/*
 * Innermost closure for a failed delete: run passes the completion from args[0] and the ErrorCode
 * held in state[1] to fail_aroundBody4, which logs a warning and still continues rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateEncryptedTemplateFlowRollbackCompletionAjcClosure5 extends AroundClosure {
    public CreateEncryptedTemplateFlowRollbackCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateEncryptedTemplateFlowRollbackCompletion.fail_aroundBody4((CreateEncryptedTemplateFlowRollbackCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
