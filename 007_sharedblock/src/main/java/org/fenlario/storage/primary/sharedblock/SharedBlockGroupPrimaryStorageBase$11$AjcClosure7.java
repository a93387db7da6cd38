/*
 * Closure that fail hands to an AsyncBackupAspect around-advice; running it continues into
 * notifyFailureOnce for the image cache completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * The ErrorCode is read from state[1], the slot fail filled; run returns null.
 */
public class SharedBlockGroupPrimaryStorageBase$11$AjcClosure7 extends AroundClosure { public Object run(Object[] args) { Object[] state = this.state; SharedBlockGroupPrimaryStorageBase$11.notifyFailureOnce((SharedBlockGroupPrimaryStorageBase$11)args[0],(ErrorCode)state[1]);return null; }  public SharedBlockGroupPrimaryStorageBase$11$AjcClosure7(Object[] state) { super(state); }
}
