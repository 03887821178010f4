package domains;

import java.util.ArrayList;
import java.util.List;

/**
 * The allowed domains of the config in force; processConfig writes them and a DhirView that was
 * given no list of its own reads them.
 */
public final class DomainRegistry {
    /**
     * Starts empty, so isInternalUrl treats every URL as external until the config fills it.
     */
    public static List<String> allowedDomains = new ArrayList<>();
}
