/*
 * Lets AspectJ around advice resume handle_aroundBody78 for a DownloadBitsFromZBoxMsg, replaying
 * four captured values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;

public class MiniStorageKvmBackend$AjcClosure79 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // A null in any slot passes through its cast unchanged and reaches the body as null.
        MiniStorageKvmBackend.handle_aroundBody78((MiniStorageKvmBackend) state[0], (DownloadBitsFromZBoxMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure79(Object[] args) {
        super(args);
    }
}
