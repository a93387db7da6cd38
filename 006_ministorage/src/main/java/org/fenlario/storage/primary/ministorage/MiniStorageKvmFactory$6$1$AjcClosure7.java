/*
 * Closure given to the async backup aspect by fail; it runs fail_aroundBody6, which adds the
 * single-call guard.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$6$1$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmFactory$6$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Callback from args, error code from index 1 of the stored state, as placed by fail.
        MiniStorageKvmFactory$6$1.fail_aroundBody6((MiniStorageKvmFactory$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
