/*
 * Lets around advice proceed into success_aroundBody0 of SharedBlockGroupPrimaryStorageBase$5,
 * passing only the completion taken from run's arguments.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$5$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$5$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$5.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$5)args[0]);
      return null;
   }
}
