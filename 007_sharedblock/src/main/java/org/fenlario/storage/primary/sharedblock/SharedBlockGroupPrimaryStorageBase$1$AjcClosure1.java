/*
 * Closure that a CompletionSingleCallAspect around-advice receives on the encrypt-volume-bits
 * success path; running it sends the reply through replySuccess.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;

/**
 * run casts args[0] to the completion and reads the reply from state[1]; it returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$1$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$1.replySuccess((SharedBlockGroupPrimaryStorageBase$1)args[0],(EncryptVolumeBitsOnPrimaryStorageReply)state[1]);return null; }  public SharedBlockGroupPrimaryStorageBase$1$AjcClosure1(Object[] state) { super(state); }
}
