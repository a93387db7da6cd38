/*
 * Lets AspectJ around advice resume handle_aroundBody40 for a
 * DownloadDataVolumeToPrimaryStorageMsg, using the five values captured when the closure was
 * built.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure41 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // run always answers null, so nothing from the handler comes back through the closure's
        // return value.
        MiniStorageKvmBackend.handle_aroundBody40((MiniStorageKvmBackend) state[0], (DownloadDataVolumeToPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure41(Object[] args) {
        super(args);
    }
}
