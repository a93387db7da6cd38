/*
 * Static JPA metamodel for MiniStorageVO. The persistence provider fills these static attributes
 * when it starts, so criteria queries can name the two added columns without string literals.
 */
package org.fenlario.storage.primary.ministorage;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.storage.primary.PrimaryStorageVO_;

@StaticMetamodel(MiniStorageVO.class)
public class MiniStorageVO_ extends PrimaryStorageVO_ {
    public static volatile SingularAttribute<MiniStorageVO, String> miniStorageType;
    public static volatile SingularAttribute<MiniStorageVO, String> diskIdentifier;
}
