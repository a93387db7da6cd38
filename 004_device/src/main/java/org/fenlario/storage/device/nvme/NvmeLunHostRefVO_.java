/*
 * Static JPA metamodel for NvmeLunHostRefVO; the persistence provider fills these typed attribute
 * handles at startup for use in criteria queries.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NvmeLunHostRefVO.class)
public class NvmeLunHostRefVO_ {
    /**
     * Long, the boxed form of the entity's primitive long id, because metamodel attribute types
     * are reference types.
     */
    public static volatile SingularAttribute<NvmeLunHostRefVO, Long> id;
    public static volatile SingularAttribute<NvmeLunHostRefVO, String> nvmeLunUuid;
    public static volatile SingularAttribute<NvmeLunHostRefVO, String> hostUuid;
    public static volatile SingularAttribute<NvmeLunHostRefVO, String> path;
}
