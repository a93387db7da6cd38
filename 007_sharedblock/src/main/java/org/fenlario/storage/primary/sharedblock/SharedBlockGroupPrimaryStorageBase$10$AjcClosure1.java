/*
 * Closure that a CompletionSingleCallAspect around-advice receives on the delete-bits success
 * path; running it calls replySuccess.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Only args[0] is read because success carries no value; run returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$10$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$10.replySuccess((SharedBlockGroupPrimaryStorageBase$10)args[0]);return null; }  public SharedBlockGroupPrimaryStorageBase$10$AjcClosure1(Object[] state) { super(state); }
}
