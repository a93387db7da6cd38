/*
 * Around-closure whose run casts os[0] to ActivateVolumeRetryCompletion and state[1] to an
 * activation response, passes both to successSingleCall and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeRetryCompletionAjcClosure3 extends AroundClosure {
   public ActivateVolumeRetryCompletionAjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ActivateVolumeRetryCompletion.successSingleCall((ActivateVolumeRetryCompletion)os[0], (SharedBlockKvmCommands.ActivateRsp)state[1]);
      return null;
   }
}
