/*
 * Lets AspectJ around advice proceed into the body of reserveCapacityOnHost, which takes a string,
 * a long, a string and a boolean.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MiniStorageBase$AjcClosure79 extends AroundClosure { 
    public MiniStorageBase$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions unboxes slots 2 and 4 to long and boolean for the call, and run returns
        // null.
        MiniStorageBase.reserveCapacityOnHost_aroundBody78((MiniStorageBase)args[0],(java.lang.String) state[1],Conversions.longValue( state[2]),(java.lang.String) state[3],Conversions.booleanValue(state[4]));return null;
    }
}
