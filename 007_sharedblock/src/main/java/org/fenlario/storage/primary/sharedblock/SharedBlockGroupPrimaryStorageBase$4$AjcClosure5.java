/*
 * Closure that CompletionSingleCallAspect proceeds through to run $4's failure body,
 * fail_aroundBody4, with the completion from the arguments and the error code from slot 1 of its
 * saved state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$4$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$4$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ErrorCode errorCode = (ErrorCode) state[1];
        SharedBlockGroupPrimaryStorageBase$4.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$4) args[0], errorCode);
        return null;
    }
}
