/*
 * Feeds a ViewPager2 from a list of fragments: createFragment returns the list element at the page
 * index, and getItemCount is the list size.
 */
package com.beldario.passenger.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyStateAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public MyStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> frags) {
        super(fragmentManager, lifecycle);
        // The list reference is stored, not copied, so the page count follows later changes to
        // that list.
        this.fragments = frags;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
