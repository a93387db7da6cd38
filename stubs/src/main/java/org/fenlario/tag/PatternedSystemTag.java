/* Stands in for the host server's patterned system tag: a tag format with {token} parts, stored as
 * SystemTagVO rows on resources of one type; tokens are read back from the stored tag strings. */
package org.fenlario.tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenlario.core.db.SQL;

public class PatternedSystemTag {
    private final String tagFormat;
    private final Class<?> resourceClass;

    public PatternedSystemTag(String tagFormat, Class<?> resourceClass) {
        this.tagFormat = tagFormat;
        this.resourceClass = resourceClass;
    }

    public String getTagFormat() {
        return tagFormat;
    }

    public Class<?> getResourceClass() {
        return resourceClass;
    }

    private List<String> tokenNames() {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(tagFormat);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private Pattern pattern() {
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(tagFormat);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(tagFormat.substring(last, m.start()))).append("(.+?)");
            last = m.end();
        }
        regex.append(Pattern.quote(tagFormat.substring(last)));
        return Pattern.compile(regex.toString());
    }

    public boolean isMatch(String tag) {
        return tag != null && pattern().matcher(tag).matches();
    }

    public Map<String, String> getTokensByTag(String tag) {
        Matcher m = pattern().matcher(tag == null ? "" : tag);
        if (!m.matches()) {
            return null;
        }
        Map<String, String> tokens = new HashMap<>();
        List<String> names = tokenNames();
        for (int i = 0; i < names.size(); i++) {
            tokens.put(names.get(i), m.group(i + 1));
        }
        return tokens;
    }

    public String getTokenByTag(String tag, String token) {
        Map<String, String> tokens = getTokensByTag(tag);
        return tokens == null ? null : tokens.get(token);
    }

    /**
     * Rows are picked by resource uuid alone, and resourceClass is never used in this stub; the
     * host server's tags also match on the resource type.
     */
    public List<String> getTags(String resourceUuid) {
        List<String> tags = SQL.New("select t.tag from SystemTagVO t where t.resourceUuid = :uuid", String.class)
                .param("uuid", resourceUuid).list();
        List<String> ret = new ArrayList<>();
        for (String t : tags) {
            if (isMatch(t)) {
                ret.add(t);
            }
        }
        return ret;
    }

    public String getTag(String resourceUuid) {
        List<String> tags = getTags(resourceUuid);
        return tags.isEmpty() ? null : tags.get(0);
    }

    public boolean hasTag(String resourceUuid) {
        return getTag(resourceUuid) != null;
    }

    /**
     * The class argument is ignored here, unlike the host server, which checks the tag against
     * that resource type.
     */
    public boolean hasTag(String resourceUuid, Class<?> resourceClass) {
        return hasTag(resourceUuid);
    }

    /**
     * resourceClass is ignored here as well.
     */
    public String getTokenByResourceUuid(String resourceUuid, Class<?> resourceClass, String token) {
        String tag = getTag(resourceUuid);
        return tag == null ? null : getTokenByTag(tag, token);
    }

    public String getTokenByResourceUuid(String resourceUuid, String token) {
        return getTokenByResourceUuid(resourceUuid, resourceClass, token);
    }

    public String instantiateTag(Map<String, ?> tokens) {
        String tag = tagFormat;
        for (Map.Entry<String, ?> e : tokens.entrySet()) {
            tag = tag.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return tag;
    }

    public void delete(String resourceUuid) {
        for (String t : getTags(resourceUuid)) {
            SQL.New("delete from SystemTagVO t where t.resourceUuid = :uuid and t.tag = :tag")
                    .param("uuid", resourceUuid).param("tag", t).execute();
        }
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid);
    }
}
