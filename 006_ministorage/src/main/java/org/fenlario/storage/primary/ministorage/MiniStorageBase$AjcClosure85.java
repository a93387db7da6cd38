/*
 * Lets AspectJ around advice proceed into the body of createResourceRefVO by replaying the seven
 * values kept in the closure state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MiniStorageBase$AjcClosure85 extends AroundClosure { 
    public MiniStorageBase$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 is the only primitive and is unboxed to long, while slot 6 hands the JoinPoint to
        // the body, and run returns null.
        MiniStorageBase.createResourceRefVO_aroundBody84((MiniStorageBase)state[0],(java.lang.String) state[1],(java.lang.String) state[2],Conversions.longValue( state[3]),(java.lang.String) state[4],(org.fenlario.header.core.Completion) state[5],(org.aspectj.lang.JoinPoint) state[6]);return null;
    }
}
