/*
 * Outer closure on the success path of MiniStorageBase$42. run calls
 * MiniStorageBase$42.success_aroundBody2 with the completion from run's arguments and the
 * DownloadBitsFromZBoxReply held at state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.zbox.DownloadBitsFromZBoxReply;

public class MiniStorageBase$42$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$42.success_aroundBody2((MiniStorageBase$42) args[0], (DownloadBitsFromZBoxReply) state[1]);
        return null;
    }
}
