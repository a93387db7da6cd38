/*
 * Single-call guard closure. run casts args[0] to the completion and takes the ErrorCode from
 * saved state slot 1, then calls fail_aroundBody4, the real failure body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$174$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$174$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] saved = this.state;
        SharedBlockKvmBackend$174.fail_aroundBody4((SharedBlockKvmBackend$174) args[0], (ErrorCode) saved[1]);
        return null;
    }
}
