/*
 * Runs the real failure body, failBody4, for the single-call advice, with the callback from run's
 * arguments and the error from state slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$34$1$1$AjcClosure5 extends AroundClosure {
    public  MiniStorageBase$34$1$1$AjcClosure5(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$34$1$1.failBody4((MiniStorageBase$34$1$1) args[0], (ErrorCode) state[1]);
        
    return null;
    }
}
