/* Stands in for the host server's APICleanUpImageCacheOnPrimaryStorageEvent. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APIEvent;

public class APICleanUpImageCacheOnPrimaryStorageEvent extends APIEvent {
    public APICleanUpImageCacheOnPrimaryStorageEvent() {
    }
    public APICleanUpImageCacheOnPrimaryStorageEvent(String apiId) {
    super(apiId);
    }
}
