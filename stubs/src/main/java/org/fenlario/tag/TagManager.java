/* Stands in for the host server's tag manager: answers whether a resource holds a system tag of a
 * given format, from the stored SystemTagVO rows. */
package org.fenlario.tag;

import org.fenlario.core.db.SQL;

public class TagManager {
    private final java.util.Map<String, java.util.List<org.fenlario.header.tag.SystemTagValidator>> validators = new java.util.concurrent.ConcurrentHashMap<>();

    /** The validator checks each tag of this format before a create message puts it on a resource. */
    public void installSystemTagValidator(String tagFormat, org.fenlario.header.tag.SystemTagValidator validator) {
        validators.computeIfAbsent(tagFormat, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(validator);
    }

    public boolean hasSystemTag(String resourceUuid, String tagFormat) {
        return new PatternedSystemTag(tagFormat, Object.class).hasTag(resourceUuid);
    }

    /** Stores the system tags of a create message on the resource it created. */
    public void createTagsFromAPICreateMessage(org.fenlario.header.message.APIMessage msg, String resourceUuid, String resourceType) {
        if (msg.getSystemTags() == null) {
            return;
        }
        for (String tag : msg.getSystemTags()) {
            validators.forEach((format, vs) -> {
                if (new PatternedSystemTag(format, Object.class).isMatch(tag)) {
                    vs.forEach(v -> v.validateSystemTag(resourceUuid, null, tag));
                }
            });
        }
        new org.fenlario.core.db.SQLBatch() {
            @Override
            protected void scripts() {
                for (String tag : msg.getSystemTags()) {
                    org.fenlario.header.tag.SystemTagVO vo = new org.fenlario.header.tag.SystemTagVO();
                    vo.setResourceUuid(resourceUuid);
                    vo.setResourceType(resourceType);
                    vo.setTag(tag);
                    persist(vo);
                }
            }
        }.execute();
    }

    /** Stores system tags on a resource; the stand-in keeps no user tags. */
    public void createTags(java.util.List<String> systemTags, java.util.List<String> userTags, String resourceUuid, String resourceType) {
        if (systemTags == null || systemTags.isEmpty()) {
            return;
        }
        new org.fenlario.core.db.SQLBatch() {
            @Override
            protected void scripts() {
                for (String tag : systemTags) {
                    org.fenlario.header.tag.SystemTagVO vo = new org.fenlario.header.tag.SystemTagVO();
                    vo.setResourceUuid(resourceUuid);
                    vo.setResourceType(resourceType);
                    vo.setTag(tag);
                    persist(vo);
                }
            }
        }.execute();
    }

    /** Puts one system tag on a resource. */
    public void createNonInherentSystemTag(String resourceUuid, String tag, String resourceType) {
        createTags(java.util.Collections.singletonList(tag), null, resourceUuid, resourceType);
    }

    /** Removes a system tag from a resource. */
    public void deleteSystemTag(String tag, String resourceUuid, String resourceType, boolean inherent) {
        SQL.New("delete from SystemTagVO t where t.tag = :tag and t.resourceUuid = :uuid").param("tag", tag).param("uuid", resourceUuid).execute();
    }

    /** Whether a tag is copied to clones of its resource: the stand-in defines no cloneable tags. */
    public boolean isCloneable(String tag, String resourceType) {
        return false;
    }
}
