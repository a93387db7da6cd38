/*
 * JPA static metamodel for CbtTaskVO; the provider fills these attributes for typed criteria
 * queries, with status typed as CbtTaskStatus.
 */
package org.fenlario.header.cbt;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CbtTaskVO.class)
public class CbtTaskVO_ {
    public static volatile SingularAttribute<CbtTaskVO, String> uuid;
    public static volatile SingularAttribute<CbtTaskVO, String> name;
    public static volatile SingularAttribute<CbtTaskVO, String> description;
    public static volatile SingularAttribute<CbtTaskVO, CbtTaskStatus> status;
    public static volatile SingularAttribute<CbtTaskVO, Timestamp> createDate;
    public static volatile SingularAttribute<CbtTaskVO, Timestamp> lastOpDate;
}
