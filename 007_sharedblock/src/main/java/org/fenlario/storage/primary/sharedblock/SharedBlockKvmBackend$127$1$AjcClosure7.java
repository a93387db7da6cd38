/*
 * Around closure for the outer failure layer: run hands the completion and the error code stored
 * in state slot 1 to fail_aroundBody6, returning null because the callback is void.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$127$1$AjcClosure7
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$127$1.fail_aroundBody6((SharedBlockKvmBackend$127$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
