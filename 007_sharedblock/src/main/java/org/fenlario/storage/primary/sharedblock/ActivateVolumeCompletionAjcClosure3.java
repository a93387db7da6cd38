/*
 * Around-closure for the outer success layer: run casts os[0] to the completion and state[1] to
 * the response, then calls successSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeCompletionAjcClosure3 extends AroundClosure {
   public ActivateVolumeCompletionAjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ActivateVolumeCompletion.successSingleCall((ActivateVolumeCompletion)os[0], (SharedBlockKvmCommands.ActivateRsp)state[1]);
      return null;
   }
}
