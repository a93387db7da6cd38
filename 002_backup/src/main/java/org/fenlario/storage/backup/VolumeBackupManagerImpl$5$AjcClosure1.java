/*
 * Around-advice closure for the flow-done handler. When the advice proceeds, run takes the handler
 * from args[0] and the data map from state[1], calls handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$5$AjcClosure1 extends AroundClosure {
	public VolumeBackupManagerImpl$5$AjcClosure1(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$5.handle_aroundBody0(((VolumeBackupManagerImpl$5) (args[0])), ((Map) (state[1])));
		return null;
	}
}
