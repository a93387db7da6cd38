package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;

/**
 * Calls success_aroundBody0 with the completion taken from run's arguments and the snapshot image cache
 * reply read from state slot 1.
 */
public class SharedBlockGroupPrimaryStorageBase$12$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$12.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$12)args[0],(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply)state[1]);return null; }  public SharedBlockGroupPrimaryStorageBase$12$AjcClosure1(Object[] state) { super(state); }
}
