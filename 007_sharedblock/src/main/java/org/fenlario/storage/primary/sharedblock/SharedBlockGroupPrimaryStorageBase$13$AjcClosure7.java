/*
 * Outer failure closure for $13, given to the AsyncBackupAspect advice; run calls
 * fail_aroundBody6, which forwards the ErrorCode to the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$13$AjcClosure7 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$13$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$13.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$13)os[0], (ErrorCode)state[1]);
      return null;
   }
}
