/*
 * Carries the arguments of a fail call on SharedBlockGroupPrimaryStorageBase$17 so the
 * CompletionSingleCallAspect around-advice can proceed into fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$17$AjcClosure5 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$17$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Slot 1 of the captured state holds the ErrorCode that is placed on the ISO reply.
      SharedBlockGroupPrimaryStorageBase$17.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$17)os[0], (ErrorCode)state[1]);
      return null;
   }
}
