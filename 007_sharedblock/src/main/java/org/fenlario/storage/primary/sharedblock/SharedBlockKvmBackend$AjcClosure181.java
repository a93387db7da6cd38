/*
 * Replays handle_aroundBody180 for APIRefreshSharedblockDeviceCapacityMsg, and slot 2 holds a
 * plain Completion rather than a ReturnValueCompletion. If the slots are out of order, the casts
 * throw ClassCastException.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure181 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure181 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody180((SharedBlockKvmBackend) state[0], (APIRefreshSharedblockDeviceCapacityMsg) state[1], (org.fenlario.header.core.Completion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
