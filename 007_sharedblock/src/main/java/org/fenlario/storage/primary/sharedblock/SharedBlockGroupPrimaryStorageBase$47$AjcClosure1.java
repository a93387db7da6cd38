/*
 * Lets CompletionSingleCallAspect's around advice proceed into success_aroundBody0 of
 * SharedBlockGroupPrimaryStorageBase$47, which sends the prepared reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$47$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$47$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$47.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$47)args[0]);
      return null;
   }
}
