/*
 * Holds InvoiceStatusDef, a source-only IntDef that lets lint check that an int argument is one of
 * 1 to 4.
 */
package app.invoice;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InvoiceConstants {

    /**
     * What a payment is for: 1 wallet recharge, 2 an order, 3 enterprise recharge, 4 a cancel fee.
     */
    @IntDef({1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InvoiceStatusDef {
    }
}
