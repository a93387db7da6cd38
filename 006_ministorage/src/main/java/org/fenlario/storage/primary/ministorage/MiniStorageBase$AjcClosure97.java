/*
 * Lets AspectJ around advice proceed into the handler body for SyncMiniResouceStatusOnHostMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure97 extends AroundClosure { 
    public MiniStorageBase$AjcClosure97(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All three arguments come from the captured state rather than from args, and run returns
        // null.
        MiniStorageBase.handle_aroundBody96((MiniStorageBase)state[0],(org.fenlario.storage.primary.ministorage.SyncMiniResouceStatusOnHostMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
