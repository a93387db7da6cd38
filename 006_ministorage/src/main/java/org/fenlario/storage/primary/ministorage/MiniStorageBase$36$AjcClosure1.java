/*
 * Lets MiniStorageBase$36's around advice run success_aroundBody0: the instance comes from run's
 * arguments, the CheckMiniStorageReply from state slot 1, and run returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$36$AjcClosure1 extends AroundClosure {
    public  MiniStorageBase$36$AjcClosure1(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$36.success_aroundBody0((MiniStorageBase$36) args[0], (CheckMiniStorageReply) state[1]);
        
    return null;
    }
}
