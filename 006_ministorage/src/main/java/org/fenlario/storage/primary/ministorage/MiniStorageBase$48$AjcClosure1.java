/*
 * Closure that, when run, calls success_aroundBody0, the body that sends the reply, with the
 * completion from the run arguments and the capacity usage from state slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class MiniStorageBase$48$AjcClosure1
extends AroundClosure {
    public MiniStorageBase$48$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$48.success_aroundBody0((MiniStorageBase$48)args[0], (PrimaryStorageBase.PhysicalCapacityUsage)state[1]);
        return null;
    }
}
