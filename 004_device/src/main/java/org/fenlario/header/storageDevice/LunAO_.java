/* Static metamodel of LunAO, filled by Hibernate. */
package org.fenlario.header.storageDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

/**
 * Static JPA metamodel of LunAO, with one attribute per persistent field for type-safe criteria
 * queries. ScsiLunVO_ extends it, so queries on ScsiLunVO can use these attributes too.
 */
@StaticMetamodel(LunAO.class)
public class LunAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<LunAO, String> name;
    public static volatile SingularAttribute<LunAO, String> wwn;
    /**
     * Typed Long to match the wrapper type of the size field in LunAO.
     */
    public static volatile SingularAttribute<LunAO, Long> size;
    public static volatile SingularAttribute<LunAO, String> wwid;
    public static volatile SingularAttribute<LunAO, String> vendor;
    public static volatile SingularAttribute<LunAO, String> model;
    public static volatile SingularAttribute<LunAO, String> serial;
    public static volatile SingularAttribute<LunAO, String> hctl;
    public static volatile SingularAttribute<LunAO, String> type;
    public static volatile SingularAttribute<LunAO, String> path;
    public static volatile SingularAttribute<LunAO, String> source;
}
