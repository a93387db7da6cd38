/*
 * Lets the around advice proceed into fail_aroundBody4 of the conversion completion, which fails
 * the chain with the error code from state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$25$3$1$AjcClosure5 extends AroundClosure { 
    public MiniStorageKvmBackend$25$3$1$AjcClosure5(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state;
		MiniStorageKvmBackend$25$3$1.fail_aroundBody4((MiniStorageKvmBackend$25$3$1) args[0], (ErrorCode) state[1]);
		return null; 
    } 
}
