/*
 * Keeps one process-wide registry of WindowWrapper entries keyed by window name and decides which
 * DialogWindow goes on screen. Callers register with addWindow or addAndTryShow. tryShowWindow and
 * showTopWindow pick the highest-priority entry and show it only when its canShow flag is set and
 * the activity is alive. Each shown dialog gets a dismiss listener that unregisters it and, with
 * autoShowNext, shows the next top entry, so the queue drains one dialog at a time. The enabled
 * flag gates every show but never registration.
 */
package app.window;

import android.app.Activity;

import app.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues dialog windows keyed by name and shows them by priority. A dismissed window is removed,
 * and with autoShowNext the top remaining one is shown.
 */
public class DialogWindowManager {
    private static final String TAG = "DialogWindowManager";

    /**
     * 方便管理每个窗口，需要为每个窗口设置一个tag，是当前窗口唯一的标识
     */
    private HashMap<String, WindowWrapper> windowMap;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DialogWindowManager instance;

    private boolean enabled = true;

    private DialogWindowManager() {}


    /**
     * The check is repeated inside the lock so that two threads arriving together create only one
     * manager.
     */
    public static DialogWindowManager getInstance() {
        if (instance == null) {
            synchronized (DialogWindowManager.class) {
                if (instance == null) {
                    instance = new DialogWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Disabled entries and entries already shown still count here, so callers check canShow and
     * the shown flag on the result. Returns null when the registry is missing or empty.
     */
    private synchronized WindowWrapper getTopWindow() {
        if (windowMap == null) {
            return null;
        }

        int priority = -1;
        int i = 0;
        WindowWrapper maxTopTagWindow = null;
        // Highest priority wins. Because of >=, a tie goes to the entry met later, and HashMap
        // order is unspecified, so equal priorities show in no fixed order.
        for (Map.Entry<String, WindowWrapper> windowEntry : windowMap.entrySet()) {
            WindowWrapper window = windowEntry.getValue();
            if (i == 0) {
                priority = window.getPriority();
                maxTopTagWindow = window;
            } else {
                if (window.getPriority() >= priority) {
                    priority = window.getPriority();
                    maxTopTagWindow = window;
                }
            }
            i++;
        }
        if (maxTopTagWindow != null) {
            // The keys are the names addWindow stored, so this returns the same wrapper the loop
            // found.
            return this.windowMap.get(maxTopTagWindow.getWindowName());
        }
        return null;
    }

    /**
     * 得到正在显示的弹窗
     * @return 已显示的Window
     */
    private synchronized WindowWrapper getShowingWindow() {
        // Returns the first match in HashMap iteration order, so when several entries are showing,
        // which one comes back is not fixed.
        if (windowMap != null) {
            for (Map.Entry<String, WindowWrapper> windowEntry : windowMap.entrySet()) {
                WindowWrapper windowWrapper = windowEntry.getValue();
                if (windowWrapper != null && windowWrapper.getWindow() != null) {
                    // Either the manager's flag or the dialog's own state counts as showing.
                    if (windowWrapper.isWindowShow() || windowWrapper.getWindow().isShowing()) {
                        return windowWrapper;
                    }
                }
            }
        }
        return null;
    }

    private synchronized WindowWrapper findWindow(String tag) {

        if (windowMap != null) {
            for (Map.Entry<String, WindowWrapper> windowEntry : windowMap.entrySet()) {
                WindowWrapper w = windowEntry.getValue();
                // Exact, case-sensitive match, unlike containsWindow. Assumes every stored name is
                // non-null.
                if (w != null && w.getWindowName().equals(tag)) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * 判断是否已加入
     * @param bean window
     * @return 当前是否已加入此window
     */
    private synchronized boolean containsWindow(WindowWrapper bean) {

        if (windowMap != null) {
            for (Map.Entry<String, WindowWrapper> windowEntry : windowMap.entrySet()) {
                WindowWrapper w = windowEntry.getValue();
                // Case-insensitive, so names differing only in case count as duplicates.
                if (bean != null && w.getWindowName().equalsIgnoreCase(bean.getWindowName()))
                    return true;
            }
        }
        return false;
    }

    private boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API 17.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Dismiss callback set by showTopWindow and tryShowWindow, so dismissals chain through the
     * queue while autoShowNext is set. It acts only when the dialog's name equals the
     * wrapper's, ignoring case. Otherwise the wrapper stays registered and flagged as shown, which
     * blocks tryShowWindow.
     */
    private void onWindowDismissed(final WindowWrapper window, final Activity activity) {
        if (window.getWindow().getName().equalsIgnoreCase(window.getWindowName())) {
            window.setWindowShow(false);
            // Removed before showing the next one, or getTopWindow would pick this window again.
            windowMap.remove(window.getWindowName());

            if (window.isAutoShowNext()) {
                showTopWindow(activity);
            }
        }

    }

    /**
     * Example: with A at priority 5 queued, adding B at 3 finds A on top, so B waits, and A is not
     * shown either until showTopWindow runs. Adding C at 7 instead makes C the top, and it shows
     * at once if it can show.
     */
    private synchronized void tryShowWindow(final Activity activity, final WindowWrapper window) {
        if (!enabled) {
            return;
        }
        if (window != null && window.getWindow() != null) {
            WindowWrapper showingWindow = getShowingWindow();
            // Only a window flagged by the manager blocks. A dialog showing without the flag does
            // not.
            if (showingWindow != null && showingWindow.isWindowShow()) {
                return;
            }


            int priority = window.getPriority();

            // Recomputed on every call after the wrapper was added, so the top entry can be this
            // wrapper itself.
            final WindowWrapper topWindow = getTopWindow();

            // Shows only if no queued window outranks this one. A higher-priority window is not
            // shown here but stays queued.
            if (topWindow != null && priority >= topWindow.getPriority() && window.isCanShow()) {
                final DialogWindow w = window.getWindow();
                // The shown-flag check keeps a second call for the same wrapper from showing it
                // twice.
                if (w != null && this.isActivityAlive(activity) && !window.isWindowShow()) {
                    // The flag is set before show, so calls made during show already see this
                    // window as showing.
                    window.setWindowShow(true);
                    // A new listener is set on every show and replaces any earlier one on that
                    // dialog.
                    window.getWindow().setOnDismissListener(() -> onWindowDismissed(window, activity));
                    window.getWindow().show(activity);
                }
            }
        }

    }

    /**
     * 加入window列表
     * @param wrapper window
     * @return 是否已加入
     */
    public synchronized boolean addWindow(WindowWrapper wrapper) {
        // Null is ignored. A duplicate name keeps the existing wrapper and drops the new one.
        if (wrapper != null) {
            if (windowMap == null) {
                // Created on the first add, so until then every lookup treats the registry as
                // empty.
                windowMap = new HashMap<>();
            }
            if (containsWindow(wrapper)) {
                LogUtils.error(TAG, "////hasAddWindow////WindowName=" + wrapper.getWindowName());
                return false;
            }
            LogUtils.error(TAG, "////addWindow////WindowName=" + wrapper.getWindowName());
            // Keyed by the exact name, while containsWindow ignored case, so the stored key keeps
            // the caller's spelling.
            windowMap.put(wrapper.getWindowName(), wrapper);
            LogUtils.error(TAG, "////addWindow////size=" + windowMap.size());
            return true;
        }
        return false;
    }

    /**
     * 清空所有窗口，并且关闭所有dialog
     */
    public synchronized void clearAll() {
        if (windowMap != null) {
            LogUtils.error(TAG, "////clear////Windows.size////前前前前=" + windowMap.size());
        }
        // Dismisses every showing dialog and empties the registry; the counts before and after are
        // only logged.
        clearWindows(true);
        if (windowMap != null) {
            LogUtils.error(TAG, "////clear////Windows.size////后后后后=" + windowMap.size());
        }
    }

    /**
     * 清空所有窗口
     * @param isDismiss 是否关闭界面
     */
    public synchronized void clearWindows(boolean isDismiss) {
        if (windowMap != null) {

            // With false, dialogs stay on screen but are no longer tracked, so their dismiss
            // callbacks find nothing to remove.
            if (isDismiss) {
                for (Map.Entry<String, WindowWrapper> w : windowMap.entrySet()) {
                    WindowWrapper window = w.getValue();
                    if (window != null) {
                        DialogWindow dialogWindow = window.getWindow();
                        if (dialogWindow != null && dialogWindow.isShowing()) {
                            // Only dialogs that report showing are dismissed; queued ones are
                            // dropped with the map below.
                            dialogWindow.dismiss();
                        }
                    }
                }
            }

            // Emptied in both modes, so a later add starts from no entries and nothing stays
            // marked as shown.
            windowMap.clear();
        }
        // Runs even when no window was ever added.
        ActivityNameHolder.getInstance()
                .reset();
    }

    /**
     * Unlike tryShowWindow, it does not look for another window already on screen and checks only
     * the top entry's own flag. If the top entry is disabled or already shown, nothing else is
     * tried.
     */
    public synchronized void showTopWindow(Activity activity) {
        if (!enabled) {
            return;
        }
        WindowWrapper topWindow = getTopWindow();
        if (topWindow != null && !topWindow.isWindowShow() && topWindow.isCanShow()) {
            DialogWindow w = topWindow.getWindow();
            // Requires a live activity. With a finishing or destroyed one, the window stays queued
            // and unflagged.
            if (w != null && this.isActivityAlive(activity)) {
                // The flag stays set until the dismiss callback clears it for a matching name, or
                // until clearWindows drops the entry.
                topWindow.setWindowShow(true);
                topWindow.getWindow()
                        .setOnDismissListener(() -> onWindowDismissed(topWindow, activity));
                w.show(activity);
            }
        }
    }

    /**
     * 禁止某个弹窗
     * @param windowName 弹窗的名字
     */
    public synchronized void disableWindow(String windowName) {
        // Only logs the registry size; the lookup below does the work, and an unknown name is
        // ignored.
        LogUtils.error(TAG, "////disableWindow////前前前前size=" + (windowMap == null ? 0 : windowMap.size()));
        // Clears canShow and keeps the entry, so enableWindow can restore it.
        WindowWrapper mWindow = findWindow(windowName);
        if (mWindow != null) {
            mWindow.setCanShow(false);
        }
    }

    /**
     * 恢复某个弹窗
     * @param windowName 弹窗的名字
     */
    public synchronized void enableWindow(String windowName) {
        // Unknown names are ignored.
        WindowWrapper mWindow = findWindow(windowName);
        if (mWindow != null) {
            // Only marks the window showable. Nothing appears until a show call.
            mWindow.setCanShow(true);
        }
    }

    /**
     * 返回弹窗的数量
     * @return window的总数量
     */
    public int getWindowCount() {
        // Counts every registered entry, whether shown, waiting or disabled.
        int count = 0;
        if (windowMap != null) {
            count = windowMap.size();
        }
        return count;
    }

    /**
     * 是否有显示的弹窗
     * @return 是否正在显示弹窗
     */
    public boolean hasShowingWindow() {
        // Either test counts here, so this can report a window while tryShowWindow would still
        // show one.
        WindowWrapper showingWindow = getShowingWindow();

        return showingWindow != null;
    }

    /**
     * Stops future shows only. Windows already on screen stay, and addWindow still queues.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * 加入并尝试显示窗
     * @param activity activity
     * @param windowWrapper 弹窗
     */
    public synchronized void addAndTryShow(Activity activity, WindowWrapper windowWrapper) {
        // The wrapper must be non-null. Wrappers without a dialog are neither queued nor shown,
        // and one that addWindow drops as named like a queued one is not shown.
        if (windowWrapper.getWindow() != null) {
            // addWindow runs first and is not skipped when the manager is disabled, so the wrapper
            // still gets queued for a later showTopWindow.
            if (addWindow(windowWrapper) && enabled) {
                tryShowWindow(activity, windowWrapper);
            }
        }

    }
}
