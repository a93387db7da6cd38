/*
 * Carries the arguments of a success call on SharedBlockGroupPrimaryStorageBase$18 so the
 * around-advice that receives it can proceed into success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$18$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$18$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The DeleteIsoFromPrimaryStorageReply comes from slot 1 of the captured state, and the
      // completion from slot 0 of the run arguments.
      SharedBlockGroupPrimaryStorageBase$18.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$18)os[0], (DeleteIsoFromPrimaryStorageReply)state[1]);
      return null;
   }
}
