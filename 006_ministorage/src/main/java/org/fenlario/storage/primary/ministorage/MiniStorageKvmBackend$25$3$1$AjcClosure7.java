/*
 * Lets the outer around advice proceed into fail_aroundBody6, which adds the single-call advice
 * around failing the chain for the conversion call.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$25$3$1$AjcClosure7 extends AroundClosure { 
    public MiniStorageKvmBackend$25$3$1$AjcClosure7(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state;
		MiniStorageKvmBackend$25$3$1.fail_aroundBody6((MiniStorageKvmBackend$25$3$1) args[0], (ErrorCode) state[1]);
		return null; 
    } 
}
