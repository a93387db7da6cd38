package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.ImageCacheVO;

/**
 * The flows that make an image cache: its bits are made on the group (from the volume or from the
 * backup storage), its record is saved, then the after-create extensions run. The record and the
 * size are shared between the flows.
 */
class SharedBlockKvmBackend$ImageCache$1$1 extends ShareFlow {
    final SharedBlockKvmBackend$ImageCache$1 this$2;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;
    ImageCacheVO vo = new ImageCacheVO();
    /** Bits from a backup storage take the image's size; a copy of a volume reports its own. */
    long actualSize;

    SharedBlockKvmBackend$ImageCache$1$1(SharedBlockKvmBackend$ImageCache$1 outer, ReturnValueCompletion completion, SyncTaskChain chain) {
        this.this$2 = outer;
        this.completion = completion;
        this.chain = chain;
        this.actualSize = outer.this$1.image.getActualSize();
    }

    @Override
    public void setup() {
        flow(new SharedBlockKvmBackend$ImageCache$1$1$2(this));
        flow(new SharedBlockKvmBackend$ImageCache$1$1$3(this));
        flow(new SharedBlockKvmBackend$ImageCache$1$1$4(this));
        done(new SharedBlockKvmBackend$ImageCache$1$1$5(this, completion, new AsyncBackup[]{chain}, completion, chain));
        error(new SharedBlockKvmBackend$ImageCache$1$1$6(this, completion, new AsyncBackup[]{chain}, completion, chain));
    }
}
