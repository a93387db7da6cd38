/*
 * Around closure for the innermost failure body: run passes the completion from the argument array
 * and the error code from state slot 1 to fail_aroundBody4, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$127$1$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure5(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$127$1.fail_aroundBody4((SharedBlockKvmBackend$127$1)objectArray[0], (ErrorCode)objectArray2[1]);
        return null;
    }
}
