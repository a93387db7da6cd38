/*
 * JPA static metamodel of the block host record, giving typed handles to its initiatorName and
 * metadata columns for criteria queries.
 */
package org.fenlario.storage.primary.block;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;

@StaticMetamodel(BlockPrimaryStorageHostRefVO.class)
public class BlockPrimaryStorageHostRefVO_ extends PrimaryStorageHostRefVO_ {
    public static volatile SingularAttribute<BlockPrimaryStorageHostRefVO, String> initiatorName;
    public static volatile SingularAttribute<BlockPrimaryStorageHostRefVO, String> metadata;
}
