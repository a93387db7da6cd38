/*
 * Defers createEmptyCacheVolume_aroundBody34 behind an AspectJ AroundClosure, so advice can
 * proceed into it with the captured backend, volume inventory, string and completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class MiniStorageKvmBackend$AjcClosure35 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.createEmptyCacheVolume_aroundBody34((MiniStorageKvmBackend) state[0], (VolumeInventory) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    /**
     * AroundClosure keeps this array as state, and run reads it by position, so its element order
     * must match the casts there.
     */
    public MiniStorageKvmBackend$AjcClosure35(Object[] args) {
        super(args);
    }
}
