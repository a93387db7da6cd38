/*
 * Defers downloadImageToCache_aroundBody64 behind an AspectJ AroundClosure, replaying the captured
 * backend, image inventory, string, completion and join point.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageInventory;

public class MiniStorageKvmBackend$AjcClosure65 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.downloadImageToCache_aroundBody64((MiniStorageKvmBackend) state[0], (ImageInventory) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    /**
     * run reads state rather than its own args, so the array given here decides what the body
     * receives.
     */
    public MiniStorageKvmBackend$AjcClosure65(Object[] args) {
        super(args);
    }
}
