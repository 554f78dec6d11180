package app.window;

/**
 * 弹窗类型
 */
public enum WindowType {
    /**
     * DialogWindowManager does not read the type. OTHERS covers any other window kind.
     */
    DIALOG, POUPOWINDOW, TOAST, SNACKBAR, WIDGET, ACTIVITY, //其他窗口
    OTHERS
}
