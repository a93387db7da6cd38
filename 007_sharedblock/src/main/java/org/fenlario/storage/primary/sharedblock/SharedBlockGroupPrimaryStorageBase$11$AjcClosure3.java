/*
 * Closure that success hands to an AsyncBackupAspect around-advice for an image-cache-from-volume
 * reply; running it continues into notifySuccessOnce.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

/**
 * The completion comes from args[0] and the reply from state[1], the slot success filled; run
 * returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$11$AjcClosure3 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$11.notifySuccessOnce((SharedBlockGroupPrimaryStorageBase$11)args[0],(CreateImageCacheFromVolumeOnPrimaryStorageReply)state[1]);return null; }  public SharedBlockGroupPrimaryStorageBase$11$AjcClosure3(Object[] state) { super(state); }
}
