/*
 * Closure handed to AsyncBackupAspect's around advice by MiniStorageManagerImpl$1$6$1.done; run
 * casts its first argument back to that completion, calls done_aroundBody2 on it and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageManagerImpl$1$6$1$AjcClosure3 extends AroundClosure {
 public MiniStorageManagerImpl$1$6$1$AjcClosure3(Object[] args) {
  super(args);
 }

 public Object run(Object[] args) {
  Object[] state = this.state;
  MiniStorageManagerImpl$1$6$1.done_aroundBody2((MiniStorageManagerImpl$1$6$1) args[0]);
  return null;
 }
}
