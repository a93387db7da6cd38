/*
 * Around closure that the async-backup advice proceeds into on success: run passes the completion
 * from its argument array to successSingleCall, which adds the single-call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$124$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$124$1$AjcClosure3(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$124$1.successSingleCall((SharedBlockKvmBackend$124$1)objectArray[0]);
        return null;
    }
}
