/*
 * success hands this closure to AsyncBackupAspect's advice. It carries the completion and the
 * captured TakeSnapshotReply into success_aroundBody2, which adds the CompletionSingleCallAspect
 * layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.TakeSnapshotReply;

public class SharedBlockGroupPrimaryStorageBase$28$AjcClosure3 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$28$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$28.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$28)args[0], (TakeSnapshotReply)state[1]);
    return null;
  }
}
