/*
 * Carries one string tag; EventBus compares it to the posted tag with equals.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One tag of an EventSubscription.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventName {

    String value();
}
