/*
 * Inflates a subclass layout, binds its views, and runs a first data load the first time the
 * fragment resumes after its view is built. lazyLoaded gates that load: onResume calls lazyLoad
 * only while the flag is false and then sets it, and onDestroyView or setLazyLoad(false) clear it
 * so the next resume loads again. It also keeps the attached context for navigation and hands
 * dialogs to the shared DialogWindowManager.
 */
package com.beldario.passenger.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldario.passenger.widget.dialog.base.BaseDialog;

import app.util.LogUtils;

import app.window.DialogWindowManager;
import app.window.WindowType;
import app.window.WindowWrapper;

public abstract class SimpleFragment extends Fragment {

    private boolean lazyLoaded = false;

    private Unbinder unbinder;

    private Context context;

    /**
     * Every request built here has type DIALOG, is marked showable, and carries the dialog's own
     * priority and window name.
     */
    private WindowWrapper buildDialogRequest(BaseDialog dialog) {
        return new WindowWrapper.Builder()
                .setPriority(dialog.getPriority())
                .setType(WindowType.DIALOG)
                .setWindow(dialog)
                .setCanShow(true)
                .setWindowName(dialog.getWindowName())
                .build();
    }

    public void showDialog(BaseDialog dialog) {
        // With no host activity, the dialog is dropped rather than queued.
        if (getActivity() == null) {
            return;
        }
        // The dialog is queued first, and the manager is then asked to show its top window for
        // this activity; showDialogWithActivity does both in a single addAndTryShow call.
        DialogWindowManager.getInstance().addWindow(buildDialogRequest(dialog));
        DialogWindowManager.getInstance().showTopWindow(getActivity());
    }

    public void clearWindow() {
        LogUtils.error(getLogTag(), "////clearWindow////");
        // Works on the shared DialogWindowManager instance, not on windows owned by this fragment
        // alone.
        DialogWindowManager.getInstance().clearAll();
    }

    public String getLogTag() {
        return SimpleFragment.class.getSimpleName();
    }

    public void setLazyLoad(boolean isLazyLoaded) {
        this.lazyLoaded = isLazyLoaded;
    }

    public void showDialogWithActivity(BaseDialog dialog) {
        if (getActivity() == null) {
            return;
        }
        DialogWindowManager.getInstance().addAndTryShow(getActivity(), buildDialogRequest(dialog));
    }

    @Override
    public Context getContext() {
        // Returns the context captured in onAttach, or null once detached.
        return context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtils.error(getLogTag(), "////onAttach////");
        // Kept for the navigation helpers; onDetach sets it back to null.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.error(getLogTag(), "////onCreateView////");
        // The layout is inflated without a parent, so layout_ attributes on its root are ignored.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.error(getLogTag(), "////onViewCreated////");
        // Binding uses the view returned by onCreateView, so a subclass that wraps the layout in
        // its own frame gets that frame's views bound too.
        unbinder = ButterKnife.bind(this, view);
        // The second argument is the fragment's arguments, not saved instance state.
        initViews(view, getArguments());
    }

    /**
     * 默认走onResume方法加载
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.error(getLogTag(), "////onResume////isLazyLoad=" + lazyLoaded);
        // Example: the first resume loads and sets the flag; returning from another screen skips
        // the load; after the view is destroyed and rebuilt, the next resume loads again.
        if (!lazyLoaded) {
            lazyLoad();
            lazyLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        LogUtils.error(getLogTag(), "////onDestroyView////");
        // Skipped when binding found nothing to bind.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        lazyLoaded = false; // onDestroyView()调用后，确保下次再走lazyLoad方法加载数据
        super.onDestroyView();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(View view, Bundle savedInstanceState);

    public abstract void lazyLoadData();

    /**
     * The first load of a created view; subclasses may skip it.
     */
    public void lazyLoad() {
        lazyLoadData();
    }

    public void navigateTo(Class<?> clz) {
        // Navigation is a no-op before onAttach has supplied a context, and after onDetach.
        if (context == null) {
            return;
        }
        startActivity(new Intent(context, clz));
    }

    public void navigateWithBundle(String name, Bundle bundle, Class<?> clz) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, clz);
        // The bundle is a single extra under name, which the target reads back with
        // getBundleExtra(name).
        intent.putExtra(name, bundle);
        startActivity(intent);
    }

    public void navigateWithExtra(String name, String extra, Class<?> clz) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, clz);
        intent.putExtra(name, extra);
        startActivity(intent);
    }
}
