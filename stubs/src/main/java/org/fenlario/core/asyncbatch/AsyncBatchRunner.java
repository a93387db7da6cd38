/* Stands in for the host server's step of an async batch. */
package org.fenlario.core.asyncbatch;

import org.fenlario.header.core.NoErrorCompletion;

public interface AsyncBatchRunner {
    /** Runs one item of the batch; calls completion.done() when the item is finished. */
    void run(NoErrorCompletion completion);
}
