/*
 * Around closure for the outer success wrapper: run casts the callback from args and calls
 * success_aroundBody2, which adds the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$167$1$1$AjcClosure3 extends AroundClosure { 

	public SharedBlockKvmBackend$167$1$1$AjcClosure3(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$167$1$1.success_aroundBody2((SharedBlockKvmBackend$167$1$1)args[0]);
		return null;
	} 
}
