/*
 * Lets AspectJ around advice resume handle_aroundBody46 for a DeleteIsoFromPrimaryStorageMsg,
 * reading the five captured values back out of state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure47 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 4 carries the join point, which the body receives as its final parameter.
        MiniStorageKvmBackend.handle_aroundBody46((MiniStorageKvmBackend) state[0], (DeleteIsoFromPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure47(Object[] args) {
        super(args);
    }
}
