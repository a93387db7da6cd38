/*
 * Lets AspectJ around advice proceed into the body of returnStorageCapacityToHost, passing it a
 * string and a long.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MiniStorageBase$AjcClosure81 extends AroundClosure { 
    public MiniStorageBase$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The long sits boxed in state slot 2 and Conversions unboxes it before the call, and run
        // returns null.
        MiniStorageBase.returnStorageCapacityToHost_aroundBody80((MiniStorageBase)args[0],(java.lang.String) state[1],Conversions.longValue( state[2]));return null;
    }
}
