/*
 * Innermost success closure for SharedBlockKvmBackend$157. run calls success_aroundBody0 with the
 * target from args[0] and the GetQcow2HashValueRsp from state[1], and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$157$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$157$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$157.success_aroundBody0((SharedBlockKvmBackend$157) args[0], (SharedBlockKvmCommands.GetQcow2HashValueRsp) state[1]);
        return ret;
    }
}
