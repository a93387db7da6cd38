/*
 * Lets around advice resume the failure path of the encrypt-volume completion. run casts args[0]
 * to that completion and state[1] to the error code, then calls fail_aroundBody4, the step that
 * reports the wrapped error and advances the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$17$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$17$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$17$1.fail_aroundBody4((SharedBlockKvmBackend$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
