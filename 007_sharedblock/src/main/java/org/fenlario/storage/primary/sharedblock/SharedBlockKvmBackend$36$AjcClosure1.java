/*
 * AspectJ around-closure that lets the AsyncBackupAspect advice call the real body of the $36 done
 * handler.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$36$AjcClosure1 extends AroundClosure { 
	public SharedBlockKvmBackend$36$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) { 
		Object[] state = this.state;
		// The handler comes from the array passed to run, and the data map from the array captured
		// at construction, at index 1.
		SharedBlockKvmBackend$36.handle_aroundBody0((SharedBlockKvmBackend$36)(args[0]), (Map)state[1]);
		return null;
	}
}
