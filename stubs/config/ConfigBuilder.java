// Stand-in for the ML Kit logging message builder that app.encoding.ConfigHolder is built from.
package config;

public final class ConfigBuilder {
    public Object clientConfig;
    public Object retryPolicy;
    public Object type;
    public Object options;
    public Object limits;
    public Object fallback;
}
