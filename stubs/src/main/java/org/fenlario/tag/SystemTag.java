/* Stands in for the host server's plain (non-patterned) system tag: a fixed tag string stored as
 * SystemTagVO rows on resources of one type. */
package org.fenlario.tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.core.db.SQL;

public class SystemTag {
    private final String tagFormat;
    private final Class<?> resourceClass;

    public SystemTag(String tagFormat, Class<?> resourceClass) {
        this.tagFormat = tagFormat;
        this.resourceClass = resourceClass;
    }

    public String getTagFormat() {
        return tagFormat;
    }

    /** The given resources that carry this tag. */
    public List<String> filterResourceHasTag(Collection<String> resourceUuids) {
        if (resourceUuids == null || resourceUuids.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> uuids = SQL.New("select t.resourceUuid from SystemTagVO t where t.tag = :tag and t.resourceUuid in (:uuids)", String.class)
                .param("tag", tagFormat).param("uuids", resourceUuids).list();
        return new ArrayList<>(uuids);
    }

    /** A tag that is never stored: it only travels with a message. */
    public static SystemTag makeEphemeralTag(String tagFormat) {
        return new SystemTag(tagFormat, null);
    }
}
