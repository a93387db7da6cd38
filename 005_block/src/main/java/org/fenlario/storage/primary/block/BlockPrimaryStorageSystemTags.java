/*
 * Declares two system tags on primary storage records, one holding the array vendor and one the
 * array metadata, each with one named token.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.tag.PatternedSystemTag;

/** The array vendor and the array metadata of a block primary storage. */
public class BlockPrimaryStorageSystemTags {
    public static final String VENDOR_TOKEN = "vendor";
    /**
     * The format turns into the pattern blockPrimaryStorage::vendor::{vendor}, so the token name
     * and the pattern text stay in step.
     */
    public static PatternedSystemTag VENDOR = new PatternedSystemTag(String.format("blockPrimaryStorage::vendor::{%s}", VENDOR_TOKEN), PrimaryStorageVO.class);

    public static final String METADATA_TOKEN = "metadata";
    public static PatternedSystemTag METADATA = new PatternedSystemTag(String.format("blockPrimaryStorage::metadata::{%s}", METADATA_TOKEN), PrimaryStorageVO.class);
}
