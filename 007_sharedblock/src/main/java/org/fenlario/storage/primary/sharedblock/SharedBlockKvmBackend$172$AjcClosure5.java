/*
 * Closure for CompletionSingleCallAspect around-advice on the failure path. Its run casts captured
 * state slot 1 to ErrorCode and calls fail_aroundBody4, which forwards the error to the caller.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//CompletionSingleCallAspect
public class SharedBlockKvmBackend$172$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$172$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$172.fail_aroundBody4((SharedBlockKvmBackend$172) args[0], (ErrorCode) state[1]);
        return null;
    }
}
