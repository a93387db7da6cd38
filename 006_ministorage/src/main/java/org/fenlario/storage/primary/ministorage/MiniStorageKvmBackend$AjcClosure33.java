/*
 * Holds the arguments for createRootVolume_aroundBody32 and replays them when AspectJ around
 * advice proceeds; run always returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure33 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Six slots are read here: two strings sit at indices 2 and 3, ahead of the completion at
        // 4 and the join point at 5.
        MiniStorageKvmBackend.createRootVolume_aroundBody32((MiniStorageKvmBackend) state[0], (InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) state[1], (String) state[2], (String) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure33(Object[] args) {
        super(args);
    }
}
