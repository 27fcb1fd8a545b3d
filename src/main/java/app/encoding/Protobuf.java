package app.encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf field annotation whose runtime instances are TagEncoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
