/*
 * Outer failure closure used by SharedBlockKvmBackend$156.fail under AsyncBackupAspect. It calls
 * fail_aroundBody6, reading the error code from state[1] and returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$156$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$156$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$156.fail_aroundBody6((SharedBlockKvmBackend$156) args[0], (ErrorCode) state[1]);
        return ret;
    }
}
