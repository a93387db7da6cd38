/*
 * Completion for a queued task that passes the outcome to the caller's completion and then calls
 * chain.next(), on success and on failure alike, with no advice around either method.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$20$1 extends Completion {

CdpBackupStorageManagerImpl$20$1(CdpBackupStorageManagerImpl$20 outer, AsyncBackup one, AsyncBackup[] others, Completion completion, SyncTaskChain chain) {
                super(one, others);
                this.outer = outer;
                this.completion = completion;
                this.chain = chain;
            }

private final Completion completion;

private final SyncTaskChain chain;

final CdpBackupStorageManagerImpl$20 outer;

@Override
public  void success() {
                completion.success();
                chain.next();
            }

@Override
public  void fail(ErrorCode errorCode) {
                // The error reaches the caller first; next() still follows, so a failure frees the
                // queue slot.
                completion.fail(errorCode);
                chain.next();
            }
}
