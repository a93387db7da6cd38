/*
 * Closure that AsyncBackupAspect advice runs on failure. Through fail_aroundBody6 it adds
 * CompletionSingleCallAspect advice before the failure is handled.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$9$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$9$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Casts entry 0 of the run array to the completion and state index 1 to the ErrorCode.
        // Returns null.
        SharedBlockGroupPrimaryStorageBase$9.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$9) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
