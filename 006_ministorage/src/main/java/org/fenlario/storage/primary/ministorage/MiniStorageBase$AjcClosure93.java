/*
 * Lets AspectJ around advice proceed into the handler body for GetHostAccessibleVolumeMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure93 extends AroundClosure { 
    public MiniStorageBase$AjcClosure93(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state is read as target, message and JoinPoint, and run returns null because the
        // body's result is not passed back.
        MiniStorageBase.handle_aroundBody92((MiniStorageBase)state[0],(org.fenlario.header.storage.primary.GetHostAccessibleVolumeMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
