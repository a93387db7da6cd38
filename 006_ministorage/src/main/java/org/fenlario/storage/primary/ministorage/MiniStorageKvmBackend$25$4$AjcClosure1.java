/*
 * Lets the around advice proceed into handle_aroundBody0 of MiniStorageKvmBackend$25$4, passing
 * the instance from the run arguments and the Map from captured state.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$25$4$AjcClosure1 extends AroundClosure { 
    public MiniStorageKvmBackend$25$4$AjcClosure1(Object[] args) { 
        super(args); 
    }
    public Object run(Object[] args) { 
        Object[] state = super.state;
		MiniStorageKvmBackend$25$4.handle_aroundBody0((MiniStorageKvmBackend$25$4) args[0], (Map) state[1]);
		return null; 
    } 
}
