/*
 * Carries the arguments of a success call on SharedBlockGroupPrimaryStorageBase$16 so the
 * CompletionSingleCallAspect around-advice can proceed into success_aroundBody0, the step that
 * sends the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$16$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$16$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The reply is taken from slot 1 of the captured state and the completion from slot 0 of the
      // run arguments.
      SharedBlockGroupPrimaryStorageBase$16.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$16)os[0], (DeleteVolumeBitsOnPrimaryStorageReply)state[1]);
      return null;
   }
}
