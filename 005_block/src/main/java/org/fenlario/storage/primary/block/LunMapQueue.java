package org.fenlario.storage.primary.block;

import java.util.function.Consumer;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.AsyncBackup;

/**
 * Runs LUN map operations one at a time per name (e.g. per image): each operation gets the queue's
 * chain and calls next() when it is done.
 */
class LunMapQueue {
    private final ThreadFacade thdf;
    private String name;
    private AsyncBackup asyncBackup;

    LunMapQueue(ThreadFacade thdf) {
        this.thdf = thdf;
    }

    LunMapQueue name(String name) {
        this.name = name;
        return this;
    }

    LunMapQueue asyncBackup(AsyncBackup asyncBackup) {
        this.asyncBackup = asyncBackup;
        return this;
    }

    void run(Consumer<SyncTaskChain> operation) {
        thdf.chainSubmit(new ChainTask(asyncBackup) {
            @Override
            public String getSyncSignature() {
                return String.format("block-lun-map-%s", name);
            }

            @Override
            public void run(SyncTaskChain chain) {
                operation.accept(chain);
            }

            @Override
            public String getName() {
                return getSyncSignature();
            }
        });
    }
}
