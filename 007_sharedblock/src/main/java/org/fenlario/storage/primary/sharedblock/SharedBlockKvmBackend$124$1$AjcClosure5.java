/*
 * Around closure for the failure body: run takes the completion from the array given to run and
 * the error code from slot 1 of the captured state, then calls triggerFail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$124$1$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$124$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$124$1.triggerFail((SharedBlockKvmBackend$124$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
