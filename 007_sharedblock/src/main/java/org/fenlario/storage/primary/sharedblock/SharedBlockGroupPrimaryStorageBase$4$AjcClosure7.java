/*
 * Closure that AsyncBackupAspect proceeds through in $4.fail; it reads the error code from slot 1
 * of its saved state and runs fail_aroundBody6, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$4$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$4$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ErrorCode errorCode = (ErrorCode) state[1];
        SharedBlockGroupPrimaryStorageBase$4.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$4) args[0], errorCode);
        return null;
    }
}
