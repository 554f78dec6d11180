/*
 * Holds three int mode codes, 0 to 2, as constants of a source-retained annotation.
 */
package app.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModeConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef {
        int MODE_DEFAULT = 0;
        int MODE_ONE = 1;
        int MODE_TWO = 2;
    }

}
