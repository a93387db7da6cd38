/*
 * Success closure for the async backup aspect: run passes args[0] as completion and state slot 1
 * as path to success_aroundBody2.
 */
package org.fenlario.storage.primary.ministorage;

public class DownloadImageSuccessClosure extends org.aspectj.runtime.internal.AroundClosure {
  public DownloadImageSuccessClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    DownloadImageCacheCompletion.success_aroundBody2((DownloadImageCacheCompletion) args[0], (java.lang.String) state[1]);
    return null;
  }
}
