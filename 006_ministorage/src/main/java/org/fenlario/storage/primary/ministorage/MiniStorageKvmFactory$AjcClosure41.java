/*
 * Replays a saved call to lambda$1_aroundBody40 for one host inventory and one mini storage
 * inventory, driven by a WhileCompletion, so around advice can proceed into that body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;

public class MiniStorageKvmFactory$AjcClosure41 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The join point sits in the last slot, after the completion.
        MiniStorageKvmFactory.lambda$1_aroundBody40((MiniStorageKvmFactory) this.state[0], (HostInventory) this.state[1], (MiniStorageInventory) this.state[2], (WhileCompletion) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
