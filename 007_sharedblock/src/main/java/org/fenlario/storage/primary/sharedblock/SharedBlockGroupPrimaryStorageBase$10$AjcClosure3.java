/*
 * Closure that success hands to an AsyncBackupAspect around-advice for delete bits; running it
 * continues into notifySuccessOnce.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads only the completion from args[0]; run returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$10$AjcClosure3 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$10.notifySuccessOnce((SharedBlockGroupPrimaryStorageBase$10)args[0]);return null; }  public SharedBlockGroupPrimaryStorageBase$10$AjcClosure3(Object[] state) { super(state); }
}
