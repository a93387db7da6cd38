/*
 * Lets AspectJ around advice proceed into the handler body for FlushCacheMsg.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure87 extends AroundClosure { 
    public MiniStorageBase$AjcClosure87(Object[] args) {
        // AroundClosure keeps this array as its state, and run later reads it as target, message
        // and JoinPoint in that order.
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase.handle_aroundBody86((MiniStorageBase)state[0],(org.fenlario.storage.primary.ministorage.FlushCacheMsg) state[1],(org.aspectj.lang.JoinPoint) state[2]);return null;
    }
}
