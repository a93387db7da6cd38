/*
 * Defers createEmptyVolume_aroundBody36 behind an AspectJ AroundClosure and replays the captured
 * backend, volume inventory, string, completion and join point when advice proceeds.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class MiniStorageKvmBackend$AjcClosure37 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // A wrong type in any of slots 0 to 4 throws ClassCastException here, before the body is
        // entered.
        MiniStorageKvmBackend.createEmptyVolume_aroundBody36((MiniStorageKvmBackend) state[0], (VolumeInventory) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure37(Object[] args) {
        super(args);
    }
}
