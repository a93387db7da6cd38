/*
 * Runs MiniStorageBase$36's fail_aroundBody6 for its around advice, casting the instance from
 * run's arguments and the ErrorCode from state slot 1; run returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$36$AjcClosure7 extends AroundClosure {
    public  MiniStorageBase$36$AjcClosure7(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$36.fail_aroundBody6((MiniStorageBase$36) args[0], (ErrorCode) state[1]);
        
    return null;
    }
}
