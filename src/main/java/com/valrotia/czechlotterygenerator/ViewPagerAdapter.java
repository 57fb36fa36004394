package com.valrotia.czechlotterygenerator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final CharSequence[] Titles;
    private final int NumbOfTabs;
    /**
     * Each tab fragment is created once with the adapter. getItem and the getters always hand out
     * these same instances.
     */
    private final Generator generatorFragment = new Generator();
    private final Repetitions repetitionsFragment = new Repetitions();
    private final Results resultsFragment = new Results();
    private final WinCheckFragment winCheckFragment = new WinCheckFragment();

    // Build a Constructor and assign the passed Values to appropriate values in the class
    ViewPagerAdapter(FragmentManager fm, CharSequence[] mTitles, int mNumbOfTabsumb) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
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
