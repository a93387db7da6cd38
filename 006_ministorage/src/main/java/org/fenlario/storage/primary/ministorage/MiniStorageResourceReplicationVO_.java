/*
 * JPA static metamodel for MiniStorageResourceReplicationVO, giving typed attribute handles for
 * queries such as Q.New(...).eq(MiniStorageResourceReplicationVO_.resourceUuid, uuid). It extends
 * ResourceVO_, so the uuid attribute is inherited rather than declared here. The JPA provider
 * fills these static fields when the persistence unit starts, and they stay null until then.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(MiniStorageResourceReplicationVO.class)
public class MiniStorageResourceReplicationVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, String> type;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, String> resourceUuid;
    /**
     * The path manager combines hostUuid with resourceUuid to pick the single replication row of a
     * volume on one host.
     */
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, String> hostUuid;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, Long> size;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, ReplicationRole> role;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, ReplicationState> state;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, ReplicationNetworkStatus> networkStatus;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, ReplicationDiskStatus> diskStatus;
    /**
     * The path manager reads port to derive the /dev/drbd device number, and exchanges it between
     * two volumes when an install path changes.
     */
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, Long> port;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, Timestamp> createDate;
    public static volatile SingularAttribute<MiniStorageResourceReplicationVO, Timestamp> lastOpDate;
}
