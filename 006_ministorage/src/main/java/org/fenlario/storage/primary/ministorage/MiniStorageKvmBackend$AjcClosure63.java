/*
 * Lets AspectJ around advice resume handle_aroundBody62 for a CheckMiniStorageMsg, using four
 * captured values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure63 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // There is no string argument, so the completion sits at slot 2 and the join point at slot
        // 3.
        MiniStorageKvmBackend.handle_aroundBody62((MiniStorageKvmBackend) state[0], (CheckMiniStorageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure63(Object[] args) {
        super(args);
    }
}
