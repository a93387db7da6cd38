/*
 * AspectJ around-closure that runs fail_aroundBody6, passing the object from its argument array
 * and the error code saved in state slot 1, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class MiniStorageKvmBackend$22$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$22$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$22.fail_aroundBody6((MiniStorageKvmBackend$22)args[0], (ErrorCode)state[1]);
        return null;
    }
}
