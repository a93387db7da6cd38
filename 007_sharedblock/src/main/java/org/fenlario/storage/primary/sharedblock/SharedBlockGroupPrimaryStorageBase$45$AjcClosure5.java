/*
 * Lets CompletionSingleCallAspect advice on failure proceed into
 * SharedBlockGroupPrimaryStorageBase$45.fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$45$AjcClosure5 extends AroundClosure { 

    public SharedBlockGroupPrimaryStorageBase$45$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run arguments and the error code from slot 1 of the
        // captured state; null is returned.
        SharedBlockGroupPrimaryStorageBase$45.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$45) args[0], (ErrorCode) state[1]);
        return null;
    }

}
