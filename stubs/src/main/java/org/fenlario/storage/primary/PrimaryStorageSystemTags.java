/* Stands in for the host server's primary storage system tags. */
package org.fenlario.storage.primary;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.tag.PatternedSystemTag;

public class PrimaryStorageSystemTags {
    public static final String PRIMARY_STORAGE_GATEWAY_TOKEN = "storageGateway";
    public static PatternedSystemTag PRIMARY_STORAGE_GATEWAY = new PatternedSystemTag(String.format("primaryStorageGateway::{%s}", PRIMARY_STORAGE_GATEWAY_TOKEN), PrimaryStorageVO.class);
}
