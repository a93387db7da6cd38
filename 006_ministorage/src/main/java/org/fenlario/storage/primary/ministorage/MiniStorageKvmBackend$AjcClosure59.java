/*
 * Defers syncVolumeSize_aroundBody58 behind an AspectJ AroundClosure, replaying three captured
 * strings, a completion and the join point.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure59 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The strings fill slots 1 to 3. All three share one type, so a swapped order reaches the
        // body undetected.
        MiniStorageKvmBackend.syncVolumeSize_aroundBody58((MiniStorageKvmBackend) state[0], (String) state[1], (String) state[2], (String) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure59(Object[] args) {
        super(args);
    }
}
