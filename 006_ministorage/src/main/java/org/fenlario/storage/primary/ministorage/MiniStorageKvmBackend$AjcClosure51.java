/*
 * Defers deleteBits_aroundBody50 behind an AspectJ AroundClosure, replaying two captured strings
 * with a plain Completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmBackend$AjcClosure51 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Both strings cast to the same type, so a swapped order in slots 1 and 2 reaches the body
        // undetected.
        MiniStorageKvmBackend.deleteBits_aroundBody50((MiniStorageKvmBackend) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure51(Object[] args) {
        super(args);
    }
}
