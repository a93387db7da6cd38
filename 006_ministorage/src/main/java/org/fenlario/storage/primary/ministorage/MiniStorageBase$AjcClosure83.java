/*
 * Lets AspectJ around advice proceed into the body of updateResourceRefVO by replaying the six
 * values saved in the closure state, in a fixed order.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MiniStorageBase$AjcClosure83 extends AroundClosure { 
    public MiniStorageBase$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 is unboxed to long and slot 5 passes the JoinPoint on, and a slot order that
        // differs from the body's parameters makes the casts throw ClassCastException.
        MiniStorageBase.updateResourceRefVO_aroundBody82((MiniStorageBase)state[0],(java.lang.String) state[1],Conversions.longValue( state[2]),(java.lang.String) state[3],(org.fenlario.header.core.Completion) state[4],(org.aspectj.lang.JoinPoint) state[5]);return null;
    }
}
