/*
 * Lets the transaction advice run MiniStorageBase$35's query body: run takes the callable from its
 * arguments and returns the host list the body produces.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$35$AjcClosure1 extends AroundClosure {
    public  MiniStorageBase$35$AjcClosure1(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        return MiniStorageBase$35.callBody0((MiniStorageBase$35) args[0]);
    }
}
