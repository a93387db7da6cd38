/*
 * Innermost failure closure: when CompletionSingleCallAspect proceeds, it runs fail_aroundBody4
 * with the stored error code, which logs the failure and still advances the workflow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$164$1$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$164$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        SharedBlockKvmBackend$164$1$1.fail_aroundBody4((SharedBlockKvmBackend$164$1$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
