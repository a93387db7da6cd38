/*
 * Closure that a CompletionSingleCallAspect around-advice receives on the image-cache-from-volume
 * success path; running it sends the reply through replySuccess.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

/**
 * run casts args[0] to the completion and reads the reply from state[1]; it returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$11$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$11.replySuccess((SharedBlockGroupPrimaryStorageBase$11)args[0],(CreateImageCacheFromVolumeOnPrimaryStorageReply)state[1]);return null; }  public SharedBlockGroupPrimaryStorageBase$11$AjcClosure1(Object[] state) { super(state); }
}
