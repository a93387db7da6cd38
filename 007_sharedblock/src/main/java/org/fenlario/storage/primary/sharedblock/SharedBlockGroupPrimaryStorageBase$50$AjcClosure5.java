/*
 * Around closure that runs fail_aroundBody4, the real failure body of the cancel self fencer
 * completion, after casting slot one of its stored state to the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$50$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$50$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$50.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$50) args[0], (ErrorCode) state[1]);
        return null;
    }
}
