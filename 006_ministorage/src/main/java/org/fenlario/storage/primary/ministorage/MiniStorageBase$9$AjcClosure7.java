/*
 * Around-advice closure that fail hands to AsyncBackupAspect; run calls fail_aroundBody6 with the
 * error code taken from the stored state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$9$AjcClosure7 extends AroundClosure {
    public MiniStorageBase$9$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase$9.fail_aroundBody6((MiniStorageBase$9) args[0], (ErrorCode) state[1]);
        return null;
    }
}
