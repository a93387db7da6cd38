/*
 * Around-closure for the inner failure layer: run casts os[0] to the completion and state[1] to
 * the error code, then calls failBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActivateVolumeCompletionAjcClosure5 extends AroundClosure {
   public ActivateVolumeCompletionAjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ActivateVolumeCompletion.failBody((ActivateVolumeCompletion)os[0], (ErrorCode)state[1]);
      return null;
   }
}
