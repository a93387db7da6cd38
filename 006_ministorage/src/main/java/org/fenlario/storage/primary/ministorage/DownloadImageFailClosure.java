/*
 * Fail closure for the async backup aspect: run passes args[0] as completion and state slot 1 as
 * error to fail_aroundBody6.
 */
package org.fenlario.storage.primary.ministorage;

public class DownloadImageFailClosure extends org.aspectj.runtime.internal.AroundClosure {
  public DownloadImageFailClosure(Object[] args) {
    super(args);

  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    DownloadImageCacheCompletion.fail_aroundBody6((DownloadImageCacheCompletion) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
    return null;
  }
}
