/*
 * Carries the arguments of a fail call on SharedBlockGroupPrimaryStorageBase$15 so the
 * AsyncBackupAspect around-advice can proceed into fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$15$AjcClosure7 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$15$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Proceeding here only leads to the next advice layer; the error reply is built further
      // down, in fail_aroundBody4.
      SharedBlockGroupPrimaryStorageBase$15.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$15)os[0], (ErrorCode)state[1]);
      return null;
   }
}
