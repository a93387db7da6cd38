/*
 * Carries the arguments of a fail call on SharedBlockGroupPrimaryStorageBase$15 so the
 * CompletionSingleCallAspect around-advice can proceed into fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$15$AjcClosure5 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$15$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Slot 1 of the captured state holds the ErrorCode, and slot 0 of the run arguments holds
      // the completion.
      SharedBlockGroupPrimaryStorageBase$15.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$15)os[0], (ErrorCode)state[1]);
      return null;
   }
}
