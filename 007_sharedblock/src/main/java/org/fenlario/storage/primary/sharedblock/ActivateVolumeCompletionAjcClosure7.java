/*
 * Around-closure for the outer failure layer: run casts os[0] to the completion and state[1] to
 * the error code, then calls failSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ActivateVolumeCompletionAjcClosure7 extends AroundClosure {
   public ActivateVolumeCompletionAjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ActivateVolumeCompletion.failSingleCall((ActivateVolumeCompletion)os[0], (ErrorCode)state[1]);
      return null;
   }
}
