/*
 * The JPA static metamodel for MiniStorageHostRefVO, with one attribute per column that the
 * subclass adds and the inherited ones coming from PrimaryStorageHostRefVO_. The persistence
 * provider fills these fields for type-safe criteria queries.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;

@StaticMetamodel(MiniStorageHostRefVO.class)
public class MiniStorageHostRefVO_ extends PrimaryStorageHostRefVO_ {
    /**
     * Each attribute name must match the entity field exactly. The primitive long columns appear
     * as Long.
     */
    public static volatile SingularAttribute<MiniStorageHostRefVO, Long> totalCapacity;
    public static volatile SingularAttribute<MiniStorageHostRefVO, Long> availableCapacity;
    public static volatile SingularAttribute<MiniStorageHostRefVO, Long> totalPhysicalCapacity;
    public static volatile SingularAttribute<MiniStorageHostRefVO, Long> availablePhysicalCapacity;
    public static volatile SingularAttribute<MiniStorageHostRefVO, Timestamp> createDate;
    public static volatile SingularAttribute<MiniStorageHostRefVO, Timestamp> lastOpDate;
}
