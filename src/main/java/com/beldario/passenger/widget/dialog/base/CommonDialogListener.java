/*
 * Callback pair through which a dialog reports its confirm and cancel buttons.
 */
package com.beldario.passenger.widget.dialog.base;

/**
 * The two buttons of a dialog.
 */
public interface CommonDialogListener {

    void onConfirm();

    void onCancel();
}
