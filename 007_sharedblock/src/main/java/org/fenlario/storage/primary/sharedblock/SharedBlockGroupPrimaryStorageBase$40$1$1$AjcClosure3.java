/*
 * Closure that carries a connect-success call into around advice: run takes the callback from the
 * array it is given and the ClusterConnectionStatus from the state captured at construction, then
 * calls success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure3 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$40$1$1.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$40$1$1) args[0], (ClusterConnectionStatus) state[1]);
		return null;
	}
}
