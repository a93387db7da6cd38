/*
 * Replays a saved call to access$6_aroundBody36 for one VM instance inventory and its completion,
 * so around advice can proceed into that body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceInventory;

public class MiniStorageKvmFactory$AjcClosure37 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // State order is fixed as factory, inventory, completion, join point; the void body makes
        // run return null.
        MiniStorageKvmFactory.access$6_aroundBody36((MiniStorageKvmFactory) this.state[0], (VmInstanceInventory) this.state[1], (Completion) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
