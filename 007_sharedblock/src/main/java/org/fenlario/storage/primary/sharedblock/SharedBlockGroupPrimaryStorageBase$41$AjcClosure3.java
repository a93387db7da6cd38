/*
 * Outer closure of the snapshot-shrink success path: run passes the callback and the captured
 * reply to success_aroundBody2, which wraps the reply in CompletionSingleCallAspect's around
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$41$AjcClosure3 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$41$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$41.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$41) args[0], (ShrinkVolumeSnapshotOnPrimaryStorageReply) state[1]);
		return null;
	}
}
