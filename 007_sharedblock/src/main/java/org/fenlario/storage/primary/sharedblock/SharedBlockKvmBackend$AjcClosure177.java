/*
 * Replays handle_aroundBody176 with a TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg, taking the
 * backend, message, ReturnValueCompletion and JoinPoint from slots 0 to 3. run hands null back to
 * the advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure177 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure177 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody176((SharedBlockKvmBackend) state[0], (TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
