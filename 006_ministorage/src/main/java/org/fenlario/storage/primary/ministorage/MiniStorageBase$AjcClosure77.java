/*
 * Lets AspectJ around advice proceed into the body of reserveCapaciryOnHostIgnoreError, using the
 * arguments held in the closure state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MiniStorageBase$AjcClosure77 extends AroundClosure { 
    public MiniStorageBase$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot 2 holds a boxed long that Conversions unboxes before the call, and run
        // returns null.
        MiniStorageBase.reserveCapaciryOnHostIgnoreError_aroundBody76((MiniStorageBase)state[0],(java.lang.String) state[1],Conversions.longValue( state[2]),(java.lang.String) state[3]);return null;
    }
}
