/*
 * Lets AspectJ around advice proceed into the handler body for ResizeVolumeOnPrimaryStorageMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure95 extends AroundClosure { 
    public MiniStorageBase$AjcClosure95(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the receiving MiniStorageBase, slot 1 the resize message and slot 2 the
        // JoinPoint, and run returns null.
        MiniStorageBase.handle_aroundBody94((MiniStorageBase)state[0],(org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
