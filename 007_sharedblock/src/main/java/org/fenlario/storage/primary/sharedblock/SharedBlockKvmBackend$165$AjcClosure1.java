/*
 * AspectJ around closure for SharedBlockKvmBackend$165: run() calls success_aroundBody0 with the
 * target from index 0 of the run arguments and the ExtendLogicalVolumeRsp captured at index 1 of
 * the state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$165$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$165$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$165.success_aroundBody0((SharedBlockKvmBackend$165) args[0], (SharedBlockKvmCommands.ExtendLogicalVolumeRsp) state[1]);
        return null;
    }
}
