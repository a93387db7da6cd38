/*
 * Lets the around advice run MiniStorageBase$33's error body: run takes the handler from its
 * arguments and the error code and flow data from state slots 1 and 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$33$AjcClosure1 extends AroundClosure {
    public  MiniStorageBase$33$AjcClosure1(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$33.handleBody0((MiniStorageBase$33) args[0], (ErrorCode) state[1], (Map) state[2]);
        
    return null;
    }
}
