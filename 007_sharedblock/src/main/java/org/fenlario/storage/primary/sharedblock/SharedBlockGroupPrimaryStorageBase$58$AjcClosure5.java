/*
 * Around closure whose run gives the $58 callback and ErrorCode to fail_aroundBody4, which sends
 * the error reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$58$AjcClosure5 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$58$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$58.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$58) args[0], (ErrorCode) state[1]);
        return null;
    }
}
