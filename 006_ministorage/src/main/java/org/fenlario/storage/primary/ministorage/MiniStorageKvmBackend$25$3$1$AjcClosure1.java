/*
 * Lets the around advice proceed into success_aroundBody0 of the conversion completion, passing
 * the completion and the agent response from captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$25$3$1$AjcClosure1 extends AroundClosure { 
    public MiniStorageKvmBackend$25$3$1$AjcClosure1(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state;
		MiniStorageKvmBackend$25$3$1.success_aroundBody0((MiniStorageKvmBackend$25$3$1) args[0], (MiniStorageKvmCommands.AgentRsp) state[1]);
		return null; 
    } 
}
