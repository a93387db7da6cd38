/*
 * Closure for exportRp under the around-advice: run passes the captured impl, strings, completion
 * and join point to exportRp_aroundBody10, unboxing state slot 2 to a primitive long with
 * Conversions.longValue, since the state array holds only objects.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure11 extends AroundClosure {
   public CdpBackupStorageImpl$AjcClosure11(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl.exportRp_aroundBody10((CdpBackupStorageImpl)state[0], (String)state[1], Conversions.longValue(state[2]), (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
      return null;
   }
}
