/*
 * Around closure for the per-item success body: run casts the callback from args and calls
 * success_aroundBody0, which marks the loop step done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$167$1$1$AjcClosure1 extends AroundClosure { 

	public SharedBlockKvmBackend$167$1$1$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$167$1$1.success_aroundBody0((SharedBlockKvmBackend$167$1$1)args[0]);
		return null;
	} 
}
