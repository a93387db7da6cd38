/* Stands in for the host server's system tag creator: stores one tag of a patterned system tag on a
 * resource (the format itself, or the format with its tokens filled). */
package org.fenlario.tag;

import java.util.Map;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.tag.SystemTagVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class SystemTagCreator {
    @Autowired
    private DatabaseFacade dbf;

    public boolean inherent;
    public boolean recreate;
    public boolean unique = true;
    public String tag;

    private final PatternedSystemTag systemTag;
    private final String resourceUuid;

    SystemTagCreator(PatternedSystemTag systemTag, String resourceUuid) {
        this.systemTag = systemTag;
        this.resourceUuid = resourceUuid;
        this.tag = systemTag.getTagFormat();
    }

    public void setTagByTokens(Map<String, ?> tokens) {
        tag = systemTag.instantiateTag(tokens);
    }

    public SystemTagVO create() {
        if (recreate || unique) {
            systemTag.delete(resourceUuid);
        }
        SystemTagVO vo = new SystemTagVO();
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(systemTag.getResourceClass().getSimpleName());
        vo.setTag(tag);
        vo.setInherent(inherent);
        return dbf.persist(vo);
    }
}
