/*
 * Registers a callback that receives LongJobVO objects for the long job with the given uuid.
 */
package org.fenlario.storage.cdp;

import java.util.function.Consumer;

import org.fenlario.header.longjob.LongJobVO;

public interface LongJobTracker {
    void registerLongJobListener(String jobUuid, Consumer<LongJobVO> listener);
}
