/*
 * Lets an AspectJ around advice proceed into
 * CreateEncryptedTemplateFlowCompletion.success_aroundBody2. It carries the same
 * completion-and-String state as closure 1 but reaches the other success body.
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

public class CreateEncryptedTemplateFlowCompletionAjcClosure3 extends AroundClosure {
    public CreateEncryptedTemplateFlowCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is unused. The completion is taken from state index 0 and the String
        // from index 1, so both must be set when the closure is constructed.
        CreateEncryptedTemplateFlowCompletion.success_aroundBody2((CreateEncryptedTemplateFlowCompletion) state[0], (String) state[1]);
        return null;
    }
}
