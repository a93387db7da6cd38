/*
 * Defers getPhysicalCapacity_aroundBody66 behind an AspectJ AroundClosure, replaying the backend,
 * a PrimaryStorageInventory, a string, the completion and the join point.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class MiniStorageKvmBackend$AjcClosure67 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion at slot 3 is passed on unchanged, and run itself yields null.
        MiniStorageKvmBackend.getPhysicalCapacity_aroundBody66((MiniStorageKvmBackend) state[0], (PrimaryStorageInventory) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure67(Object[] args) {
        super(args);
    }
}
