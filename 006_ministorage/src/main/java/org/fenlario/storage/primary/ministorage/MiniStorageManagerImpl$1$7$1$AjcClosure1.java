/*
 * Closure for MiniStorageManagerImpl$1$7$1.run: run takes the callback from args[0] and the reply
 * from state[1], then calls run_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MiniStorageManagerImpl$1$7$1$AjcClosure1 extends AroundClosure {
 public MiniStorageManagerImpl$1$7$1$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = this.state;
  MiniStorageManagerImpl$1$7$1.run_aroundBody0((MiniStorageManagerImpl$1$7$1) args[0], (MessageReply) state[1]);
  return null;
 }
}
