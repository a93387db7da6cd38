/*
 * Around-closure that runs the $25 failure body, fail_aroundBody4, using the error code at state
 * index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$25$AjcClosure5 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$25$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // args[0] must be the $25 completion, or the cast throws.
        SharedBlockGroupPrimaryStorageBase$25.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$25) args[0], (ErrorCode) state[1]); return null;
    }
}
