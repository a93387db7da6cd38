/*
 * Around closure for the AsyncBackup advice in success(): proceeding calls successOnce, which adds
 * the single-call guard around successBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$163$1$1$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$163$1$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$163$1$1.successOnce((SharedBlockKvmBackend$163$1$1) args[0]);
		return null;
	}
}
