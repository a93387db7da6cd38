/*
 * Closure used by the self-test callback: run casts args[0] to that callback, passes the
 * MessageReply captured in state[1] to run_aroundBody0, and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageDeviceManagerImpl$22$AjcClosure1 extends AroundClosure {
  public StorageDeviceManagerImpl$22$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$22.run_aroundBody0((StorageDeviceManagerImpl$22) args[0],(MessageReply) state[1]);
    return null;
  }
}
