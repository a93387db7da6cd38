/*
 * Lets around advice resume the success path of SharedBlockKvmBackend$171. run casts args[0] to
 * that completion and state[1] to a WriteVmMetadataRsp, then calls success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$171$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$171$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$171.success_aroundBody0((SharedBlockKvmBackend$171) args[0], (SharedBlockKvmCommands.WriteVmMetadataRsp) state[1]);
        return null;
    }
}
