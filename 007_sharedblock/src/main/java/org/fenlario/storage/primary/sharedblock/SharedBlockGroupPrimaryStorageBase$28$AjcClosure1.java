/*
 * CompletionSingleCallAspect's advice runs this closure to reach success_aroundBody0. It takes the
 * completion from run's args and the TakeSnapshotReply from the captured array, and that body then
 * relays the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.TakeSnapshotReply;

public class SharedBlockGroupPrimaryStorageBase$28$AjcClosure1 extends AroundClosure {
  public SharedBlockGroupPrimaryStorageBase$28$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockGroupPrimaryStorageBase$28.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$28)args[0], (TakeSnapshotReply)state[1]);
    return null;
  }
}
