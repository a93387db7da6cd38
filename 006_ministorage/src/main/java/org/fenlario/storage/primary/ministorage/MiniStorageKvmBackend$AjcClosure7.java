/*
 * Lets AspectJ around advice resume handle_aroundBody6 for a RecoverVolumeSplitBrainMsg, using
 * four captured values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure7 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots hold the backend, message, completion and join point, with no string between
        // the message and the completion.
        MiniStorageKvmBackend.handle_aroundBody6((MiniStorageKvmBackend) state[0], (RecoverVolumeSplitBrainMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure7(Object[] args) {
        super(args);
    }
}
