/*
 * Around closure for the loop-finished callback. It reads the completion from run's first argument
 * and the error list from state slot 1, calls done_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockGroupPrimaryStorageBase$35$1$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$35$1$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$35$1.done_aroundBody0((SharedBlockGroupPrimaryStorageBase$35$1) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
