/*
 * Around closure for the innermost failure step. It reads the completion from run's first argument
 * and the error code from state slot 1, calls fail_aroundBody4, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$32$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$32$AjcClosure5(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$32.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$32) args[0], (ErrorCode) state[1]);
        return null;
    }
}
