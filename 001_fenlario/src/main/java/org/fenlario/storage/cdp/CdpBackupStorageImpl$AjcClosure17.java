/*
 * Closure for runCdp under the around-advice: run replays the captured impl, three strings,
 * completion and join point, and turns boxed state slot 4 back into a primitive long with
 * Conversions.longValue.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageImpl$AjcClosure17 extends AroundClosure {
   public CdpBackupStorageImpl$AjcClosure17(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl.runCdp_aroundBody16((CdpBackupStorageImpl)state[0], (String)state[1], (String)state[2], (String)state[3], Conversions.longValue(state[4]), (Completion)state[5], (JoinPoint)state[6]);
      return null;
   }
}
