/*
 * Innermost fail step for DownloadImageCacheCompletion: run takes the completion from args[0] and
 * the error from state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

public class DownloadImageFailBodyClosure extends org.aspectj.runtime.internal.AroundClosure {
  public DownloadImageFailBodyClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    DownloadImageCacheCompletion.fail_aroundBody4((DownloadImageCacheCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
