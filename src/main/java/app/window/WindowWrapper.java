/*
 * Wraps a DialogWindow with the data kept for scheduling it: priority, type, name, whether it may
 * show, a flag for showing the next window, and whether it is currently showing. Instances come
 * only from the nested Builder, whose values the private constructor copies once; after that the
 * public setters change the wrapper directly.
 */
package app.window;

/**
 * Per-window state held by DialogWindowManager. windowName is the map key and must match the
 * DialogWindow's getName, ignoring case.
 */
public class WindowWrapper {

    /**
     * 窗口类型
     */
    private WindowType type;

    /**
     * 窗口对象
     */
    private DialogWindow window;

    private String windowName;
    private int priority;
    /**
     * Set by DialogWindowManager just before showing and cleared on dismissal. Starts false.
     */
    private boolean isWindowShow;
    /**
     * Defaults to true both here and in the Builder, so a wrapper built without setAutoShowNext
     * keeps it true.
     */
    private boolean autoShowNext = true;
    /**
     * False unless the builder's setCanShow(true) is called.
     */
    private boolean canShow;


    public int getPriority() {
        return priority;
    }

    public DialogWindow getWindow() {
        return window;
    }

    public String getWindowName() {
        return windowName;
    }

    public WindowType getType() {
        return type;
    }

    public boolean isAutoShowNext() {
        return autoShowNext;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public boolean isWindowShow() {
        return isWindowShow;
    }

    public void setAutoShowNext(boolean autoShowNext) {
        this.autoShowNext = autoShowNext;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setWindow(DialogWindow window) {
        this.window = window;
    }

    public void setWindowName(String mWindowName) {
        this.windowName = mWindowName;
    }

    public void setWindowShow(boolean windowShow) {
        this.isWindowShow = windowShow;
    }

    public void setType(WindowType mWindowType) {
        this.type = mWindowType;
    }

    @Override
    public String toString() {
        // Only the name and the shown flag appear; priority, type and window are left out.
        return "WindowWrapper{" + "mWindowName='" + windowName + '\'' + ", isWindowShow="
                + isWindowShow + '}';
    }

    /**
     * Later builder changes do not reach this wrapper, since values are read only here.
     */
    private WindowWrapper(Builder builder) {
        window = builder.window;
        priority = builder.priority;
        type = builder.type;
        windowName = builder.windowName;
        autoShowNext = builder.autoShowNext;
        canShow = builder.canShow;
    }


    /**
     * Each setter stores its value and returns this Builder so calls chain; build can run
     * repeatedly, giving separate wrappers with the same values.
     */
    public static class Builder {

        private DialogWindow window;
        private int priority;
        private WindowType type;
        private boolean autoShowNext = true;
        private boolean canShow;
        private String windowName;
        private boolean show;


        /**
         * No checks: an untouched builder yields null window, type and name, priority 0, canShow
         * false and autoShowNext true.
         */
        public WindowWrapper build() {
            return new WindowWrapper(this);
        }


        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setAutoShowNext(boolean autoShowNext) {
            this.autoShowNext = autoShowNext;
            return this;
        }

        public Builder setCanShow(boolean canShow) {
            this.canShow = canShow;
            return this;
        }

        public Builder setWindowName(String windowName) {
            this.windowName = windowName;
            return this;
        }

        public Builder setShow(boolean show) {
            this.show = show;
            return this;
        }

        public Builder setWindow(DialogWindow window) {
            this.window = window;
            return this;
        }

        public Builder setType(WindowType type) {
            this.type = type;
            return this;
        }
    }
}
