/*
 * Innermost layer of the failure path: after CompletionSingleCallAspect proceeds, run calls
 * fail_aroundBody4, which fails the flow trigger with the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$167$2$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$167$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$167$2$1.fail_aroundBody4(((SharedBlockKvmBackend$167$2$1)args[0]) ,((org.fenlario.header.errorcode.ErrorCode)state[1]) );
        return null;
    }
}
