/*
 * Around closure for the outer failure wrapper: run takes the callback from args and the error
 * code from state slot 1, then calls fail_aroundBody6 to add the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$167$1$1$AjcClosure7 extends AroundClosure { 

	public SharedBlockKvmBackend$167$1$1$AjcClosure7(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$167$1$1.fail_aroundBody6((SharedBlockKvmBackend$167$1$1)args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
		return null;
	} 
}
