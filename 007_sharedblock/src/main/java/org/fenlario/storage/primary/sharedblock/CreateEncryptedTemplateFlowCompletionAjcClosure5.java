/*
 * Lets an AspectJ around advice proceed into
 * CreateEncryptedTemplateFlowCompletion.fail_aroundBody4. The completion and an ErrorCode are
 * captured at construction and replayed when the advice calls run.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateEncryptedTemplateFlowCompletionAjcClosure5 extends AroundClosure {
    public CreateEncryptedTemplateFlowCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State index 0 is cast to the completion and index 1 to ErrorCode, and the args passed to
        // run are not consulted.
        CreateEncryptedTemplateFlowCompletion.fail_aroundBody4((CreateEncryptedTemplateFlowCompletion) state[0], (ErrorCode) state[1]);
        return null;
    }
}
