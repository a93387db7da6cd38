/*
 * Lets AspectJ around advice proceed into the handler body for UploadBitsToZBoxMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure89 extends AroundClosure { 
    public MiniStorageBase$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the receiving MiniStorageBase, slot 1 the message and slot 2 the JoinPoint,
        // and run returns null.
        MiniStorageBase.handle_aroundBody88((MiniStorageBase)state[0],(org.fenlario.zbox.UploadBitsToZBoxMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
