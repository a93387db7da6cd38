/*
 * Declares the system tags the mini storage code reads and writes on primary storages, replication
 * resources, hosts, clusters and volumes. Each tag pairs a pattern string with the resource class
 * it is declared for. The token constants are the names inside braces, and lookups pass them to
 * pull values out of a tag. Patterns without braces are plain flags that carry no value.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class MiniStorageSystemTags {
    /**
     * No braces are added, so the pattern is the fixed text "miniStorage::forceWipe" and there is
     * no token to extract.
     */
    public static String MINI_FORCE_WIPE_TOKEN = "forceWipe";
    public static PatternedSystemTag MINI_FORCE_WIPE = new PatternedSystemTag(String.format("miniStorage::%s", MINI_FORCE_WIPE_TOKEN),
            PrimaryStorageVO.class);


    public static String MINI_INIT_TOKEN = "init";
    /**
     * Also a flag with no value, "miniStorage::init", declared on replication records rather than
     * on the storage itself.
     */
    public static PatternedSystemTag MINI_INIT = new PatternedSystemTag(String.format("miniStorage::%s", MINI_INIT_TOKEN),
            MiniStorageResourceReplicationVO.class);


    public static String STORAGE_NETWORK_ADDRESS_TOKEN = "address";
    public static PatternedSystemTag STORAGE_NETWORK_ADDRESS = new PatternedSystemTag(String.format("storageNetworkAddress::{%s}", STORAGE_NETWORK_ADDRESS_TOKEN),
            HostVO.class);


    /**
     * Shares the token name "address" with the host tag, but the prefix "fencerAddress::" and the
     * ClusterVO class keep the two apart.
     */
    public static String FENCER_ADDRESS_TOKEN = "address";
    public static PatternedSystemTag FENCER_ADDRESS = new PatternedSystemTag(String.format("fencerAddress::{%s}", FENCER_ADDRESS_TOKEN),
            ClusterVO.class);

    public static String FORCE_PROMOTE_TOKEN = "force";
    /**
     * The pattern is "forcePromote::{force}"; the value after the prefix is read through the token
     * "force".
     */
    public static PatternedSystemTag FORCE_PROMOTE = new PatternedSystemTag(String.format("forcePromote::{%s}", FORCE_PROMOTE_TOKEN),
            VolumeVO.class);

    public static String CHECK_PEER_TOKEN = "checkPeer";
    public static PatternedSystemTag CHECK_PEER = new PatternedSystemTag(String.format("checkPeer::{%s}", CHECK_PEER_TOKEN),
            VolumeVO.class);

    public final static String DEST_CLUSTER_FOR_CREATING_DATA_VOLUME_TOKEN = "clusterUuid";
    /**
     * The literal and the token are both "clusterUuid", giving
     * "miniStorage::clusterUuid::{clusterUuid}", so a value like "miniStorage::clusterUuid::abc"
     * yields abc.
     */
    public static PatternedSystemTag DEST_CLUSTER_FOR_CREATING_DATA_VOLUME = new PatternedSystemTag(String.format("miniStorage::%s::{%s}", "clusterUuid", DEST_CLUSTER_FOR_CREATING_DATA_VOLUME_TOKEN),
            VolumeVO.class);

    public static final String CACHE_VOLUME_DIR_TOKEN = "dir";

    /**
     * The pattern's token is CACHE_VOLUME_DIR_TOKEN ("dir"), the same name that token lookups
     * pass, so they match.
     */
    public static PatternedSystemTag CACHE_VOLUME_DIR = new PatternedSystemTag(String.format("miniStorage::cachevolume::url::{%s}", CACHE_VOLUME_DIR_TOKEN), VolumeVO.class);


}
