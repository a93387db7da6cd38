/* Stands in for the host server's static metamodel of PrimaryStorageVO, filled by Hibernate. */
package org.fenlario.header.storage.primary;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(PrimaryStorageVO.class)
public class PrimaryStorageVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<PrimaryStorageVO, String> zoneUuid;
    public static volatile SingularAttribute<PrimaryStorageVO, String> name;
    public static volatile SingularAttribute<PrimaryStorageVO, String> description;
    public static volatile SingularAttribute<PrimaryStorageVO, String> url;
    public static volatile SingularAttribute<PrimaryStorageVO, String> type;
    public static volatile SingularAttribute<PrimaryStorageVO, String> mountPath;
    public static volatile SingularAttribute<PrimaryStorageVO, PrimaryStorageState> state;
    public static volatile SingularAttribute<PrimaryStorageVO, PrimaryStorageStatus> status;
    public static volatile SingularAttribute<PrimaryStorageVO, Timestamp> createDate;
    public static volatile SingularAttribute<PrimaryStorageVO, Timestamp> lastOpDate;
}
