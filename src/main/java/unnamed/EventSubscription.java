/*
 * Runtime retention lets EventBus find this annotation by reflection; a method is called for a
 * post when any of its tags equals the posted tag.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method that EventBus calls with the values posted under its tags.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventSubscription {

    EventName[] tags();
}
