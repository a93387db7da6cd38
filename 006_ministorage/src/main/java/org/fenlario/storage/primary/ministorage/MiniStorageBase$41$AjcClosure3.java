/*
 * Outer closure of MiniStorageBase$41.success, run under AsyncBackupAspect. It calls
 * success_aroundBody2, which places the reply step inside CompletionSingleCallAspect's around
 * advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.zbox.UploadBitsToZBoxReply;

public class MiniStorageBase$41$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$41$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$41.success_aroundBody2((MiniStorageBase$41) args[0], (UploadBitsToZBoxReply) state[1]);
        return null;
    }
}
