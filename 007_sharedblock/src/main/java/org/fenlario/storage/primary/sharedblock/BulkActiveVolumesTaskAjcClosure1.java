/*
 * Around-closure for the inner run layer: run casts os[0] to the task and state[1] to the chain,
 * then calls runBulk.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class BulkActiveVolumesTaskAjcClosure1 extends AroundClosure {
   public BulkActiveVolumesTaskAjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BulkActiveVolumesTask.runBulk((BulkActiveVolumesTask)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
