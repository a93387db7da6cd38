/*
 * Around-closure whose run casts os[0] to ActivateVolumeRetryCompletion and state[1] to an error
 * code, passes both to failBody and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActivateVolumeRetryCompletionAjcClosure5 extends AroundClosure {
   public ActivateVolumeRetryCompletionAjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ActivateVolumeRetryCompletion.failBody((ActivateVolumeRetryCompletion)os[0], (ErrorCode)state[1]);
      return null;
   }
}
