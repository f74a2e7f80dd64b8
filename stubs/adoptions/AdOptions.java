// Stand-in for the ads SDK's ad options, which no registry serves: it has no settings.
package adoptions;

/** Ad options with no settings. */
public class AdOptions {
}
