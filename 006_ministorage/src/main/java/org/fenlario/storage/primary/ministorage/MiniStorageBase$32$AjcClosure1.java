/*
 * Lets the around advice run MiniStorageBase$32's handler body: run takes the handler from its
 * arguments and the flow data from the captured state, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$32$AjcClosure1 extends AroundClosure {
    public  MiniStorageBase$32$AjcClosure1(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$32.handleBody0((MiniStorageBase$32) args[0], (Map) state[1]);
        
    return null;
    }
}
