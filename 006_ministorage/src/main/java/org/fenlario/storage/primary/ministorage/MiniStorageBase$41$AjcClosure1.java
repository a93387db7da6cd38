/*
 * Innermost closure of MiniStorageBase$41.success. run calls success_aroundBody0 with the
 * completion from run's arguments and the UploadBitsToZBoxReply held at state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.zbox.UploadBitsToZBoxReply;

public class MiniStorageBase$41$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$41.success_aroundBody0((MiniStorageBase$41) args[0], (UploadBitsToZBoxReply) state[1]);
        return null;
    }
}
