/*
 * Closure handed to the async-backup advice; it calls success_aroundBody2, which adds the
 * single-call aspect, passing the completion from the run arguments and the usage from state slot
 * 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class MiniStorageBase$48$AjcClosure3
extends AroundClosure {
    public MiniStorageBase$48$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$48.success_aroundBody2((MiniStorageBase$48)args[0], (PrimaryStorageBase.PhysicalCapacityUsage)state[1]);
        return null;
    }
}
