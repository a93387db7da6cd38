/*
 * Outer failure closure that the async-backup advice proceeds into: run hands the completion and
 * the error code from state slot 1 to failSingleCall, which adds the single-call guard before
 * triggerFail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$124$1$AjcClosure7
extends AroundClosure {
    public SharedBlockKvmBackend$124$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$124$1.failSingleCall((SharedBlockKvmBackend$124$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
