/*
 * Closure handed to the async-backup around advice for fail. Its run takes the completion from
 * args[0] and the ErrorCode from state[1], calls fail_aroundBody6, and returns null because the
 * body is void.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$13$1$AjcClosure7 extends AroundClosure { 
	public CdpBackupStorageManagerImpl$13$1$AjcClosure7(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		 	org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$13$1.fail_aroundBody6((CdpBackupStorageManagerImpl$13$1)(args[0]),(org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
