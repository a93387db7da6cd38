/*
 * Innermost closure for fail: it runs fail_aroundBody4, which fails the flow trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$6$1$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmFactory$6$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error code is read back from index 1 of the state stored at construction.
        MiniStorageKvmFactory$6$1.fail_aroundBody4((MiniStorageKvmFactory$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
