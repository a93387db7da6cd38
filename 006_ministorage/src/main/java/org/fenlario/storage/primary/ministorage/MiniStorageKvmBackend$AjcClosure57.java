/*
 * Lets AspectJ around advice resume handle_aroundBody56 for a
 * CreateTemplateFromVolumeOnPrimaryStorageMsg, using the arguments captured in state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure57 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slot order is backend, message, string, completion and join point, matching the
        // static body's parameter list.
        MiniStorageKvmBackend.handle_aroundBody56((MiniStorageKvmBackend) state[0], (CreateTemplateFromVolumeOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure57(Object[] args) {
        super(args);
    }
}
