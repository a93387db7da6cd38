/*
 * Lets AspectJ around advice resume handle_aroundBody48 for a
 * ReInitRootVolumeFromTemplateOnPrimaryStorageMsg, using six captured values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure49 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Two strings fill slots 2 and 3, which pushes the completion to slot 4 and the join point
        // to slot 5. Swapping the two strings would not fail a cast.
        MiniStorageKvmBackend.handle_aroundBody48((MiniStorageKvmBackend) state[0], (ReInitRootVolumeFromTemplateOnPrimaryStorageMsg) state[1], (String) state[2], (String) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure49(Object[] args) {
        super(args);
    }
}
