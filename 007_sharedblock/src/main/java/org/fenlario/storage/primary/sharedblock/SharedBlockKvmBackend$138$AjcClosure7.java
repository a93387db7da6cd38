/*
 * Invokes fail_aroundBody6 for the surrounding completion, taking the target from the args given
 * to run and the error code from captured state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$138$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$138$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        SharedBlockKvmBackend$138.fail_aroundBody6((SharedBlockKvmBackend$138) args[0], (ErrorCode) state[1]);
        return null;
    }
}
