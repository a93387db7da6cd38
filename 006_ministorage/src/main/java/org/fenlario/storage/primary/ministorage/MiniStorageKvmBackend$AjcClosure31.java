/*
 * Packages a deferred call to prepareCreateRootVolume_aroundBody30 as an AspectJ AroundClosure, so
 * around advice can later run the body with arguments captured up front.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure31 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The args parameter is ignored. The backend, message, string, completion and join point
        // come by position from the state given to the constructor.
        MiniStorageKvmBackend.prepareCreateRootVolume_aroundBody30((MiniStorageKvmBackend) state[0], (InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure31(Object[] args) {
        super(args);
    }
}
