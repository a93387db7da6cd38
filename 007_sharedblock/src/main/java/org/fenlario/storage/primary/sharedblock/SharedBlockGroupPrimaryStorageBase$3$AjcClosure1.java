/*
 * Around-closure that the CompletionSingleCallAspect advice of
 * SharedBlockGroupPrimaryStorageBase$3 proceeds through on success. It runs success_aroundBody0,
 * which publishes the refresh event with the group inventory.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$3$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$3$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$3.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$3)args[0]);
      return null;
   }
}
