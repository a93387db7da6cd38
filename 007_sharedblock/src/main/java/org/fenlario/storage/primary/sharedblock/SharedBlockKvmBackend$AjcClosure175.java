/*
 * Resumes handle_aroundBody174 for an AskInstallPathForNewSnapshotMsg, passing the captured
 * backend, message, ReturnValueCompletion and JoinPoint from slots 0 to 3.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure175 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure175 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody174((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        // run always returns null, so proceed in the advice yields null.
        return null;
    }
}
