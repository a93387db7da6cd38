/*
 * Around closure for the innermost failure body: run passes the completion from the argument array
 * and the error code from state slot 1 to fail_aroundBody4, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$127$1$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$127$1.fail_aroundBody4((SharedBlockKvmBackend$127$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
