/*
 * Outer closure for the $42 success path: run passes the callback from its argument array and the
 * captured GetVolumeSnapshotEncryptedOnPrimaryStorageReply to success_aroundBody2, and returns
 * null since the callback is void.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$42$AjcClosure3 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$42$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$42.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$42) args[0], (GetVolumeSnapshotEncryptedOnPrimaryStorageReply) state[1]);
		return null;
	}
}
