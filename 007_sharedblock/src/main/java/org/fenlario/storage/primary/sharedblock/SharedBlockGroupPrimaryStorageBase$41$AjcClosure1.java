/*
 * Inner closure of the snapshot-shrink success path: run takes the callback from its argument
 * array and the reply from captured state, then calls success_aroundBody0, which replies on the
 * bus.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$41$AjcClosure1 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$41$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$41.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$41) args[0], (ShrinkVolumeSnapshotOnPrimaryStorageReply) state[1]);
		return null;
	}
}
