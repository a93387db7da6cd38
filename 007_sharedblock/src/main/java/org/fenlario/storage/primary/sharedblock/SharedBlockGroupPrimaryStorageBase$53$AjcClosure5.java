/*
 * Around closure that casts slot one of its stored state to an error code and passes it, with the
 * completion from the run argument, to fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$53$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$53$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$53.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$53) args[0], (ErrorCode) state[1]);
        return null;
    }
}
