/*
 * Closure that notifyFailureOnce wraps for the encrypt-volume-bits completion; running it sends an
 * error reply through replyFailure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * args[0] must be the completion and state[1] the ErrorCode; run returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$1$AjcClosure5 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$1.replyFailure((SharedBlockGroupPrimaryStorageBase$1)args[0],(ErrorCode)state[1]);return null; }  public SharedBlockGroupPrimaryStorageBase$1$AjcClosure5(Object[] state) { super(state); }
}
