/*
 * Lets the async-safe advice run MiniStorageBase$34$1's body: run casts the runner, the completion
 * and the join point from state slots 0, 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class MiniStorageBase$34$1$AjcClosure1 extends AroundClosure {
    public  MiniStorageBase$34$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$34$1.runBody0((MiniStorageBase$34$1) state[0], (NoErrorCompletion) state[1], (JoinPoint) state[2]);
        
    return null;
    }
}
