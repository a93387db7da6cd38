/*
 * Closure handed to AsyncBackupAspect's around advice by MiniStorageManagerImpl$1$6$2.done; run
 * takes the completion from args[0] and the error list from state[1], then calls done_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageManagerImpl$1$6$2$AjcClosure1 extends AroundClosure {
 public MiniStorageManagerImpl$1$6$2$AjcClosure1(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = this.state;
  MiniStorageManagerImpl$1$6$2.done_aroundBody0((MiniStorageManagerImpl$1$6$2) args[0], (ErrorCodeList) state[1]);
  return null;
 }
}
