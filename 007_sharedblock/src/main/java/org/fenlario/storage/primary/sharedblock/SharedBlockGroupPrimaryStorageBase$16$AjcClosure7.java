/*
 * Carries the arguments of a fail call on SharedBlockGroupPrimaryStorageBase$16 so the
 * AsyncBackupAspect around-advice can proceed into fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$16$AjcClosure7 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$16$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Returns null because fail_aroundBody6 is void and the advice expects an Object.
      SharedBlockGroupPrimaryStorageBase$16.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$16)os[0], (ErrorCode)state[1]);
      return null;
   }
}
