/*
 * Replays doBeforeBlockCommit_aroundBody210 with the backend in slot 0, a
 * SharedBlockKvmBackend.BlockCommitStruct in slot 1, a Completion in slot 2 and the JoinPoint in
 * slot 3.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure211 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure211 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.doBeforeBlockCommit_aroundBody210((SharedBlockKvmBackend) state[0], (org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend.BlockCommitStruct) state[1], (org.fenlario.header.core.Completion) state[2] , (JoinPoint)state[3]);
        // Returns null regardless of the body.
        return null;
    }
}
