/*
 * Lets the outer around advice proceed into success_aroundBody2, where the single-call advice
 * wraps the check of the conversion response.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$25$3$1$AjcClosure3 extends AroundClosure { 
    public MiniStorageKvmBackend$25$3$1$AjcClosure3(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state;
		MiniStorageKvmBackend$25$3$1.success_aroundBody2((MiniStorageKvmBackend$25$3$1) args[0], (MiniStorageKvmCommands.AgentRsp) state[1]);
		return null; 
    } 
}
