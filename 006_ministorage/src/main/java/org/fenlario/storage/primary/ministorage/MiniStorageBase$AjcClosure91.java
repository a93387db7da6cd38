/*
 * Lets AspectJ around advice proceed into the handler body for DownloadBitsFromZBoxMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure91 extends AroundClosure { 
    public MiniStorageBase$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the state order target, message and JoinPoint, and run returns null.
        MiniStorageBase.handle_aroundBody90((MiniStorageBase)state[0],(org.fenlario.zbox.DownloadBitsFromZBoxMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
