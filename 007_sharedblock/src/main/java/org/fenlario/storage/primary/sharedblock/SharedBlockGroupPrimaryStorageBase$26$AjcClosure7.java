/*
 * Around-closure whose run calls SharedBlockGroupPrimaryStorageBase$26.fail_aroundBody6 with the
 * completion from args and the error code from state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$26$AjcClosure7 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$26$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // Both casts throw ClassCastException if args[0] or state[1] holds the wrong type.
        SharedBlockGroupPrimaryStorageBase$26.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$26) args[0], (ErrorCode) state[1]); return null;
    }
}
