/*
 * Innermost around-closure for CbtBackupManagerImpl$18$1.success. It reads the info list from
 * state slot 1 of {ajc$this, infos} and passes it to success_aroundBody0, which stores the infos
 * and advances the trigger.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$18$1$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$18$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		List infos = (List) state[1];
		CbtBackupManagerImpl$18$1.success_aroundBody0((CbtBackupManagerImpl$18$1) ajc$this, infos);
		return null;
	}
}
