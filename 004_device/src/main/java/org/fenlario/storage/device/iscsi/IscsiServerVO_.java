/*
 * Type-safe JPA metamodel for the IscsiServerVO entity. The persistence provider fills these
 * static attributes at startup, and criteria queries use them in place of column-name strings.
 */
package org.fenlario.storage.device.iscsi;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.StorageDeviceState;

@StaticMetamodel(IscsiServerVO.class)
public class IscsiServerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<IscsiServerVO, String> name;
    public static volatile SingularAttribute<IscsiServerVO, String> ip;
    public static volatile SingularAttribute<IscsiServerVO, Integer> port;
    public static volatile SingularAttribute<IscsiServerVO, String> chapUserName;
    public static volatile SingularAttribute<IscsiServerVO, String> chapUserPassword;
    /**
     * Typed with the StorageDeviceState enum, so queries filter on state using enum constants.
     */
    public static volatile SingularAttribute<IscsiServerVO, StorageDeviceState> state;
}
