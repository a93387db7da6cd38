/*
 * Around closure handed to AsyncBackupAspect by success: run casts args[0] to the $6 instance,
 * takes the TakeoverRsp from state slot 1 and enters success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$6$AjcClosure3 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$6$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$6.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$6)args[0], (SharedBlockKvmCommands.TakeoverRsp)state[1]);
		return null;
	}
}
