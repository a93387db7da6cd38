/*
 * Outermost closure for a failed delete, handed to AsyncBackupAspect: run forwards the completion
 * and the ErrorCode from state[1] to fail_aroundBody6, which adds CompletionSingleCallAspect
 * before logging.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateEncryptedTemplateFlowRollbackCompletionAjcClosure7 extends AroundClosure {
    public CreateEncryptedTemplateFlowRollbackCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateEncryptedTemplateFlowRollbackCompletion.fail_aroundBody6((CreateEncryptedTemplateFlowRollbackCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
