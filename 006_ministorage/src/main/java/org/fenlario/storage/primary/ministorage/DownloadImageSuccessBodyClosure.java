/*
 * Innermost success step: run takes the completion from args[0] and the install path from state
 * slot 1, then calls success_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

public class DownloadImageSuccessBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
  public DownloadImageSuccessBodyClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    DownloadImageCacheCompletion.success_aroundBody0((DownloadImageCacheCompletion) args[0], (java.lang.String) state[1]);
    return null;
  }
}
