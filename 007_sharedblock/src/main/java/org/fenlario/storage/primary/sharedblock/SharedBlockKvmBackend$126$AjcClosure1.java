/*
 * Around closure for the error handler: run takes the handler from the argument array and the
 * error code and flow data map from state slots 1 and 2, then calls callFail.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$126$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$126$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$126.callFail((SharedBlockKvmBackend$126)objectArray[0], (ErrorCode)objectArray2[1], (Map)objectArray2[2]);
        return null;
    }
}
