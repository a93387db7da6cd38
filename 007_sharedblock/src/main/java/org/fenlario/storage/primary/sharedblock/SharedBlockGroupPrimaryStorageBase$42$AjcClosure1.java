/*
 * Inner closure for the success path of the $42 callback: run takes the callback from its argument
 * array and the GetVolumeSnapshotEncryptedOnPrimaryStorageReply from captured state, then calls
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$42$AjcClosure1 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$42$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$42.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$42) args[0], (GetVolumeSnapshotEncryptedOnPrimaryStorageReply) state[1]);
		return null;
	}
}
