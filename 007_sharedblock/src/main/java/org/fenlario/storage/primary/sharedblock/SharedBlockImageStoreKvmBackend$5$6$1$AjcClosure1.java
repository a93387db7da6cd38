/*
 * Closure that the snapshot-deletion callback gives to the async-backup around advice. Its run
 * passes the callback from the run arguments, and the MessageReply at state index 1, to
 * run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockImageStoreKvmBackend$5$6$1$AjcClosure1 extends AroundClosure {
  public SharedBlockImageStoreKvmBackend$5$6$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockImageStoreKvmBackend$5$6$1.run_aroundBody0((SharedBlockImageStoreKvmBackend$5$6$1)args[0],(MessageReply)state[1]);
    return null;
  }
}
