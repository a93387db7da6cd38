/*
 * Static JPA metamodel for RaidPhysicalDriveVO. The persistence provider assigns these volatile
 * static attributes at startup, and criteria queries use them to name columns with compile-time
 * types. Inherited attributes come from ResourceVO_.
 */
package org.fenlario.storage.device.localRaid;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(RaidPhysicalDriveVO.class)
public class RaidPhysicalDriveVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> hostUuid;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> controllerName;
    /**
     * Declared as Integer though the entity field is an int, because the metamodel uses wrapper
     * types for primitive attributes; the same holds for the next two attributes and for size.
     */
    public static volatile SingularAttribute<RaidPhysicalDriveVO, Integer> adapterNumber;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, Integer> enclosureDeviceId;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, Integer> slotNumber;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> wwn;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> serialNumber;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> deviceModel;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, Long> size;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> driveState;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, String> driveType;
    public static volatile SingularAttribute<RaidPhysicalDriveVO, LocateStatus> locateStatus;
}
