/*
 * Lets AspectJ around advice resume handle_aroundBody76 for an UploadBitsToZBoxMsg, replaying four
 * captured values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.zbox.UploadBitsToZBoxMsg;

public class MiniStorageKvmBackend$AjcClosure77 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion at slot 2 is forwarded as is; this closure adds no handling of its own.
        MiniStorageKvmBackend.handle_aroundBody76((MiniStorageKvmBackend) state[0], (UploadBitsToZBoxMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure77(Object[] args) {
        super(args);
    }
}
