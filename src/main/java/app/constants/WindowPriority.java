/*
 * Holds only the Priority marker annotation, which is kept in source and dropped at compilation.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A window's priority: a higher one shows first.
 */
public class WindowPriority {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }
}
