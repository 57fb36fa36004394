package com.valrotia.czechlotterygenerator;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final CharSequence[] Titles;
    private final int NumbOfTabs;
    /**
     * Each tab fragment is created once with the adapter, and replaced by the one the pager
     * restores after the activity is recreated. getItem and the getters hand out these instances.
     */
    private Generator generatorFragment = new Generator();
    private Repetitions repetitionsFragment = new Repetitions();
    private Results resultsFragment = new Results();
    private WinCheckFragment winCheckFragment = new WinCheckFragment();

    // Build a Constructor and assign the passed Values to appropriate values in the class
    ViewPagerAdapter(FragmentManager fm, CharSequence[] mTitles, int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    // This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 to 3 have a fragment; any other gives null. The tab count passed in
        // must therefore not exceed 4.
        switch (position) {
            case 0:
                return generatorFragment;
            case 1:
                return repetitionsFragment;
            case 2:
                return resultsFragment;
            case 3:
                return winCheckFragment;
        }
        return null;
    }

    // A restored fragment is shown without getItem, so the one the pager shows is kept
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                generatorFragment = (Generator) fragment;
                break;
            case 1:
                repetitionsFragment = (Repetitions) fragment;
                break;
            case 2:
                resultsFragment = (Results) fragment;
                break;
            case 3:
                winCheckFragment = (WinCheckFragment) fragment;
                break;
        }
        return fragment;
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least getCount() entries, or this throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        // Taken as given from the caller and not checked against the four fragments or the titles.
        return NumbOfTabs;
    }

    Generator getGeneratorFragment() {
        return generatorFragment;
    }

    Repetitions getRepetitionsFragment() {
        return repetitionsFragment;
    }

    Results getResultsFragment() {
        return resultsFragment;
    }

    WinCheckFragment getWinCheckFragment() {
        return winCheckFragment;
    }

}
