/*
 * Closure for CompletionSingleCallAspect around-advice. Its run casts slot 0 of the run array to
 * SharedBlockKvmBackend$173 and captured state slot 1 to ScanVmMetadataRsp, then calls
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

//CompletionSingleCallAspect
public class SharedBlockKvmBackend$173$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$173$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$173.success_aroundBody0((SharedBlockKvmBackend$173) args[0], (SharedBlockKvmCommands.ScanVmMetadataRsp) state[1]);
        return null;
    }
}
