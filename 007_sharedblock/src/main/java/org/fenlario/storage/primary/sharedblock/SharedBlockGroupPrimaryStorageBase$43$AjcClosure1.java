/*
 * Lets AsyncBackupAspect advice proceed into
 * SharedBlockGroupPrimaryStorageBase$43.done_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockGroupPrimaryStorageBase$43$AjcClosure1 extends AroundClosure { 

    public SharedBlockGroupPrimaryStorageBase$43$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is read from the run arguments and the error list from slot 1 of the
        // captured state; run returns null.
        SharedBlockGroupPrimaryStorageBase$43.done_aroundBody0((SharedBlockGroupPrimaryStorageBase$43) args[0], (ErrorCodeList) state[1]);
        return null;
    }

}
