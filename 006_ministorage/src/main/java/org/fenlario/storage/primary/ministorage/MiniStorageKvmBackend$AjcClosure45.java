/*
 * Lets AspectJ around advice resume handle_aroundBody44 for a DownloadIsoToPrimaryStorageMsg,
 * using the captured backend, message, string, completion and join point.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure45 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend.handle_aroundBody44((MiniStorageKvmBackend) state[0], (DownloadIsoToPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    /**
     * The given array becomes AroundClosure's state without any check here; bad contents show up
     * only when run casts them.
     */
    public MiniStorageKvmBackend$AjcClosure45(Object[] args) {
        super(args);
    }
}
