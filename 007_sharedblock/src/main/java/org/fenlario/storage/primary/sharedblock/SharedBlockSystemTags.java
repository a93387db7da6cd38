/*
 * Declares the system tags of shared-block storage, each a PatternedSystemTag bound to the
 * resource class it may be attached to. The three sharedBlock tags are fixed strings on primary
 * storage, while the thin-provisioning tag holds a size placeholder and is attached to volumes.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class SharedBlockSystemTags {
    public static PatternedSystemTag SHARED_BLOCK_FORCE_WIPE = new PatternedSystemTag("sharedBlock::forceWipe", PrimaryStorageVO.class);

    public static PatternedSystemTag SHARED_BLOCK_NOT_INITIALIZED = new PatternedSystemTag("sharedBlock::notInitialized", PrimaryStorageVO.class);

    public static PatternedSystemTag SHARED_BLOCK_TAKEOVER = new PatternedSystemTag("sharedBlock::takeover", PrimaryStorageVO.class);

    /**
     * The token name is put into the pattern below, so the format call gives
     * thinProvisioningInitializeSize::{size}.
     */
    public static String THIN_PROVISIONING_INITIALIZE_SIZE_TAG_TOKEN = "size";
    public static PatternedSystemTag THIN_PROVISIONING_INITIALIZE_SIZE_TAG = new PatternedSystemTag(
            String.format("thinProvisioningInitializeSize::{%s}", THIN_PROVISIONING_INITIALIZE_SIZE_TAG_TOKEN), VolumeVO.class);
}
