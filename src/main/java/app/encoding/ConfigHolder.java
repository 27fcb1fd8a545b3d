/*
 * Final snapshot of six settings taken from a ConfigBuilder, each cast to its concrete type during
 * construction.
 */
package app.encoding;

import config.ConfigBuilder;

public final class ConfigHolder {

    public final ClientConfig clientConfig;
    public final RetryPolicy retryPolicy;
    public final TypeCode type;
    public final OptionSet options;
    public final LimitSet limits;
    public final UiState fallback;

    public ConfigHolder(ConfigBuilder builder) {
        // A builder field of the wrong type throws ClassCastException here. Reassigning builder
        // fields after construction does not change this holder.
        this.clientConfig = (ClientConfig) builder.clientConfig;
        this.retryPolicy = (RetryPolicy) builder.retryPolicy;
        this.type = (TypeCode) builder.type;
        this.options = (OptionSet) builder.options;
        this.limits = (LimitSet) builder.limits;
        this.fallback = (UiState) builder.fallback;
        builder.getClass();
    }
}
